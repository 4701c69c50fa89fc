/*
 * Lists saved build templates and, from the add button, opens BuildNewActivity, sometimes after an
 * interstitial ad. onCreate starts the ads SDK, begins loading one interstitial and fills the list
 * from HeroesRepo through TemplateAdapter. onClick keeps a persistent click count that decides
 * whether the ad comes first. refreshActivity and editBuild each finish this screen and start
 * another, the second handing a template id to BuildEditActivity.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildActivity extends ActionBarListActivity implements View.OnClickListener {
    ArrayList<HashMap<String, String>> dataTemplate;
    FloatingActionButton fabAdd;

    public static final String PREFS_KEY_BUILD = "build_count";
    public static final String PREFS_NAME = "mobile_legend";

    /**
     * Replaced by a newly loading instance after each close, so a later ad turn can find one
     * loaded.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build);

        MobileAds.initialize(this,getResources().getString(R.string.admobID));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.unitID));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        dataTemplate = new ArrayList<>();
        final HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());

        dataTemplate = heroesRepo.getTemplateHero();
        fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);

        TemplateAdapter adapter = new TemplateAdapter(this,dataTemplate);
        setListAdapter(adapter);

        fabAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == fabAdd) {

            SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
            // Mode 0 is MODE_PRIVATE. With no stored key the count starts at 0, so the first click
            // stores 1, and the count carries over across launches.
            Integer jumlahClick = settings.getInt(PREFS_KEY_BUILD, 0);
            jumlahClick++;

            // We need an editor object to make preference changes.
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(PREFS_KEY_BUILD, jumlahClick);

            // Commit the edits!
            editor.commit();
            Log.d("Jumlah Klik", String.valueOf(jumlahClick));
            // commit above writes synchronously before this check. The ad turn is any count that
            // is a multiple of the jumlahKlik integer resource: were it 3, counts 3, 6 and 9 try
            // the ad, and other counts go straight to BuildNewActivity.
            if(jumlahClick % getResources().getInteger(R.integer.jumlahKlik) == 0 ) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Once the ad is shown, leaving this screen waits for onAdClosed; the other
                    // callbacks do nothing.
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                        }

                        // On close a new interstitial is created and loaded for the next turn,
                        // then this screen finishes and BuildNewActivity opens.
                        @Override
                        public void onAdClosed() {
                            // Code to be executed when when the interstitial ad is closed.
                            mInterstitialAd = new InterstitialAd(BuildActivity.this);
                            mInterstitialAd.setAdUnitId(getResources().getString(R.string.unitID));
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());

                            Intent objIndent = new Intent(getApplicationContext(), BuildNewActivity.class);
                            finish();
                            startActivity(objIndent);
                        }
                    });
                }else {
                    // An ad turn with no loaded ad is skipped, not retried, and the user moves on
                    // at once.
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    Intent objIndent = new Intent(getApplicationContext(), BuildNewActivity.class);
                    finish();
                    startActivity(objIndent);
                }
            }else {
                Intent objIndent = new Intent(getApplicationContext(), BuildNewActivity.class);
                finish();
                startActivity(objIndent);
            }
        }
    }

    /**
     * Restarting with the same intent runs onCreate again, so the list is reread from HeroesRepo.
     */
    public void refreshActivity(){
        this.finish();
        startActivity(getIntent());
    }

    /**
     * The id is sent as a String under the extra key idnya, which BuildEditActivity.onCreate
     * parses with Integer.valueOf, so it must be a decimal integer.
     */
    public void editBuild(String idnya) {
        final Intent objIntent = new Intent(getApplicationContext(), BuildEditActivity.class);
        objIntent.putExtra("idnya", idnya);
        finish();
        startActivity(objIntent);
    }
}
