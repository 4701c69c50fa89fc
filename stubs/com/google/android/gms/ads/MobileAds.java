// Stand-in for the ad service's MobileAds (com.google.android.gms.ads), which is not rebuilt here:
// only the member that the app calls. There is no ad network, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
