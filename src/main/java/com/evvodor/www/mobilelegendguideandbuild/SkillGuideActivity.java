/*
 * Shows the skill-levelling guide and the two recommended spells for one hero, named by the
 * namanya and dispnya extras of the starting intent. HeroesRepo supplies a list of skill-build
 * rows and a map of spell names. getDrawableId turns those names into drawable ids, which are
 * shown above a list. The inner adapter renders one row per build entry: it maps the entry's
 * shortcode to a level range, and each of five skill slots to an icon and a "Skill N" label.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SkillGuideActivity extends ActionBarListActivity {

    String namanya;
    String dispnya;
    ImageView imgHero;
    TextView txtNamaHero;
    ImageView imgSpell1;
    ImageView imgSpell2;
    TextView txtSpell1;
    TextView txtSpell2;

    ArrayList<HashMap<String, String>> dataBuild;
    HashMap<String, String> dataSpell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_guide);

        Intent intent = getIntent();
        namanya = intent.getStringExtra("namanya");
        dispnya = intent.getStringExtra("dispnya");

        txtNamaHero = (TextView)findViewById(R.id.txtNamaHero);
        txtNamaHero.setText("Skill Build for "+dispnya);

        imgHero= (ImageView) findViewById(R.id.imgHero);
        // The hero picture is looked up as the drawable named by the hero key plus "_pic".
        imgHero.setImageResource(getDrawableId(namanya+"_pic"));

        imgSpell1 = (ImageView) findViewById(R.id.imgSpell1);
        imgSpell2 = (ImageView) findViewById(R.id.imgSpell2);
        txtSpell1 = (TextView) findViewById(R.id.txtSpell1);
        txtSpell2 = (TextView) findViewById(R.id.txtSpell2);

        HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
        dataBuild = heroesRepo.getSkillGuide(namanya);
        // The spell map must contain buildSpell1 and buildSpell2. A missing key makes the toString
        // calls below throw.
        dataSpell = heroesRepo.getSpellGuide(namanya);

        Log.d("dataSpell",dataSpell.get("buildSpell1").toString());
        imgSpell1.setImageResource(getDrawableId(dataSpell.get("buildSpell1").toString().trim()));
        imgSpell2.setImageResource(getDrawableId(dataSpell.get("buildSpell2").toString().trim()));

        String spell1 = dataSpell.get("buildSpell1").toString();
        // Capitalises the first letter and turns underscores into spaces, so a value "abc_def" is
        // shown as "Abc def". An empty value makes substring(0, 1) throw.
        spell1 = spell1.substring(0, 1).toUpperCase() + spell1.substring(1);
        spell1 = spell1.replaceAll("_", " ");
        txtSpell1.setText(spell1);

        String spell2 = dataSpell.get("buildSpell2").toString();
        spell2 = spell2.substring(0, 1).toUpperCase() + spell2.substring(1);
        spell2 = spell2.replaceAll("_", " ");
        txtSpell2.setText(spell2);


        CustomAdapter customAdapter = new CustomAdapter(SkillGuideActivity.this, R.layout.build_skill_layout, dataBuild);

        setListAdapter(customAdapter);

    }

    /**
     * getView reads entries by position from the activity's dataBuild field. That is the same list
     * passed to the constructor, so the positions line up.
     */
    private class CustomAdapter extends ArrayAdapter<HashMap<String, String>> {

        private final Context context;
        private class ViewHolder {
            TextView desc;
            ImageView skill1;
            TextView txtSkill1;
            ImageView skill2;
            TextView txtSkill2;
            ImageView skill3;
            TextView txtSkill3;
            ImageView skill4;
            TextView txtSkill4;
            ImageView skill5;
            TextView txtSkill5;
        }
        /**
         * Holds the holder for the row bound in the current getView call. Each call reassigns it,
         * either to a new holder or to the one tagged on the recycled view.
         */
        ViewHolder viewHolder;

        public CustomAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> Strings) {
            super(context, textViewResourceId, Strings);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row inflates the layout once and caches its eleven views in a tag. Recycled
            // rows then skip the findViewById lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.build_skill_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.desc = (TextView) convertView.findViewById(R.id.txtBuildSkillDesc);
                viewHolder.skill1 = (ImageView) convertView.findViewById(R.id.imgSkillBuild1);
                viewHolder.skill2 = (ImageView) convertView.findViewById(R.id.imgSkillBuild2);
                viewHolder.skill3 = (ImageView) convertView.findViewById(R.id.imgSkillBuild3);
                viewHolder.skill4 = (ImageView) convertView.findViewById(R.id.imgSkillBuild4);
                viewHolder.skill5 = (ImageView) convertView.findViewById(R.id.imgSkillBuild5);

                viewHolder.txtSkill1 = (TextView) convertView.findViewById(R.id.txtSkillBuild1);
                viewHolder.txtSkill2 = (TextView) convertView.findViewById(R.id.txtSkillBuild2);
                viewHolder.txtSkill3 = (TextView) convertView.findViewById(R.id.txtSkillBuild3);
                viewHolder.txtSkill4 = (TextView) convertView.findViewById(R.id.txtSkillBuild4);
                viewHolder.txtSkill5 = (TextView) convertView.findViewById(R.id.txtSkillBuild5);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String shortcode = dataBuild.get(position).get("shortcode").toString();

            // the last character of the shortcode selects the level range
            String buildnya = shortcode.substring(shortcode.length() - 1, shortcode.length());
            String descnya="";
            // Only "1", "2" and "3" map to a range, and any other last character leaves the
            // description empty. For a shortcode ending in "2", the row reads "Level 6 - 10 ".
            switch (buildnya) {
                case "1":
                    descnya = "Level 1 - 5 ";
                    break;
                case "2":
                    descnya = "Level 6 - 10 ";
                    break;
                case "3":
                    descnya = "Level 11 - 15 ";
                    break;
            }

            viewHolder.desc.setText(descnya);

            // getIdentifier returns 0 when no drawable has that name, and then the item_add image
            // is shown instead. The same check repeats for each of the five slots.
            if(getResources().getIdentifier(dataBuild.get(position).get("buildSkill1") ,"drawable", getPackageName())!=0) {
                viewHolder.skill1.setImageResource(getDrawableId(dataBuild.get(position).get("buildSkill1").toString()));
            }else{
                viewHolder.skill1.setImageResource(R.drawable.item_add);
            }

            String sk1 = dataBuild.get(position).get("buildSkill1");
            // The label uses the value's last character, so a value ending in "3" shows "Skill 3".
            // The label is set even when the icon fell back to item_add.
            viewHolder.txtSkill1.setText("Skill "+sk1.substring(sk1.length() - 1, sk1.length()));

            if(getResources().getIdentifier(dataBuild.get(position).get("buildSkill2") ,"drawable", getPackageName())!=0) {
                viewHolder.skill2.setImageResource(getDrawableId(dataBuild.get(position).get("buildSkill2").toString()));
            }else{
                viewHolder.skill2.setImageResource(R.drawable.item_add);
            }

            String sk2 = dataBuild.get(position).get("buildSkill2");
            viewHolder.txtSkill2.setText("Skill "+sk2.substring(sk2.length() - 1, sk2.length()));

            if(getResources().getIdentifier(dataBuild.get(position).get("buildSkill3") ,"drawable", getPackageName())!=0) {
                viewHolder.skill3.setImageResource(getDrawableId(dataBuild.get(position).get("buildSkill3").toString()));
            }else{
                viewHolder.skill3.setImageResource(R.drawable.item_add);
            }

            String sk3 = dataBuild.get(position).get("buildSkill3");
            viewHolder.txtSkill3.setText("Skill "+sk3.substring(sk3.length() - 1, sk3.length()));

            if(getResources().getIdentifier(dataBuild.get(position).get("buildSkill4") ,"drawable", getPackageName())!=0) {
                viewHolder.skill4.setImageResource(getDrawableId(dataBuild.get(position).get("buildSkill4").toString()));
            }else{
                viewHolder.skill4.setImageResource(R.drawable.item_add);
            }

            String sk4 = dataBuild.get(position).get("buildSkill4");
            viewHolder.txtSkill4.setText("Skill "+sk4.substring(sk4.length() - 1, sk4.length()));

            if(getResources().getIdentifier(dataBuild.get(position).get("buildSkill5") ,"drawable", getPackageName())!=0) {
                viewHolder.skill5.setImageResource(getDrawableId(dataBuild.get(position).get("buildSkill5").toString()));
            }else{
                viewHolder.skill5.setImageResource(R.drawable.item_add);
            }

            String sk5 = dataBuild.get(position).get("buildSkill5");
            viewHolder.txtSkill5.setText("Skill "+sk5.substring(sk5.length() - 1, sk5.length()));

            return convertView;
        }
    }

    /**
     * Resolves a drawable name to its id by reflecting on the generated R.drawable class. An
     * unknown name prints the stack trace and returns -1.
     */
    @Override
    public int getDrawableId(String name) {
        int id = -1;
        try {
            id = R.drawable.class.getField(name).getInt(null);
        } catch (Exception ex) {
            ex.printStackTrace();
            id = -1;
        }
        return id;
    }
}
