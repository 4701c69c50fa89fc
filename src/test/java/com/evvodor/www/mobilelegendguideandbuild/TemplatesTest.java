/*
 * Exercises the template screens against the database: BuildActivity lists templates, while
 * BuildNewActivity and BuildEditActivity fill six item slots by choosing a slot, then a grid item,
 * then the first floating menu item, and save through the second after a confirm dialog. Results
 * are read back through a fresh HeroesRepo. The last two tests drive DataBaseHelper directly,
 * lowering db_ver to 13 to force the copy of the bundled file and checking which templates
 * survive. The database starts with templates 15 and 17.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** Templates: the list, delete, edit, new, and the database upgrade that keeps them. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * Pops the next queued intent, so a second call reads a later launch; with nothing started it
     * throws NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens a new repository on each call so rows come straight from the database, not from a
     * screen's list.
     */
    private static ArrayList<HashMap<String, String>> templates() {
        return new HeroesRepo(RuntimeEnvironment.getApplication()).getTemplateHero();
    }

    /**
     * Collects the id column so whole lists compare as text, for example [15, 17].
     */
    private static ArrayList<String> idsOf(ArrayList<HashMap<String, String>> rows) {
        ArrayList<String> ids = new ArrayList<>();
        for (HashMap<String, String> row : rows) {
            ids.add(row.get("id"));
        }
        return ids;
    }

    /**
     * Returns the resource id the Robolectric shadow records for the slot's drawable.
     */
    private static int imageOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** What Picasso has put into the view once its placeholder is replaced. */
    private static String loaded(View root, int id) throws InterruptedException {
        ImageView view = (ImageView) root.findViewById(id);
        String shown = "";
        // Polls at most 200 times at 25 ms, about five seconds, idling the main looper each round
        // so callbacks posted by the loader run; it stops at the first description that is neither
        // empty nor the placeholder, and otherwise returns the last one seen.
        for (int i = 0; i < 200 && (shown.isEmpty() || shown.contains("ml_load_image")); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription();
        }
        return shown;
    }

    /**
     * Idling runs the work the click posts, such as a delete and the restart, before the test
     * reads the database.
     */
    private static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTemplatesNamesAnItemDeletesAfterAskingAndOpensEditAndNew() throws InterruptedException {
        BuildActivity build = Robolectric.buildActivity(BuildActivity.class).setup().get();
        ListView list = (ListView) build.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Granite Tank", ((TextView) row.findViewById(R.id.txtTemplateHeroName)).getText().toString());
        // The trailing space keeps a longer resource name with the same start from matching.
        assertTrue(loaded(row, R.id.imgTemplateHeroPic).contains("drawable/granite_icon "));
        assertTrue(loaded(row, R.id.imgTemplateItemBuild1).contains("drawable/steel_boots "));
        // Slot 5 of the first template is empty and shows the add picture.
        assertTrue(loaded(row, R.id.imgTemplateItemBuild5).contains("drawable/item_add "));

        row.findViewById(R.id.imgTemplateItemBuild2).performClick();
        assertEquals("Stone Plate", ShadowToast.getTextOfLatestToast());

        // Every click must start the editor again for this row's template, id 15.
        for (int click = 1; click <= 3; click++) {
            row.findViewById(R.id.btnTemplateEdit).performClick();
            Intent edit = shadowOf(build).getNextStartedActivity();
            assertEquals(BuildEditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals("15", edit.getStringExtra("idnya"));
        }
        build.findViewById(R.id.fabAdd).performClick();
        assertEquals(BuildNewActivity.class.getName(), started(build));

        // Cancelling leaves both templates; confirming removes 15, leaving 17, and the list then
        // restarts itself, so the queued intent rebuilds it with one row.
        row.findViewById(R.id.btnTemplateDel).performClick();
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, templates().size());
        row.findViewById(R.id.btnTemplateDel).performClick();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[17]", String.valueOf(idsOf(templates())));
        Intent again = shadowOf(build).getNextStartedActivity();
        BuildActivity refreshed = Robolectric.buildActivity(BuildActivity.class, again).setup().get();
        assertEquals(1, ((ListView) refreshed.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void newTemplateStoresTheHeroAndPlacedItems() {
        BuildNewActivity create = Robolectric.buildActivity(BuildNewActivity.class).setup().get();
        Spinner spinner = (Spinner) create.findViewById(R.id.spinnerDispHero);
        assertEquals(7, spinner.getAdapter().getCount());
        // Builds each drop-down row so the adapter's drop-down path runs for all seven heroes.
        for (int i = 0; i < 7; i++) {
            spinner.getAdapter().getDropDownView(i, null, spinner);
        }
        // Position 2 is shade, as the saved picture confirms; idling delivers the selection
        // callback before any slot is filled.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        // Slot 2, then position 1 of the grid's default items, war_axe, then the first menu item
        // to place it; without that last step the slot stays empty.
        create.findViewById(R.id.imgItemBuild2).performClick();
        ((GridView) create.findViewById(R.id.gridview)).performItemClick(null, 1, 0);
        create.findViewById(R.id.material_design_floating_action_menu_item1).performClick();
        assertEquals(R.drawable.war_axe, imageOf(create.getWindow().getDecorView(), R.id.imgItemBuild2));

        create.findViewById(R.id.material_design_floating_action_menu_item2).performClick();
        // The naming dialog's view is a frame whose first child is the name field.
        FrameLayout container = (FrameLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) container.getChildAt(0)).setText("Shade Rush");
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        HashMap<String, String> saved = templates().get(2);
        assertEquals("Shade Rush", saved.get("templateNama"));
        assertEquals("shade", saved.get("templatePic"));
        // Untouched slots are stored as empty strings, not null.
        assertEquals("", saved.get("templateItem1"));
        assertEquals("war_axe", saved.get("templateItem2"));
        assertEquals(BuildActivity.class.getName(), started(create));
    }

    @Test
    public void newTemplateWithNoItemIsRefusedAndBackReturnsToTheList() {
        BuildNewActivity create = Robolectric.buildActivity(BuildNewActivity.class).setup().get();
        // With all six slots empty, saving only toasts, and no dialog is opened.
        create.findViewById(R.id.material_design_floating_action_menu_item2).performClick();
        assertEquals("No Item selected for this template !!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        create.onBackPressed();
        assertEquals(BuildActivity.class.getName(), started(create));
    }

    @Test
    public void editShowsTheTemplateAndStoresAChangedSlotAfterConfirming() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildEditActivity.class).putExtra("idnya", "15");
        BuildEditActivity edit = Robolectric.buildActivity(BuildEditActivity.class, intent).setup().get();
        View screen = edit.getWindow().getDecorView();
        assertEquals("Granite", ((TextView) edit.findViewById(R.id.txtHeroEdit)).getText().toString());
        assertEquals(R.drawable.steel_boots, imageOf(screen, R.id.imgItemBuild1));
        assertEquals(R.drawable.item_add, imageOf(screen, R.id.imgItemBuild6));

        // Slot 6, then the Magic category, then position 1 gives mage_staff; slot 1 must keep
        // steel_boots, so editing writes only the chosen slot.
        edit.findViewById(R.id.imgItemBuild6).performClick();
        edit.findViewById(R.id.btnMagic).performClick();
        ((GridView) edit.findViewById(R.id.gridview)).performItemClick(null, 1, 0);
        edit.findViewById(R.id.material_design_floating_action_menu_item1).performClick();
        edit.findViewById(R.id.material_design_floating_action_menu_item2).performClick();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        HashMap<String, String> stored = templates().get(0);
        assertEquals("mage_staff", stored.get("templateItem6"));
        assertEquals("steel_boots", stored.get("templateItem1"));
        assertEquals(BuildActivity.class.getName(), started(edit));
    }

    @Test
    public void upgradeReplacesTheFileAndCarriesTheUsersTemplatesOver() {
        Context app = RuntimeEnvironment.getApplication();
        HeroesRepo repo = new HeroesRepo(app);
        // Mine takes id 18 after 15 and 17; with db_ver already 14 a new helper keeps the file, so
        // the deletion of 17 stays.
        repo.insertTemplate("Mine", new String[]{"war_axe", "", "", "", "", ""}, "blade");
        repo.deleteTemplate(17);
        new DataBaseHelper(app);
        assertEquals("the same version keeps the file", "[15, 18]", String.valueOf(idsOf(templates())));

        // commit writes synchronously, so the next helper reads 13 and replaces the file.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("db_ver", 13).commit();
        new DataBaseHelper(app);
        ArrayList<HashMap<String, String>> after = templates();
        // After the copy, template 17 is back while the user's row keeps id 18 and its fields, and
        // the version is raised to 14.
        assertEquals("[15, 17, 18]", String.valueOf(idsOf(after)));
        assertEquals("Mine", after.get(2).get("templateNama"));
        assertEquals("blade", after.get(2).get("templatePic"));
        assertEquals(14, PreferenceManager.getDefaultSharedPreferences(app).getInt("db_ver", 0));
    }

    @Test
    public void upgradeWhoseCopyFailsKeepsTheOldFileAndItsTemplatesForALaterStart() {
        Context app = RuntimeEnvironment.getApplication();
        new HeroesRepo(app).insertTemplate("Mine", new String[]{"war_axe", "", "", "", "", ""}, "blade");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("db_ver", 13).commit();
        // Handing the helper the system assets makes the copy fail, and the helper must then leave
        // db_ver at 13 and keep the old file with Mine in it.
        new DataBaseHelper(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets(); // holds no mobilelegend.db
            }
        });
        assertEquals(13, PreferenceManager.getDefaultSharedPreferences(app).getInt("db_ver", 0));
        assertTrue(app.getDatabasePath("mobilelegend.db").exists());

        // Opening the repository with the real context runs the pending upgrade, which now
        // succeeds and places Mine at index 2.
        assertEquals("Mine", templates().get(2).get("templateNama")); // a later start carries it over
        assertEquals(14, PreferenceManager.getDefaultSharedPreferences(app).getInt("db_ver", 0));
    }
}
