/*
 * Shows the splash screen: it fades the title and logo in over two seconds, then opens the menu
 * and closes itself. On each creation it also starts loading an interstitial ad and adds one to a
 * counter kept in shared preferences under PREFS_NAME and PREFS_KEY_BUILD.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    TextView txtJudul;
    ImageView imgLoader;
    public static final String PREFS_NAME = "mobile_legend";
    public static final String PREFS_KEY_BUILD = "build_count";

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //ADMOB
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.unitID));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        //increment the launch counter stored in preferences
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // A missing key reads as 0, so the first launch stores 1. commit writes synchronously,
        // before the animation is set up.
        Integer jumlahClick = settings.getInt(PREFS_KEY_BUILD, 0);
        jumlahClick++;
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(PREFS_KEY_BUILD, jumlahClick);
        editor.commit();

        AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(2000);
        // Only the end callback does anything. This one animation object is attached to both the
        // title and the logo below.
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                Intent objIndent = null;

                // creating the helper prepares the database before the menu opens
                new DataBaseHelper(getApplicationContext());

                    objIndent = new Intent(getApplicationContext(),MenuActivity.class);
                    startActivity(objIndent);
                    // finish removes the splash screen from the back stack, so pressing back in
                    // the menu does not return here.
                    finish();
            }
        });
        txtJudul = (TextView) findViewById(R.id.txtWelcome);
        txtJudul.setText("Mobile Legend Guide and Build ");
        txtJudul.setAnimation(in);

        imgLoader = (ImageView) findViewById(R.id.imgLoader);
        imgLoader.setImageResource(R.drawable.logo_ml);
        imgLoader.setAnimation(in);

    }
}
