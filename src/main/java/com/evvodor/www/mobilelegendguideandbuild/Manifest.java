package com.evvodor.www.mobilelegendguideandbuild;

public final class Manifest
{
    public static final class permission
    {
        /**
         * The permission name is prefixed with the app package, as cloud-to-device messaging
         * expects.
         */
        public static final String C2D_MESSAGE="com.evvodor.www.mobilelegendguideandbuild.permission.C2D_MESSAGE";
    }
}
