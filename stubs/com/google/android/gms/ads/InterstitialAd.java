// Stand-in for the ad service's InterstitialAd (com.google.android.gms.ads), which is not rebuilt here:
// only the members that the app calls. With no ad network no request ever finishes loading, so
// isLoaded() stays false, show() has nothing to show, and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
