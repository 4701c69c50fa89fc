/*
 * Edits the six item slots of one saved build template, chosen by the idnya extra. onCreate reads
 * the template from HeroesRepo, seeds buildItemArray and the six slot images from it, and fills a
 * grid with one category of items from ItemsRepo. The user picks a slot (buildItemActive) and a
 * grid item (itemTerpilih); the first menu button writes that item into the slot, and the second
 * saves all six slots through HeroesRepo.editTemplate after a confirmation dialog, then returns to
 * BuildActivity. The category buttons reload the grid, and Back also returns to BuildActivity.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class BuildEditActivity extends ActionBarListActivity implements View.OnClickListener {
    HashMap<String, String> dataHeroes;
    TextView txtHeroEdit;
    ImageView imgHeroEdit;
    /**
     * Slot views in order: slot n maps to index n-1 in buildItemArray and to the key imgItemBuildn
     * in imgItemBuilds.
     */
    ImageView imgItemBuild1, imgItemBuild2, imgItemBuild3, imgItemBuild4, imgItemBuild5, imgItemBuild6;
    Button btnAttack, btnDefense, btnMagic,btnMovement, btnJungle;
    Integer[] imageArray;
    String[] textArray,textNamaArray;
    GridView gridView;
    TextView txtItemName, txtItemStat, txtItemDesc1, txtItemDesc2;
    FloatingActionButton floatingActionButton1;
    FloatingActionButton floatingActionButton2;
    /**
     * Items currently in the grid. It is replaced on each category change, and grid taps index
     * into it by position, so it has to be the same list the grid's adapter was built from.
     */
    ArrayList<HashMap<String, String>> dataItems;
    /**
     * Name of the last grid item tapped; null until the first tap, which keeps the first menu
     * button from doing anything.
     */
    String itemTerpilih;
    String idnya;
    /**
     * Zero-based index of the selected slot; null until a slot is tapped.
     */
    Integer buildItemActive;
    /**
     * Working copy of the six item names that editTemplate saves. Entries may be null until the
     * second menu button turns nulls into empty strings.
     */
    String[] buildItemArray;
    String m_Text;
    FloatingActionMenu materialDesignFAM;

    /**
     * Lets the first menu button find a slot view from a key built out of buildItemActive, instead
     * of choosing among six fields.
     */
    HashMap<String, ImageView> imgItemBuilds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_edit);
        idnya = getIntent().getStringExtra("idnya");
        final HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
        // Integer.valueOf throws NumberFormatException when the extra is absent or not a decimal
        // integer, so this screen depends on an id such as the one BuildActivity.editBuild sends.
        dataHeroes = heroesRepo.getHeroTemplate(Integer.valueOf(idnya));
        // Fixed at six, matching the six slot views and the six templateItem keys.
        buildItemArray = new String[6];

        imgItemBuild1 = (ImageView)findViewById(R.id.imgItemBuild1);
        imgItemBuild2 = (ImageView)findViewById(R.id.imgItemBuild2);
        imgItemBuild3 = (ImageView)findViewById(R.id.imgItemBuild3);
        imgItemBuild4 = (ImageView)findViewById(R.id.imgItemBuild4);
        imgItemBuild5 = (ImageView)findViewById(R.id.imgItemBuild5);
        imgItemBuild6 = (ImageView)findViewById(R.id.imgItemBuild6);
        imgHeroEdit = (ImageView)findViewById(R.id.imgHeroEdit);
        txtHeroEdit = (TextView)findViewById(R.id.txtHeroEdit);

        txtHeroEdit.setText(dataHeroes.get("disp"));
        // The hero image name is templatePic with the suffix _icon, resolved through
        // getDrawableId.
        imgHeroEdit.setImageResource(getDrawableId(dataHeroes.get("templatePic") + "_icon"));

        imgItemBuilds = new HashMap<>();
        imgItemBuilds.put("imgItemBuild1",imgItemBuild1);
        imgItemBuilds.put("imgItemBuild2",imgItemBuild2);
        imgItemBuilds.put("imgItemBuild3",imgItemBuild3);
        imgItemBuilds.put("imgItemBuild4",imgItemBuild4);
        imgItemBuilds.put("imgItemBuild5",imgItemBuild5);
        imgItemBuilds.put("imgItemBuild6",imgItemBuild6);

        // Seeding from the stored template means a save without changes writes the same items
        // back, and slots the user never touches keep their item.
        buildItemArray[0] = dataHeroes.get("templateItem1");
        buildItemArray[1] = dataHeroes.get("templateItem2");
        buildItemArray[2] = dataHeroes.get("templateItem3");
        buildItemArray[3] = dataHeroes.get("templateItem4");
        buildItemArray[4] = dataHeroes.get("templateItem5");
        buildItemArray[5] = dataHeroes.get("templateItem6");

        // getIdentifier returns 0 when no drawable has this name; the slot then shows the item_add
        // placeholder instead of passing the name to getDrawableId. The same check repeats for the
        // other five slots.
        int resID1 = getResources().getIdentifier(dataHeroes.get("templateItem1"), "drawable", getPackageName());
        if (resID1 != 0){
            imgItemBuild1.setImageResource(getDrawableId(dataHeroes.get("templateItem1")));
        }else{
            imgItemBuild1.setImageResource(R.drawable.item_add);
        }

        int resID2 = getResources().getIdentifier(dataHeroes.get("templateItem2"), "drawable", getPackageName());
        if (resID2 != 0){
            imgItemBuild2.setImageResource(getDrawableId(dataHeroes.get("templateItem2")));
        }else{
            imgItemBuild2.setImageResource(R.drawable.item_add);
        }

        int resID3 = getResources().getIdentifier(dataHeroes.get("templateItem3"), "drawable", getPackageName());
        if (resID3 != 0){
            imgItemBuild3.setImageResource(getDrawableId(dataHeroes.get("templateItem3")));
        }else{
            imgItemBuild3.setImageResource(R.drawable.item_add);
        }

        int resID4 = getResources().getIdentifier(dataHeroes.get("templateItem4"), "drawable", getPackageName());
        if (resID4 != 0){
            imgItemBuild4.setImageResource(getDrawableId(dataHeroes.get("templateItem4")));
        }else{
            imgItemBuild4.setImageResource(R.drawable.item_add);
        }

        int resID5 = getResources().getIdentifier(dataHeroes.get("templateItem5"), "drawable", getPackageName());
        if (resID5 != 0){
            imgItemBuild5.setImageResource(getDrawableId(dataHeroes.get("templateItem5")));
        }else{
            imgItemBuild5.setImageResource(R.drawable.item_add);
        }

        int resID6 = getResources().getIdentifier(dataHeroes.get("templateItem6"), "drawable", getPackageName());
        if (resID6 != 0){
            imgItemBuild6.setImageResource(getDrawableId(dataHeroes.get("templateItem6")));
        }else{
            imgItemBuild6.setImageResource(R.drawable.item_add);
        }

        btnAttack = (Button)findViewById(R.id.btnAttack);
        btnDefense = (Button)findViewById(R.id.btnDefense);
        btnMagic = (Button)findViewById(R.id.btnMagic);
        btnMovement = (Button)findViewById(R.id.btnMove);
        btnJungle = (Button)findViewById(R.id.btnJungle);
        gridView = (GridView)findViewById(R.id.gridview);
        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);

        imgItemBuild1.setOnClickListener(this);
        imgItemBuild2.setOnClickListener(this);
        imgItemBuild3.setOnClickListener(this);
        imgItemBuild4.setOnClickListener(this);
        imgItemBuild5.setOnClickListener(this);
        imgItemBuild6.setOnClickListener(this);
        btnAttack.setOnClickListener(this);
        btnDefense.setOnClickListener(this);
        btnMagic.setOnClickListener(this);
        btnMovement.setOnClickListener(this);
        btnJungle.setOnClickListener(this);
        floatingActionButton1.setOnClickListener(this);
        floatingActionButton2.setOnClickListener(this);

        final ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
        // The grid starts on the category named by btnAttack's label text, the same lookup the
        // category buttons make.
        dataItems = itemsRepo.getItemsList(btnAttack.getText().toString());

        ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(getApplicationContext(),dataItems);
        gridView.setAdapter(itemsBuildAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records the item and shows its details; nothing goes into a slot
                // until the first menu button is pressed.
                itemTerpilih = dataItems.get(position).get("name");
                String namanya = dataItems.get(position).get("name");
                // Details come from a second lookup by name. Its disp, stat, desc1 and desc2
                // entries fill four text views, which are found again on every tap.
                HashMap<String,String> detItem = itemsRepo.getItemInfo(namanya);
                txtItemName = (TextView)findViewById(R.id.txtItemName);
                txtItemStat = (TextView)findViewById(R.id.txtItemStat);
                txtItemDesc1 = (TextView)findViewById(R.id.txtItemDesc1);
                txtItemDesc2 = (TextView)findViewById(R.id.txtItemDesc2);
                txtItemName.setText(detItem.get("disp"));
                txtItemStat.setText(detItem.get("stat"));
                txtItemDesc1.setText(detItem.get("desc1"));
                txtItemDesc2.setText(detItem.get("desc2"));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each slot branch highlights its own view with colorPrimaryDark, clears the other five to
        // colorTransparent and sets buildItemActive to the slot number minus one, so exactly one
        // slot looks selected.
        if (v == imgItemBuild1) {
            imgItemBuild1.setBackgroundResource(R.color.colorPrimaryDark);
            imgItemBuild2.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild3.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild4.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild5.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild6.setBackgroundResource(R.color.colorTransparent);
            buildItemActive = 0;

        }


        if (v == imgItemBuild2) {

            imgItemBuild1.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild2.setBackgroundResource(R.color.colorPrimaryDark);
            imgItemBuild3.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild4.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild5.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild6.setBackgroundResource(R.color.colorTransparent);
            buildItemActive = 1;

        }

        if (v == imgItemBuild3) {

            imgItemBuild1.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild2.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild3.setBackgroundResource(R.color.colorPrimaryDark);
            imgItemBuild4.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild5.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild6.setBackgroundResource(R.color.colorTransparent);
            buildItemActive = 2;


        }

        if (v == imgItemBuild4) {

            imgItemBuild1.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild2.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild3.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild4.setBackgroundResource(R.color.colorPrimaryDark);
            imgItemBuild5.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild6.setBackgroundResource(R.color.colorTransparent);
            buildItemActive = 3;

        }
        if (v == imgItemBuild5) {

            imgItemBuild1.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild2.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild3.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild4.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild5.setBackgroundResource(R.color.colorPrimaryDark);
            imgItemBuild6.setBackgroundResource(R.color.colorTransparent);
            buildItemActive = 4;


        }

        if (v == imgItemBuild6) {

            imgItemBuild1.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild2.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild3.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild4.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild5.setBackgroundResource(R.color.colorTransparent);
            imgItemBuild6.setBackgroundResource(R.color.colorPrimaryDark);
            buildItemActive = 5;
        }

        // All three conditions are needed: without a chosen slot or item there is nothing to
        // place, and a null buildItemActive cannot be unboxed as the array index below.
        if ((v == floatingActionButton1) && (itemTerpilih != null) && (buildItemActive != null)) {

            buildItemArray[buildItemActive] = itemTerpilih;
            // Adding one to the slot index rebuilds the map key: buildItemActive 2 gives
            // imgItemBuild3, the third slot.
            String tag = "imgItemBuild" + String.valueOf(buildItemActive+1);
            // getDrawableId yields -1 when itemTerpilih names no drawable field.
            imgItemBuilds.get(tag).setImageResource(getDrawableId(itemTerpilih));
            final Animation animation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
            animation.setDuration(100); // duration - 100 ms
            animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
            imgItemBuilds.get(tag).setAnimation(animation);

            // The blink fades for 100 ms and reverses, repeating until this runnable cancels it
            // 500 ms later on the same thread and closes the floating menu with its animation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // stop blinking and close the menu
                    animation.cancel();
                    materialDesignFAM.close(true);
                }
            }, 500);
        }
        // The dialog is built here but shown only after the slot check further down.
        if (v == floatingActionButton2) {

            // setup the alert builder
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Update Template");
            builder.setMessage("Are You Sure To Update This Template ?");

            // add OK and Cancel buttons
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // user clicked OK
                    final HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
                    // By now buildItemArray holds empty strings in place of nulls, because the
                    // loop below runs before the dialog can be shown.
                    heroesRepo.editTemplate(Integer.valueOf(idnya),buildItemArray);
                    Toast.makeText(getApplicationContext(),"Template " + dataHeroes.get("templateNama") + " updated !!",Toast.LENGTH_SHORT).show();
                    // A fresh BuildActivity is started, and its onCreate rereads the templates, so
                    // the list shows this update.
                    final Intent objIntent = new Intent(getApplicationContext(), BuildActivity.class);
                    finish();
                    startActivity(objIntent);
                }

            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });



            // create and show the alert dialog
            int jumlahNull = 0;
            // Nulls become empty strings, and both are counted. The array is changed even when
            // nothing ends up saved. Example: two chosen items leave four empty slots, jumlahNull
            // is 4 and the dialog opens; with none chosen, jumlahNull is 6 and only a toast
            // appears.
            for (int i = 0; i < 6; i++){
                if ((buildItemArray[i] == null) || ("".equals(buildItemArray[i]))){
                    buildItemArray[i] = "";
                    jumlahNull++;
                }
            }

            if (jumlahNull == 6){
                Toast.makeText(getApplicationContext(),"No Item selected for this template !!",Toast.LENGTH_SHORT).show();
            }else {
                builder.show();

            }

        }

        // Each category branch marks its own button with colorPrimaryDark and the rest with
        // colorPrimary, then reloads dataItems for the category named by the button's text and
        // sets a new adapter. dataItems is reassigned before setAdapter so the grid listener's
        // positions index the list on screen. itemTerpilih is kept, so an item picked in one
        // category can still be placed after switching.
        if (v == btnAttack) {
            btnAttack.setBackgroundResource(R.color.colorPrimaryDark);
            btnMovement.setBackgroundResource(R.color.colorPrimary);
            btnDefense.setBackgroundResource(R.color.colorPrimary);
            btnMagic.setBackgroundResource(R.color.colorPrimary);
            btnJungle.setBackgroundResource(R.color.colorPrimary);
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            dataItems = itemsRepo.getItemsList(btnAttack.getText().toString());
            ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(getApplicationContext(),dataItems);
            gridView.setAdapter(itemsBuildAdapter);
        }
        if (v == btnDefense) {
            btnAttack.setBackgroundResource(R.color.colorPrimary);
            btnMovement.setBackgroundResource(R.color.colorPrimary);
            btnDefense.setBackgroundResource(R.color.colorPrimaryDark);
            btnMagic.setBackgroundResource(R.color.colorPrimary);
            btnJungle.setBackgroundResource(R.color.colorPrimary);
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            dataItems = itemsRepo.getItemsList(btnDefense.getText().toString());
            ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(getApplicationContext(),dataItems);
            gridView.setAdapter(itemsBuildAdapter);
        }
        if (v == btnMagic) {
            btnAttack.setBackgroundResource(R.color.colorPrimary);
            btnMovement.setBackgroundResource(R.color.colorPrimary);
            btnDefense.setBackgroundResource(R.color.colorPrimary);
            btnMagic.setBackgroundResource(R.color.colorPrimaryDark);
            btnJungle.setBackgroundResource(R.color.colorPrimary);
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            dataItems = itemsRepo.getItemsList(btnMagic.getText().toString());
            ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(getApplicationContext(),dataItems);
            gridView.setAdapter(itemsBuildAdapter);
        }
        if (v == btnMovement) {
            btnAttack.setBackgroundResource(R.color.colorPrimary);
            btnMovement.setBackgroundResource(R.color.colorPrimaryDark);
            btnDefense.setBackgroundResource(R.color.colorPrimary);
            btnMagic.setBackgroundResource(R.color.colorPrimary);
            btnJungle.setBackgroundResource(R.color.colorPrimary);
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            dataItems = itemsRepo.getItemsList(btnMovement.getText().toString());
            ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(getApplicationContext(),dataItems);
            gridView.setAdapter(itemsBuildAdapter);
        }
        if (v == btnJungle) {
            btnAttack.setBackgroundResource(R.color.colorPrimary);
            btnMovement.setBackgroundResource(R.color.colorPrimary);
            btnDefense.setBackgroundResource(R.color.colorPrimary);
            btnMagic.setBackgroundResource(R.color.colorPrimary);
            btnJungle.setBackgroundResource(R.color.colorPrimaryDark);
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            dataItems = itemsRepo.getItemsList(btnJungle.getText().toString());
            ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(getApplicationContext(),dataItems);
            gridView.setAdapter(itemsBuildAdapter);
        }


    }

    /**
     * Overrides the parent's method. It resolves a drawable name by reflection on R.drawable,
     * reading the static int field of that name. Any exception, such as no field by that name or a
     * null name, is printed and turned into -1, so callers get -1 instead of an exception.
     */
    @Override
    public int getDrawableId(String name) {
        int id;
        try {
            Field field = R.drawable.class.getField(name);
            id = field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }
        return id;
    }

    /**
     * A Back press that is not a repeat goes to onBackPressed and is reported as handled; any
     * other key, or a repeat, gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Build.VERSION.SDK is a String, hence parseInt. A repeat count of 0 makes a held key act
        // once.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) > 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Back does not just pop this screen. It finishes it and starts BuildActivity anew, which
     * rebuilds its template list, so edits already saved show up there.
     */
    @Override
    public void onBackPressed() {
        final Intent setIntent = new Intent(getApplicationContext(), BuildActivity.class);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(setIntent);
    }



}
