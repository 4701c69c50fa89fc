/*
 * Lets the user fill six item slots for a chosen hero and save them as a named template. onCreate
 * fills a hero spinner from HeroesRepo and an item grid from ItemsRepo. Tapping a grid cell
 * records the item name and shows its details. One onClick handler takes every tap: a slot tap
 * stores the active slot index, the first floating button copies the chosen item into that slot's
 * entry of buildItemArray and into its image, and the second asks for a name and passes the array
 * to HeroesRepo.insertTemplate. Saving or pressing back finishes this screen and starts
 * BuildActivity.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class BuildNewActivity extends ActionBarListActivity implements
		View.OnClickListener {

	/**
	 * The six slot views, in the same order as buildItemArray indexes 0 to 5 and the
	 * buildItemActive values set in onClick.
	 */
	ImageView imgItemBuild1, imgItemBuild2, imgItemBuild3, imgItemBuild4,
			imgItemBuild5, imgItemBuild6;
	Button btnAttack, btnDefense, btnMagic, btnMovement, btnJungle;
	FloatingActionMenu materialDesignFAM;
	FloatingActionButton floatingActionButton1, floatingActionButton2;
	TextView txtItemName, txtItemStat, txtItemDesc1, txtItemDesc2;
	Spinner spinnerHero;
	/**
	 * Hero rows from HeroesRepo; each map is read by the "disp" and "nama" keys.
	 */
	ArrayList<HashMap<String, String>> dataHeroes;
	/**
	 * Items of the category the grid shows now; each category tap replaces it, so a grid position
	 * always indexes the current list.
	 */
	ArrayList<HashMap<String, String>> dataItems;
	/**
	 * textArray, textNamaArray and imageArray are parallel arrays with the same indexes as
	 * dataHeroes.
	 */
	String[] textArray;
	String[] textNamaArray;
	/**
	 * Item names for the six slots, null until filled; the save branch sets empty entries to ""
	 * before the dialog opens.
	 */
	String[] buildItemArray;
	Integer[] imageArray;
	/**
	 * Maps the keys "imgItemBuild1" to "imgItemBuild6" to the slot views, so the first floating
	 * button can find a slot view from buildItemActive + 1.
	 */
	HashMap<String,ImageView> imgItemBuilds;
	/**
	 * Name of the last grid item tapped; null until the first tap, and it is kept when the
	 * category changes.
	 */
	String itemTerpilih;
	/**
	 * Zero-based index of the highlighted slot, null until a slot is tapped; both this and
	 * itemTerpilih must be set before an item can be placed.
	 */
	Integer buildItemActive;
	GridView gridView;
	/**
	 * Template name typed in the save dialog.
	 */
	String m_Text;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_build_new);

		// Start set spinner hero
		dataHeroes = new HeroesRepo(this.getApplicationContext())
				.getHeroesList("All");

		// One entry per hero read, so the spinner offers exactly the heroes.
		textArray = new String[dataHeroes.size()];
		textNamaArray = new String[dataHeroes.size()];
		imageArray = new Integer[dataHeroes.size()];
		buildItemArray = new String[6];
		for (int i = 0; i < dataHeroes.size(); i++) {
			textArray[i] = dataHeroes.get(i).get("disp");
			textNamaArray[i] = dataHeroes.get(i).get("nama");
			// The icon is looked up by the hero's "nama" plus "_icon"; if no such drawable exists,
			// getDrawableId returns -1.
			imageArray[i] = getDrawableId(dataHeroes.get(i).get("nama")
					+ "_icon");
		}

		spinnerHero = (Spinner) findViewById(R.id.spinnerDispHero);
		// The adapter gets the display names, names and icons as three arrays of equal length, one
		// index per hero.
		SpinnerAdapter adapter = new SpinnerAdapter(BuildNewActivity.this,
				R.layout.spinner_value_layout, textArray, textNamaArray,
				imageArray);
		spinnerHero.setAdapter(adapter);
		// End set spinner

		// inisialisasi inputan
		imgItemBuild1 = (ImageView) findViewById(R.id.imgItemBuild1);
		imgItemBuild2 = (ImageView) findViewById(R.id.imgItemBuild2);
		imgItemBuild3 = (ImageView) findViewById(R.id.imgItemBuild3);
		imgItemBuild4 = (ImageView) findViewById(R.id.imgItemBuild4);
		imgItemBuild5 = (ImageView) findViewById(R.id.imgItemBuild5);
		imgItemBuild6 = (ImageView) findViewById(R.id.imgItemBuild6);

		// These keys must match the tag string built in onClick ("imgItemBuild" plus a number);
		// renaming either side breaks the slot lookup.
		imgItemBuilds = new HashMap<>();
		imgItemBuilds.put("imgItemBuild1",imgItemBuild1);
		imgItemBuilds.put("imgItemBuild2",imgItemBuild2);
		imgItemBuilds.put("imgItemBuild3",imgItemBuild3);
		imgItemBuilds.put("imgItemBuild4",imgItemBuild4);
		imgItemBuilds.put("imgItemBuild5",imgItemBuild5);
		imgItemBuilds.put("imgItemBuild6",imgItemBuild6);

		// Every slot starts with the add placeholder image while its buildItemArray entry stays
		// null.
		imgItemBuild1.setImageResource(R.drawable.item_add);
		imgItemBuild2.setImageResource(R.drawable.item_add);
		imgItemBuild3.setImageResource(R.drawable.item_add);
		imgItemBuild4.setImageResource(R.drawable.item_add);
		imgItemBuild5.setImageResource(R.drawable.item_add);
		imgItemBuild6.setImageResource(R.drawable.item_add);

		btnAttack = (Button) findViewById(R.id.btnAttack);
		btnDefense = (Button) findViewById(R.id.btnDefense);
		btnMagic = (Button) findViewById(R.id.btnMagic);
		btnMovement = (Button) findViewById(R.id.btnMove);
		btnJungle = (Button) findViewById(R.id.btnJungle);
		gridView = (GridView) findViewById(R.id.gridview);

		materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
		floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
		floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);

		// add click listener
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

		// The floating buttons share the same handler; onClick tells them apart by reference.
		floatingActionButton1.setOnClickListener(this);
		floatingActionButton2.setOnClickListener(this);

		// Grid View
		final ItemsRepo itemsRepo = new ItemsRepo(this.getApplicationContext());
		// The attack button's label is the category key passed to ItemsRepo, so the first grid
		// shows the same list as tapping that button.
		dataItems = itemsRepo.getItemsList(btnAttack.getText().toString());
		ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(
				getApplicationContext(), dataItems);
		gridView.setAdapter(itemsBuildAdapter);

		// The listener reads the dataItems field at tap time, so after a category switch the
		// position refers to the new list.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {
				// Show details of the selected item
				itemTerpilih = dataItems.get(position).get("name");
				String namanya = dataItems.get(position).get("name");

				// The returned map is read by the keys disp, stat, desc1 and desc2 to fill the
				// detail panel.
				HashMap<String, String> detItem = itemsRepo
						.getItemInfo(namanya);

				txtItemName = (TextView) findViewById(R.id.txtItemName);
				txtItemStat = (TextView) findViewById(R.id.txtItemStat);
				txtItemDesc1 = (TextView) findViewById(R.id.txtItemDesc1);
				txtItemDesc2 = (TextView) findViewById(R.id.txtItemDesc2);

				txtItemName.setText(detItem.get("disp"));
				txtItemStat.setText(detItem.get("stat"));
				txtItemDesc1.setText(detItem.get("desc1"));
				txtItemDesc2.setText(detItem.get("desc2"));
			}
		});
	}

	/**
	 * All views given listeners in onCreate arrive here. Each branch compares v with a field by
	 * reference, and a view matches only one field, so one tap runs at most one branch.
	 */
	@Override
	public void onClick(final View v) {

		// A slot branch marks the tapped slot with colorPrimaryDark, clears the other five, and
		// stores the slot's zero-based index; for example, tapping imgItemBuild3 stores 2.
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

		// start untuk floating button
		if (v == floatingActionButton1) {
			// A grid item and a slot must both be chosen first; otherwise this tap does nothing.
			if ((itemTerpilih != null) && (buildItemActive != null)) {
				// Choosing again for the same slot overwrites the earlier item name.
				buildItemArray[buildItemActive] = itemTerpilih;
				// Slot indexes start at 0 but view keys start at 1: buildItemActive 2 builds
				// "imgItemBuild3".
				String tag = "imgItemBuild"+String.valueOf((buildItemActive+1));
				// The item name itself is used as the drawable name for the slot image.
				imgItemBuilds.get(tag).setImageResource(getDrawableId(itemTerpilih));

				final Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
				animation.setDuration(100); // duration - 100 ms
				animation.setInterpolator(new LinearInterpolator()); // do not alter
				// animation
				// rate
				animation.setRepeatCount(Animation.INFINITE); // Repeat animation
				// infinitely
				animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the
				// end so the button will
				// fade back in
				imgItemBuilds.get(tag).setAnimation(animation);

				// The Handler is made on the UI thread, where onClick runs, so the runnable runs
				// there too. After 500 ms it stops the blink and closes the menu; at 100 ms per
				// reversed fade that is about five fades.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					   public void run() {
						animation.cancel();
						materialDesignFAM.close(true);
					     }
				}, 500);

			}
		}

		// Builds the save dialog, but it is shown only if at least one slot holds an item, as
		// checked below.
		if (v == floatingActionButton2) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BuildNewActivity.this);
			builder.setTitle("Template Name");

			// Set up the input
			final EditText input = new EditText(BuildNewActivity.this);
			// Specify the type of input expected
			FrameLayout container = new FrameLayout(this);
			// Wrapping the EditText in a FrameLayout lets the dialog_margin dimension act as left,
			// right and top margins inside the dialog.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.dialog_margin);
			params.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.dialog_margin);
			params.topMargin = getResources().getDimensionPixelSize(
					R.dimen.dialog_margin);
			input.setLayoutParams(params);
			input.setInputType(InputType.TYPE_CLASS_TEXT);
			input.setPadding(10, 0, 0, 20);
			container.addView(input);
			builder.setView(container);
			// Set up the buttons
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The name is taken as typed and may be empty.
							m_Text = input.getText().toString();
							// The hero name is read from the text view inside the spinner's
							// selected row, not from textNamaArray.
							String namanya = ((TextView) spinnerHero.getSelectedView().findViewById(R.id.spinnerTxtNamaHero)).getText().toString();
							HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
							// By this point the check below has already replaced null slots with
							// "", so unfilled slots are passed as "".
							heroesRepo.insertTemplate(m_Text, buildItemArray, namanya);

							Toast.makeText(getApplicationContext(), "Template " + m_Text + " saved !!", Toast.LENGTH_SHORT).show();

							// The screen finishes and BuildActivity opens, so the user lands on
							// the template list instead of returning here.
							Intent objIndent = new Intent(getApplicationContext(), BuildActivity.class);
							finish();
							startActivity(objIndent);
						}
					});
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

			// Before the dialog is shown, each empty slot is set to "" and counted. If the count
			// reaches 6, a toast is shown instead of the dialog; for example, with only slots 1
			// and 4 filled, jumlahNull is 4 and the dialog opens.
			int jumlahNull = 0;
			for (int i = 0; i < 6; i++) {
				if ((buildItemArray[i] == null) || (buildItemArray[i] == "")){
					buildItemArray[i] = "";
					jumlahNull++;
				};
			}

			if(jumlahNull == 6){
				Toast.makeText(getApplicationContext(), "No Item selected for this template !!", Toast.LENGTH_SHORT).show();
			} else {
				builder.show();
			}

		}

		// button btnmenu click
		if (v == btnAttack) {
			btnAttack.setBackgroundResource(R.color.colorPrimaryDark);
			btnMovement.setBackgroundResource(R.color.colorPrimary);
			btnDefense.setBackgroundResource(R.color.colorPrimary);
			btnMagic.setBackgroundResource(R.color.colorPrimary);
			btnJungle.setBackgroundResource(R.color.colorPrimary);

			// Grid View
			final ItemsRepo itemsRepo = new ItemsRepo(this.getApplicationContext());
			dataItems = itemsRepo.getItemsList(btnAttack.getText().toString());
			ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(
					getApplicationContext(), dataItems);
			gridView.setAdapter(itemsBuildAdapter);
		}

		if (v == btnDefense) {
			btnAttack.setBackgroundResource(R.color.colorPrimary);
			btnMovement.setBackgroundResource(R.color.colorPrimary);
			btnDefense.setBackgroundResource(R.color.colorPrimaryDark);
			btnMagic.setBackgroundResource(R.color.colorPrimary);
			btnJungle.setBackgroundResource(R.color.colorPrimary);

			// Grid View
			final ItemsRepo itemsRepo = new ItemsRepo(this.getApplicationContext());
			dataItems = itemsRepo.getItemsList(btnDefense.getText().toString());
			ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(
					getApplicationContext(), dataItems);
			gridView.setAdapter(itemsBuildAdapter);
		}

		if (v == btnMagic) {
			btnAttack.setBackgroundResource(R.color.colorPrimary);
			btnMovement.setBackgroundResource(R.color.colorPrimary);
			btnDefense.setBackgroundResource(R.color.colorPrimary);
			btnMagic.setBackgroundResource(R.color.colorPrimaryDark);
			btnJungle.setBackgroundResource(R.color.colorPrimary);

			// Grid View
			final ItemsRepo itemsRepo = new ItemsRepo(this.getApplicationContext());
			dataItems = itemsRepo.getItemsList(btnMagic.getText().toString());
			ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(
					getApplicationContext(), dataItems);
			gridView.setAdapter(itemsBuildAdapter);
		}

		if (v == btnMovement) {
			btnAttack.setBackgroundResource(R.color.colorPrimary);
			btnMovement.setBackgroundResource(R.color.colorPrimaryDark);
			btnDefense.setBackgroundResource(R.color.colorPrimary);
			btnMagic.setBackgroundResource(R.color.colorPrimary);
			btnJungle.setBackgroundResource(R.color.colorPrimary);

			// Grid View
			final ItemsRepo itemsRepo = new ItemsRepo(this.getApplicationContext());
			dataItems = itemsRepo.getItemsList(btnMovement.getText().toString());
			ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(
					getApplicationContext(), dataItems);
			gridView.setAdapter(itemsBuildAdapter);
		}

		if (v == btnJungle) {
			btnAttack.setBackgroundResource(R.color.colorPrimary);
			btnMovement.setBackgroundResource(R.color.colorPrimary);
			btnDefense.setBackgroundResource(R.color.colorPrimary);
			btnMagic.setBackgroundResource(R.color.colorPrimary);
			btnJungle.setBackgroundResource(R.color.colorPrimaryDark);

			// Grid View
			final ItemsRepo itemsRepo = new ItemsRepo(this.getApplicationContext());
			dataItems = itemsRepo.getItemsList(btnJungle.getText().toString());
			ItemsBuildAdapter itemsBuildAdapter = new ItemsBuildAdapter(
					getApplicationContext(), dataItems);
			gridView.setAdapter(itemsBuildAdapter);
		}

	}

	// Looks up a drawable resource id by name; -1 if there is none
	@Override
	public int getDrawableId(final String name) {
		// Reflection on the generated R.drawable class: the name must match a field exactly. Any
		// failure, such as no field of that name, is caught and logged, and -1 is returned.
		int id = -1;
		try {
			Field field;
			field = R.drawable.class.getField(name);
			id = field.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result;

		// A first back press, with repeat count 0, is sent to onBackPressed when the parsed SDK
		// level is above 5. Held-key repeats and all other keys use the default handling.
		if ((Integer.parseInt(Build.VERSION.SDK) > 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.onBackPressed();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onBackPressed() {

		// Back does not simply return to the previous screen. It finishes this activity, which
		// discards the unsaved build, and starts BuildActivity with the NEW_TASK flag and the HOME
		// category.
		Intent setIntent = new Intent(getApplicationContext(), BuildActivity.class);
		setIntent.addCategory(Intent.CATEGORY_HOME);
		setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		finish();
		startActivity(setIntent);

	}


}
