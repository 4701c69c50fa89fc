/*
 * Shows one hero's stats and skill list and opens the build or skill guide, sometimes after an
 * interstitial ad. onCreate reads the "namanya" extra and uses it to fetch the hero map and the
 * skill list from HeroesRepo. It fills the text views from the hero map and attaches a
 * CustomAdapter to the skill list. onClick increments a click counter in SharedPreferences that
 * both buttons share, and tries the ad whenever the count is a multiple of the jumlahKlik integer
 * resource. getDrawableId turns drawable names into resource ids for the hero image and for every
 * skill row.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class DetailHeroActivity  extends ActionBarListActivity implements View.OnClickListener{
    TextView txtNamaHero, txtHp, txtHpRegen, txtMana, txtManaRegen, txtPA, txtAS, txtMS, txtArmor, txtMagicRes;
    String idnya, namanya, dispnya;
    HashMap<String,String> dataHero;
    ArrayList<HashMap<String,String>> dataSkill;
    Button btnBuildGuide, btnSkillGuide;
    ImageView imgHero;
    /**
     * PREFS_KEY_BUILD counts clicks on both guide buttons, not only the build button. It is kept
     * in the "mobile_legend" preferences file, which is separate from the default preferences that
     * DataBaseHelper uses for its database version.
     */
    public static final String PREFS_KEY_BUILD = "build_count", PREFS_NAME = "mobile_legend";
    /**
     * The ad is loaded once in onCreate and loaded again in each onAdClosed, so a fresh ad can be
     * ready for the next qualifying click.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_hero);
        // The Mobile Ads SDK is initialized before the interstitial is created and its first
        // request is made.
        MobileAds.initialize(this, getResources().getString(R.string.admobID));
        // interstitials
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.unitID));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        /*here we are getting the extras which are passed while starting the Activity*/
        Intent intent = getIntent();
        // namanya is the key for both repository lookups below, and it is forwarded with dispnya
        // to whichever guide screen is opened.
        idnya = intent.getStringExtra("idnya");
        namanya = intent.getStringExtra("namanya");
        dispnya = intent.getStringExtra("dispnya");

        HeroesRepo repo = new HeroesRepo(getApplicationContext());
        dataHero = repo.getHeroInfo(namanya);

        txtNamaHero = (TextView)findViewById(R.id.txtNamaHero); txtNamaHero.setText(dataHero.get("disp"));
        // The drawable name is the hero's "nama" plus "_pic", so "x" looks up R.drawable.x_pic. If
        // no such field exists, getDrawableId returns -1.
        imgHero     = (ImageView)findViewById(R.id.imgHero);  imgHero.setImageResource(getDrawableId(dataHero.get("nama")+"_pic"));
        txtHp       = (TextView)findViewById(R.id.txtHp);   txtHp.setText(dataHero.get("hp"));
        txtHpRegen  = (TextView)findViewById(R.id.txtHpRegen);  txtHpRegen.setText(dataHero.get("hpregen"));
        txtMana     = (TextView)findViewById(R.id.txtMana); txtMana.setText(dataHero.get("mana"));
        txtManaRegen= (TextView)findViewById(R.id.txtManaRegen);    txtManaRegen.setText(dataHero.get("manaregen"));
        txtPA       = (TextView)findViewById(R.id.txtPA);   txtPA.setText(dataHero.get("physicalattack"));
        txtAS       = (TextView)findViewById(R.id.txtAS);   txtAS.setText(dataHero.get("attackspeed"));
        txtMS       = (TextView)findViewById(R.id.txtMS);   txtMS.setText(dataHero.get("movementspeed"));
        txtArmor    = (TextView)findViewById(R.id.txtArmor);    txtArmor.setText(dataHero.get("armor"));
        txtMagicRes = (TextView)findViewById(R.id.txtMagicRes); txtMagicRes.setText(dataHero.get("magicresistance"));
        btnBuildGuide = (Button)findViewById(R.id.btnBuildGuide); btnBuildGuide.setOnClickListener(this);
        btnSkillGuide = (Button)findViewById(R.id.btnSkillGuide); btnSkillGuide.setOnClickListener(this);

        // The adapter reads dataSkill directly by position, so it relies on this field and the
        // list passed to its constructor being the same list.
        dataSkill = repo.getSkillHero(namanya);
        CustomAdapter my    = new CustomAdapter(this,R.layout.tampil_skill,dataSkill);
        setListAdapter(my);
    }

    @Override
    public void onClick(View v) {
        if (v==btnBuildGuide){
            // The counter is incremented and committed before the check, so it is saved even when
            // navigation waits for the ad. For example, with jumlahKlik 3, clicks 1 and 2 open the
            // guide at once and click 3 tries the ad.
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
            Integer jumlahBuild = settings.getInt(PREFS_KEY_BUILD,0);
            jumlahBuild+=1;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(PREFS_KEY_BUILD, jumlahBuild);
            editor.commit();
            if (jumlahBuild%getResources().getInteger(R.integer.jumlahKlik)==0){
                // If the ad has not finished loading, the guide opens immediately. The count has
                // still advanced, so the next ad attempt comes at the next multiple.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The listener is set right after show(), and each show replaces the previous
                    // listener. On this path the guide opens only in onAdClosed, after the user
                    // dismisses the ad.
                    mInterstitialAd.setAdListener(new AdListener() {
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

                        @Override
                        public void onAdClosed() {
                            // The next ad request starts before leaving this screen, so an ad may
                            // already be loaded when the user comes back.
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                            Intent objIntent = new Intent(getApplicationContext(),	BuildGuideActivity.class);
                            // String.valueOf turns a null extra into the text "null" instead of
                            // leaving the extra null.
                            objIntent.putExtra("namanya", String.valueOf(namanya));
                            objIntent.putExtra("dispnya", String.valueOf(dispnya));
                            startActivity(objIntent);
                        }
                    });
                }else{
                    Log.d("TAG","The interstitial wasn't loaded yet.");
                    Intent objIntent = new Intent(getApplicationContext(),	BuildGuideActivity.class);
                    objIntent.putExtra("namanya", String.valueOf(namanya));
                    objIntent.putExtra("dispnya", String.valueOf(dispnya));
                    startActivity(objIntent);
                }
            } else{
                Intent objIntent	=	new Intent(getApplicationContext(),	BuildGuideActivity.class);
                objIntent.putExtra("namanya", String.valueOf(namanya));
                objIntent.putExtra("dispnya", String.valueOf(dispnya));
                startActivity(objIntent);
            }
        }
        // This branch mirrors the build branch but targets SkillGuideActivity. Both branches add
        // to the same counter, so build, skill, build with jumlahKlik 3 triggers the ad on the
        // third click.
        if (v==btnSkillGuide){
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
            Integer jumlahBuild = settings.getInt(PREFS_KEY_BUILD,0);
            jumlahBuild+=1;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(PREFS_KEY_BUILD, jumlahBuild);
            editor.commit();
            if (jumlahBuild%getResources().getInteger(R.integer.jumlahKlik)==0){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // As in the build branch, SkillGuideActivity opens only after the ad is
                    // closed.
                    mInterstitialAd.setAdListener(new AdListener() {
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

                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                            Intent objIntent = new Intent(getApplicationContext(),	SkillGuideActivity.class);
                            objIntent.putExtra("namanya", String.valueOf(namanya));
                            objIntent.putExtra("dispnya", String.valueOf(dispnya));
                            startActivity(objIntent);
                        }
                    });
                }else{
                    Log.d("TAG","The interstitial wasn't loaded yet.");
                    Intent objIntent = new Intent(getApplicationContext(),	SkillGuideActivity.class);
                    objIntent.putExtra("namanya", String.valueOf(namanya));
                    objIntent.putExtra("dispnya", String.valueOf(dispnya));
                    startActivity(objIntent);
                }
            } else{
                Intent objIntent	=	new Intent(getApplicationContext(),	SkillGuideActivity.class);
                objIntent.putExtra("namanya", String.valueOf(namanya));
                objIntent.putExtra("dispnya", String.valueOf(dispnya));
                startActivity(objIntent);
            }
        }
    }

    @Override
    public int getDrawableId(String name) {
        Class<?> drawable = R.drawable.class;
        Field field = null;
        int defaultId = -1;
        try {
            field = drawable.getField(name);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultId;
        }
        int resId = -1;
        try {
            resId = field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resId;
    }

    /**
     * The adapter binds each skill map to a tampil_skill row: name, description, note, a main
     * image and an optional second image.
     */
    private class CustomAdapter extends ArrayAdapter<HashMap<String,String>>{
        private final Context context;
        private class ViewHolder{
            TextView nama,desc,note;
            ImageView gambar, gambar2;
        }
        /**
         * viewHolder is a single field that is reassigned on every getView call, either to a new
         * holder or to the one stored in the reused view's tag.
         */
        ViewHolder viewHolder;

        public CustomAdapter(Context context,int textViewResourceId, ArrayList<HashMap<String,String>> obj)
        {
            super(context,textViewResourceId,obj);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent){
            View view;
            // A new row is inflated and its child views are cached in its tag only once. Recycled
            // rows get their holder back from the tag and skip findViewById.
            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.tampil_skill, parent,false);
                viewHolder = new ViewHolder();
                viewHolder.desc = (TextView)view.findViewById(R.id.txtSkillDesc);
                viewHolder.nama = (TextView)view.findViewById(R.id.txtNamaSkill);
                viewHolder.note = (TextView)view.findViewById(R.id.txtSkillNote);
                viewHolder.gambar = (ImageView)view.findViewById(R.id.imgSkill1);
                viewHolder.gambar2 = (ImageView)view.findViewById(R.id.imgSkill2);
                view.setTag(viewHolder);
            }
            else
            {
                view = convertView;
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Each skill map must contain "nama", "desc", "note" and "image". If any of these keys
            // is missing, toString() on the null value throws NullPointerException.
            viewHolder.nama.setText(dataSkill.get(position).get("nama").toString());
            viewHolder.desc.setText(dataSkill.get(position).get("desc").toString());
            viewHolder.note.setText(dataSkill.get(position).get("note").toString());
            viewHolder.gambar.setImageResource(getDrawableId(dataSkill.get(position).get("image").toString()));
            // The second skill image is optional
            int resID = getResources().getIdentifier(dataSkill.get(position).get("image")+"2" , "drawable", getPackageName());
            if (resID!=0){
                viewHolder.gambar2.setImageResource(getDrawableId(dataSkill.get(position).get("image")+"2" ));
            } else {
                // The second image is cleared because a recycled row could otherwise still show
                // the previous row's second image.
                viewHolder.gambar2.setImageDrawable(null);
            }
            return view;
        }
    }
}
