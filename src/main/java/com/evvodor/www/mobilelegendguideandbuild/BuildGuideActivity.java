/*
 * Shows the suggested item builds for one hero and lets the user save one as a template. onCreate
 * reads the hero key and display name from the launching intent, fills the header and picture,
 * loads the build rows from HeroesRepo.getBuildHero and hands them to the inner adapter. Each row
 * is a map with keys buildDesc and buildItem1 to buildItem6, and the adapter draws one description
 * and six item icons per row. Tapping an icon flashes that item's display name from ItemsRepo, and
 * the save button stores the row through HeroesRepo.insertTemplate and closes the screen.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildGuideActivity extends ActionBarListActivity {

    /**
     * Hero key from the "namanya" extra; it names the picture resource, selects the builds to load
     * and tags any saved template.
     */
    String namanya;
    /**
     * Display name from the "dispnya" extra, used only in the header text and the save toast.
     */
    String dispnya;

    /**
     * The adapter reads rows from this field by position, not from its own item list, so this must
     * stay the same list that was passed to the adapter.
     */
    ArrayList<HashMap<String, String>> dataBuild;

    ImageView imgHero;
    TextView txtNamaHero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_guide);

        Intent intent = getIntent();
        namanya = intent.getStringExtra("namanya");
        // A missing extra yields null, which the string concatenation below renders as the text
        // "null".
        dispnya = intent.getStringExtra("dispnya");

        txtNamaHero = (TextView) findViewById(R.id.txtNamaHero);
        txtNamaHero.setText("Build Guide for " + dispnya);

        imgHero = (ImageView) findViewById(R.id.imgHero);
        // The picture resource name is the hero key plus "_pic", so a key of "hero1" looks up the
        // drawable field hero1_pic.
        imgHero.setImageResource(getDrawableId(namanya + "_pic"));

        HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
        dataBuild = heroesRepo.getBuildHero(namanya);

        // The layout id passed here only satisfies the ArrayAdapter constructor; getView inflates
        // build_guide_layout itself, so the row count comes from dataBuild's size.
        CustomAdapter adapter = new CustomAdapter(BuildGuideActivity.this, R.layout.build_guide_layout, dataBuild);
        setListAdapter(adapter);
    }

    @Override
    public int getDrawableId(String name){
        int res = -1;
        try {
            // The fields of R.drawable are static, so getInt takes null instead of an instance.
            res = R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Binds each build row to build_guide_layout, reusing recycled row views through a ViewHolder
     * kept in the view's tag.
     */
    private class CustomAdapter extends ArrayAdapter<HashMap<String, String>> {
        private final Context context;
        /**
         * One holder field is shared by all rows and reassigned on every getView call; the click
         * listeners read data by position, not through this field, so the reassignment does not
         * affect them.
         */
        ViewHolder viewHolder;

        public CustomAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> Strings) {
            super(context, textViewResourceId, Strings);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A null convertView means the list has no recycled row to offer, so a new one is
            // inflated and its child views are looked up once.
            if (convertView== null){
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Passing false attaches no view to the parent; the ListView adds the returned row
                // itself while the parent still supplies layout params.
                convertView = inflater.inflate(R.layout.build_guide_layout, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.desc = (TextView) convertView.findViewById(R.id.txtBuildGuideDesc);
                viewHolder.item1 = (ImageView) convertView.findViewById(R.id.imgItemBuild1);
                viewHolder.item2 = (ImageView) convertView.findViewById(R.id.imgItemBuild2);
                viewHolder.item3 = (ImageView) convertView.findViewById(R.id.imgItemBuild3);
                viewHolder.item4 = (ImageView) convertView.findViewById(R.id.imgItemBuild4);
                viewHolder.item5 = (ImageView) convertView.findViewById(R.id.imgItemBuild5);
                viewHolder.item6 = (ImageView) convertView.findViewById(R.id.imgItemBuild6);
                viewHolder.btnBuildSave = (Button) convertView.findViewById(R.id.btnBuildSave);

                // The holder is stored in the tag so that a recycled row can skip the findViewById
                // calls in the else branch.
                convertView.setTag(viewHolder);

            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }

            viewHolder.desc.setText(dataBuild.get(position).get("buildDesc").toString());

            // getIdentifier returns 0 when no drawable has the given name, so a row whose
            // buildItem1 names a missing image takes the else branch.
            int resID1 = getResources().getIdentifier(dataBuild.get(position).get("buildItem1"), "drawable", getPackageName());
            if (resID1 != 0 )
            {
                // The image is found twice: getIdentifier checks that it exists, then
                // getDrawableId fetches the same name through reflection.
                viewHolder.item1.setImageResource(getDrawableId(dataBuild.get(position).get("buildItem1").toString()));
            }else{
                // The item_add image fills any slot whose item name has no matching drawable.
                viewHolder.item1.setImageResource(R.drawable.item_add);
            }
            // Listeners are set again on every bind because recycled views keep the previous row's
            // listener; the final position captured here ties the click to this row's data.
            viewHolder.item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
                    // The item's name is the lookup key, and the toast shows the "disp" value of
                    // the returned map.
                    HashMap<String, String> descItem = itemsRepo.getItemInfo(dataBuild.get(position).get("buildItem1").toString());
                    final Toast toast = Toast.makeText(getApplicationContext(), descItem.get("disp"), Toast.LENGTH_SHORT);

                    toast.show();

                    // The Handler posts to the looper of the thread handling the click, and
                    // cancelling after 500 ms hides the toast sooner than LENGTH_SHORT would.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }
            });

            // Slots 2 to 6 repeat the slot 1 steps and differ only in the map key and the
            // ImageView they use.
            int resID2 = getResources().getIdentifier(dataBuild.get(position).get("buildItem2"), "drawable", getPackageName());
            if (resID2 != 0 )
            {
                viewHolder.item2.setImageResource(getDrawableId(dataBuild.get(position).get("buildItem2").toString()));
            }else{
                viewHolder.item2.setImageResource(R.drawable.item_add);
            }
            viewHolder.item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
                    HashMap<String, String> descItem = itemsRepo.getItemInfo(dataBuild.get(position).get("buildItem2").toString());
                    final Toast toast = Toast.makeText(getApplicationContext(), descItem.get("disp"), Toast.LENGTH_SHORT);

                    toast.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }
            });

            int resID3 = getResources().getIdentifier(dataBuild.get(position).get("buildItem3"), "drawable", getPackageName());
            if (resID3 != 0 )
            {
                viewHolder.item3.setImageResource(getDrawableId(dataBuild.get(position).get("buildItem3").toString()));
            }else{
                viewHolder.item3.setImageResource(R.drawable.item_add);
            }
            viewHolder.item3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
                    HashMap<String, String> descItem = itemsRepo.getItemInfo(dataBuild.get(position).get("buildItem3").toString());
                    final Toast toast = Toast.makeText(getApplicationContext(), descItem.get("disp"), Toast.LENGTH_SHORT);

                    toast.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }
            });

            int resID4 = getResources().getIdentifier(dataBuild.get(position).get("buildItem4"), "drawable", getPackageName());
            if (resID4 != 0 )
            {
                viewHolder.item4.setImageResource(getDrawableId(dataBuild.get(position).get("buildItem4").toString()));
            }else{
                viewHolder.item4.setImageResource(R.drawable.item_add);
            }
            viewHolder.item4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
                    HashMap<String, String> descItem = itemsRepo.getItemInfo(dataBuild.get(position).get("buildItem4").toString());
                    final Toast toast = Toast.makeText(getApplicationContext(), descItem.get("disp"), Toast.LENGTH_SHORT);

                    toast.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }
            });

            int resID5 = getResources().getIdentifier(dataBuild.get(position).get("buildItem5"), "drawable", getPackageName());
            if (resID5 != 0 )
            {
                viewHolder.item5.setImageResource(getDrawableId(dataBuild.get(position).get("buildItem5").toString()));
            }else{
                viewHolder.item5.setImageResource(R.drawable.item_add);
            }
            viewHolder.item5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
                    HashMap<String, String> descItem = itemsRepo.getItemInfo(dataBuild.get(position).get("buildItem5").toString());
                    final Toast toast = Toast.makeText(getApplicationContext(), descItem.get("disp"), Toast.LENGTH_SHORT);

                    toast.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }
            });

            int resID6 = getResources().getIdentifier(dataBuild.get(position).get("buildItem6"), "drawable", getPackageName());
            if (resID6 != 0 )
            {
                viewHolder.item6.setImageResource(getDrawableId(dataBuild.get(position).get("buildItem6").toString()));
            }else{
                viewHolder.item6.setImageResource(R.drawable.item_add);
            }
            // The last slot uses key buildItem6; together the six keys match the six item slots
            // that the save handler copies.
            viewHolder.item6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
                    HashMap<String, String> descItem = itemsRepo.getItemInfo(dataBuild.get(position).get("buildItem6").toString());
                    final Toast toast = Toast.makeText(getApplicationContext(), descItem.get("disp"), Toast.LENGTH_SHORT);

                    toast.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }
            });

            // Saving captures position the same way the item clicks do, so it stores the row that
            // was tapped even after the view is recycled.
            viewHolder.btnBuildSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Array index i holds buildItem(i+1), so the saved template keeps the row's
                    // item order; names with no drawable are copied unchanged.
                    String[] itemnya = new String[6];
                    String heronya = namanya;
                    String desc = dataBuild.get(position).get("buildDesc");
                    itemnya[0] = dataBuild.get(position).get("buildItem1");
                    itemnya[1] = dataBuild.get(position).get("buildItem2");
                    itemnya[2] = dataBuild.get(position).get("buildItem3");
                    itemnya[3] = dataBuild.get(position).get("buildItem4");
                    itemnya[4] = dataBuild.get(position).get("buildItem5");
                    itemnya[5] = dataBuild.get(position).get("buildItem6");

                    HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
                    // The template is stored under the hero key, not the display name, with the
                    // row description as its name.
                    heroesRepo.insertTemplate(desc, itemnya, heronya);

                    Toast.makeText(getApplicationContext(), "Template " + dispnya + " named " + desc + " Saved !!", Toast.LENGTH_SHORT).show();
                    // finish closes the screen right after saving, so at most one template is
                    // saved per visit.
                    finish();
                }
            });

            // The returned row is the recycled or newly inflated view, now showing this position's
            // data.
            return convertView;
        }

        /**
         * Holds the description, the six item slots and the save button of one row.
         */
        private class ViewHolder {
            TextView desc;
            ImageView item1;
            ImageView item2;
            ImageView item3;
            ImageView item4;
            ImageView item5;
            ImageView item6;
            Button btnBuildSave;
        }
    }


}
