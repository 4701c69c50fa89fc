/*
 * Binds a list of saved build templates, each a map of string fields, to list rows showing a hero
 * icon, the template name, six item slots and delete and edit buttons. getView reads
 * "templateNama", "templatePic", "templateItem1" to "templateItem6" and "id" from the map at the
 * row's position. Image names become drawable ids through getDrawableId and are loaded by Picasso.
 * Delete confirms in a dialog, removes the template through HeroesRepo and asks the hosting
 * BuildActivity to refresh. Edit bumps a persisted click counter, shows the interstitial loaded in
 * the constructor on every Nth click, then passes the template id to BuildActivity.editBuild.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplateAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read resources and preferences and build repos. The button handlers
     * cast it to BuildActivity, so for them to work the adapter must be created by that activity.
     */
    private final Context mContext;
    /**
     * The constructor replaces this with the caller's list reference. Each map must hold every key
     * getView reads, with a non-null value for each item slot, because equals is called on them
     * directly.
     */
    private ArrayList<HashMap<String, String>> templatenya = new ArrayList<HashMap<String, String>>();
    /**
     * Preference file and key under which the edit-click counter is stored, so the count survives
     * restarts.
     */
    public static final String PREFS_NAME = "mobile_legend";
    public static final String PREFS_KEY_BUILD = "build_count";
    /**
     * One interstitial per adapter. It is first loaded in the constructor and reloaded after each
     * close, so a later threshold click can find it ready.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Starts the ad load at construction so the interstitial has time to finish loading before the
     * first click that reaches the threshold.
     */
    public TemplateAdapter(Context context, ArrayList<HashMap<String, String>> coba) {
        this.mContext = context;
        this.templatenya = coba;
        // The app id and the ad unit id both come from string resources, not from code.
        MobileAds.initialize(mContext, mContext.getResources().getString(R.string.admobID));

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.unitID));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Row count follows the shared list directly; a change in the caller's list shows after the
     * list view asks again.
     */
    @Override
    public int getCount() {
        return templatenya.size();
    }

    /**
     * Rows are never looked up through getItem or getItemId; getView indexes the list by position
     * itself.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    // create a row view for each saved build template
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // if it's not recycled, inflate a new row
        if (convertView == null) {
            // Only a null convertView gets a new inflation. A recycled row keeps its views, and
            // every image, text and listener below is set again for the new position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.template_layout, null);
        }

        //mapping
        ImageView imgHero = (ImageView) convertView.findViewById(R.id.imgTemplateHeroPic);
        final ImageView imgTemplateItem1 = (ImageView) convertView.findViewById(R.id.imgTemplateItemBuild1);
        final ImageView imgTemplateItem2 = (ImageView) convertView.findViewById(R.id.imgTemplateItemBuild2);
        final ImageView imgTemplateItem3 = (ImageView) convertView.findViewById(R.id.imgTemplateItemBuild3);
        final ImageView imgTemplateItem4 = (ImageView) convertView.findViewById(R.id.imgTemplateItemBuild4);
        final ImageView imgTemplateItem5 = (ImageView) convertView.findViewById(R.id.imgTemplateItemBuild5);
        final ImageView imgTemplateItem6 = (ImageView) convertView.findViewById(R.id.imgTemplateItemBuild6);
        TextView txtTemplateHeroName = (TextView) convertView.findViewById(R.id.txtTemplateHeroName);

        //set item
        txtTemplateHeroName.setText(templatenya.get(position).get("templateNama"));
        //setting hero on imageview
        Picasso.with(mContext).load(getDrawableId(templatenya.get(position).get("templatePic") + "_icon"))
                .placeholder(R.drawable.ml_load_image)
                .error(R.mipmap.ic_launcher_round)
                .resize(165,165)
                .into(imgHero);

        // An empty string marks an empty slot, which shows the add icon. Any other value is taken
        // as a drawable resource name and resolved through getDrawableId.
        if (templatenya.get(position).get("templateItem1").equals("")) {
            Picasso.with(mContext).load(R.drawable.item_add)
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem1);
        } else {
            Picasso.with(mContext).load(getDrawableId(templatenya.get(position).get("templateItem1")))
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem1);
        }
        // Slots two to six repeat slot one's rule with their own key and image view; all six use
        // the same 65 by 65 size.
        if (templatenya.get(position).get("templateItem2").equals("")) {
            Picasso.with(mContext).load(R.drawable.item_add)
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem2);
        } else {
            Picasso.with(mContext).load(getDrawableId(templatenya.get(position).get("templateItem2")))
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem2);
        }
        if (templatenya.get(position).get("templateItem3").equals("")) {
            Picasso.with(mContext).load(R.drawable.item_add)
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem3);
        } else {
            Picasso.with(mContext).load(getDrawableId(templatenya.get(position).get("templateItem3")))
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem3);
        }
        if (templatenya.get(position).get("templateItem4").equals("")) {
            Picasso.with(mContext).load(R.drawable.item_add)
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem4);
        } else {
            Picasso.with(mContext).load(getDrawableId(templatenya.get(position).get("templateItem4")))
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem4);
        }
        if (templatenya.get(position).get("templateItem5").equals("")) {
            Picasso.with(mContext).load(R.drawable.item_add)
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem5);
        } else {
            Picasso.with(mContext).load(getDrawableId(templatenya.get(position).get("templateItem5")))
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem5);
        }
        // Last item slot; templateItem6 is read the same way as the others.
        if (templatenya.get(position).get("templateItem6").equals("")) {
            Picasso.with(mContext).load(R.drawable.item_add)
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem6);
        } else {
            Picasso.with(mContext).load(getDrawableId(templatenya.get(position).get("templateItem6")))
                    .placeholder(R.drawable.ml_load_image)
                    .error(R.mipmap.ic_launcher_round)
                    .resize(65,65)
                    .into(imgTemplateItem6);
        }

        //on click image item
        imgTemplateItem1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // A new repo is created on each tap. The item is looked up by the same stored name
                // that chose the slot's drawable, and its "disp" value is used as the toast text.
                ItemsRepo repo = new ItemsRepo(mContext);
                HashMap<String, String> item = repo.getItemInfo(templatenya.get(position).get("templateItem1").toString());
                final Toast toast = Toast.makeText(mContext, item.get("disp"), Toast.LENGTH_SHORT);
                toast.show();
                //set time toast
                Handler handler = new Handler();
                // The toast is cancelled 500 ms after it is shown, so the text appears for half a
                // second rather than the full short duration.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 500);
            }
        });
        // Same half-second name toast as slot one, using templateItem2.
        imgTemplateItem2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ItemsRepo repo = new ItemsRepo(mContext);
                HashMap<String, String> item = repo.getItemInfo(templatenya.get(position).get("templateItem2").toString());
                final Toast toast = Toast.makeText(mContext, item.get("disp"), Toast.LENGTH_SHORT);
                toast.show();
                //set time toast
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 500);
            }
        });
        // Same half-second name toast, using templateItem3.
        imgTemplateItem3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ItemsRepo repo = new ItemsRepo(mContext);
                HashMap<String, String> item = repo.getItemInfo(templatenya.get(position).get("templateItem3").toString());
                final Toast toast = Toast.makeText(mContext, item.get("disp"), Toast.LENGTH_SHORT);
                toast.show();
                //set time toast
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 500);
            }
        });
        // Same half-second name toast, using templateItem4.
        imgTemplateItem4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ItemsRepo repo = new ItemsRepo(mContext);
                HashMap<String, String> item = repo.getItemInfo(templatenya.get(position).get("templateItem4").toString());
                final Toast toast = Toast.makeText(mContext, item.get("disp"), Toast.LENGTH_SHORT);
                toast.show();
                //set time toast
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 500);
            }
        });
        // Same half-second name toast, using templateItem5.
        imgTemplateItem5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ItemsRepo repo = new ItemsRepo(mContext);
                HashMap<String, String> item = repo.getItemInfo(templatenya.get(position).get("templateItem5").toString());
                final Toast toast = Toast.makeText(mContext, item.get("disp"), Toast.LENGTH_SHORT);
                toast.show();
                //set time toast
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 500);
            }
        });
        // Same half-second name toast, using templateItem6.
        imgTemplateItem6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ItemsRepo repo = new ItemsRepo(mContext);
                HashMap<String, String> item = repo.getItemInfo(templatenya.get(position).get("templateItem6").toString());
                final Toast toast = Toast.makeText(mContext, item.get("disp"), Toast.LENGTH_SHORT);
                toast.show();
                //set time toast
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 500);
            }
        });

        // button listener
        Button btnTemplateDel = (Button) convertView.findViewById(R.id.btnTemplateDel);
        // Delete asks for confirmation first; nothing is removed unless the positive button is
        // pressed.
        btnTemplateDel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The dialog is built from the clicked view's root context, and its message names
                // the template taken from the row's map.
                new AlertDialog.Builder(v.getRootView().getContext())
                        .setTitle("Delete Template")
                        .setMessage("Delete template " + templatenya.get(position).get("templateNama") + " ?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                HeroesRepo repo = new HeroesRepo(mContext);
                                // The stored id is a string and is parsed to an int here, so it
                                // must hold digits or Integer.valueOf throws
                                // NumberFormatException. The adapter's own list is not changed;
                                // the refresh call leaves redrawing the rows to the activity.
                                repo.deleteTemplate(Integer.valueOf(templatenya.get(position).get("id")));
                                ((BuildActivity)mContext).refreshActivity();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener(){

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only closes the dialog; the template and the list
                                // stay unchanged.
                                dialog.cancel();
                            }
                        }).show();
            }
        });
        Button btnTemplateEdit = (Button) convertView.findViewById(R.id.btnTemplateEdit);
        btnTemplateEdit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Mode 0 is MODE_PRIVATE, so the counter file is readable only by this app.
                final SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
                // The counter starts at 0 when the key is absent, so the first edit tap stores 1.
                Integer jumlahClick = settings.getInt(PREFS_KEY_BUILD, 0);
                jumlahClick++;
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt(PREFS_KEY_BUILD, jumlahClick);
                // commit writes the new count synchronously before the threshold check, so the
                // stored value matches the one tested.
                editor.commit();
                // The resource sets how often an ad is due and must be positive. Example with a
                // value of 3: taps 1 and 2 open the editor at once, tap 3 gives 3 % 3 == 0 and
                // tries the ad, then 6, 9 and so on.
                if( (jumlahClick % mContext.getResources().getInteger(R.integer.jumlahKlik)) == 0){
                    // If the ad has not finished loading, this threshold tap opens the editor
                    // without an ad; the counter has already advanced, so the next attempt waits
                    // for the next multiple.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        // The listener is attached right after show. The editor is opened only
                        // from onAdClosed, so the user reaches it after dismissing the ad.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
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
                                // load next ads
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // A fresh request is started as soon as the ad closes, so the
                                // single interstitial can be ready again for the next threshold
                                // tap.
                                mInterstitialAd.loadAd(adRequest);
                                ((BuildActivity)mContext).editBuild(templatenya.get(position).get("id"));
                            }
                        });
                    } else {
                        // Logs that no loaded ad was available, then opens the editor without one.
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                        ((BuildActivity)mContext).editBuild(templatenya.get(position).get("id"));
                    }
                }else{
                    ((BuildActivity)mContext).editBuild(templatenya.get(position).get("id"));
                }
            }
        });
        // The same row object is returned whether new or recycled, now bound to this position.
        return convertView;
    }

    /**
     * Resolves a drawable name to its resource id by reading the public static int field of that
     * name on R.drawable through reflection. For example, a templatePic of "x" is looked up as the
     * field "x_icon". When no field has that name the exception is caught, its stack trace
     * printed, and -1 is returned instead of a valid id.
     */
    public int getDrawableId(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
