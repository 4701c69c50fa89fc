/*
 * Drives the hero screens through Robolectric: each test builds an activity with setup(), clicks
 * its views and reads back adapters, toasts and started intents. The guide screens receive their
 * hero through the "namanya" and "dispnya" extras that heroIntent supplies, and the detail screen
 * also reads "idnya". Started activities are never launched; getNextStartedActivity pops the
 * queued intent so the test can check its target class and extras.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** Heroes, hero detail, build guide and skill guide, on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Reads a TextView's text under any root, such as a row built by row(); an id naming another
     * view type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so every id in the activity's window is reachable.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so the row's own click listeners
     * can be exercised without the ListView laying it out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Every guide screen gets the same hero: the lowercase key granite and the display name
     * Granite.
     */
    private static Intent heroIntent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("namanya", "granite").putExtra("dispnya", "Granite");
    }

    @Test
    public void roleButtonsFilterTheGridAndAHeroOpensItsDetail() {
        HeroesActivity heroes = Robolectric.buildActivity(HeroesActivity.class).setup().get();
        GridView grid = (GridView) heroes.findViewById(R.id.gridview);
        // With no filter applied the grid holds all seven heroes.
        assertEquals(7, grid.getAdapter().getCount());

        int[] buttons = {R.id.btnTank, R.id.btnFighter, R.id.btnAssassin, R.id.btnMage, R.id.btnMarksman, R.id.btnSupport};
        // Expected names in stored order per button; granite appears under both Tank and Fighter,
        // and Fighter yields two heroes.
        String[] shown = {"[granite]", "[blade, granite]", "[shade]", "[ember, frost]", "[hawk]", "[willow]"};
        int primary = heroes.getResources().getColor(R.color.colorPrimary);
        int primaryDark = heroes.getResources().getColor(R.color.colorPrimaryDark);
        // Each click must both refilter dataHeroes and recolour the buttons: the pressed one gets
        // colorPrimaryDark while All keeps colorPrimary.
        for (int i = 0; i < buttons.length; i++) {
            Button button = (Button) heroes.findViewById(buttons[i]);
            button.performClick();
            ArrayList<String> names = new ArrayList<>();
            for (HashMap<String, String> hero : heroes.dataHeroes) {
                names.add(hero.get("nama"));
            }
            assertEquals(shown[i], names.toString());
            assertEquals(names.size(), grid.getAdapter().getCount());
            assertEquals(primaryDark, button.getBackgroundTintList().getDefaultColor());
            assertEquals(primary, heroes.findViewById(R.id.btnAll).getBackgroundTintList().getDefaultColor());
        }

        // The last filter was Support, leaving only willow, so position 0 must open Willow; the
        // position indexes the filtered list, not the full one.
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(heroes).getNextStartedActivity();
        assertEquals(DetailHeroActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("willow", detail.getStringExtra("namanya"));
        assertEquals("Willow", detail.getStringExtra("dispnya"));
    }

    @Test
    public void detailShowsTheHeroAndOpensBothGuidesOnEveryClick() {
        DetailHeroActivity detail = Robolectric.buildActivity(DetailHeroActivity.class, heroIntent(DetailHeroActivity.class)
                .putExtra("idnya", "1")).setup().get();
        assertEquals("Granite", text(detail, R.id.txtNamaHero));
        int[] stats = {R.id.txtHp, R.id.txtHpRegen, R.id.txtMana, R.id.txtManaRegen, R.id.txtPA, R.id.txtAS, R.id.txtMS,
                R.id.txtArmor, R.id.txtMagicRes};
        // Compared as exact text, so AS must read 0.80 with two decimals and any change in
        // formatting breaks this check.
        String[] values = {"2400", "30", "400", "10", "100", "0.80", "240", "15", "10"};
        for (int i = 0; i < stats.length; i++) {
            assertEquals(values[i], text(detail, stats[i]));
        }
        ListView skills = (ListView) detail.findViewById(R.id.list);
        assertEquals(3, skills.getAdapter().getCount());
        assertEquals("Granite Strike", text(row(skills, 0), R.id.txtNamaSkill));

        // Three rounds check that both buttons keep working after each launch; each
        // getNextStartedActivity pops one intent, so the build intent must be read before the
        // skill click queues the next.
        for (int click = 1; click <= 3; click++) {
            detail.findViewById(R.id.btnBuildGuide).performClick();
            Intent guide = shadowOf(detail).getNextStartedActivity();
            assertEquals(BuildGuideActivity.class.getName(), guide.getComponent().getClassName());
            assertEquals("granite", guide.getStringExtra("namanya"));
            detail.findViewById(R.id.btnSkillGuide).performClick();
            assertEquals(SkillGuideActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void buildGuideNamesAnItemAndSavesABuildAsATemplate() {
        BuildGuideActivity guide = Robolectric.buildActivity(BuildGuideActivity.class, heroIntent(BuildGuideActivity.class))
                .setup().get();
        assertEquals("Build Guide for Granite", text(guide, R.id.txtNamaHero));
        ListView builds = (ListView) guide.findViewById(R.id.list);
        assertEquals(2, builds.getAdapter().getCount());
        // Row 1 is Granite's second build.
        View build = row(builds, 1);
        assertEquals("Jungle Tank", text(build, R.id.txtBuildGuideDesc));

        build.findViewById(R.id.imgItemBuild1).performClick();
        assertEquals("Hunter Knife", ShadowToast.getTextOfLatestToast());

        // Saving toasts and closes the guide; the new template lands at index 2 because the
        // database starts with two templates.
        build.findViewById(R.id.btnBuildSave).performClick();
        assertEquals("Template Granite named Jungle Tank Saved !!", ShadowToast.getTextOfLatestToast());
        assertTrue(guide.isFinishing());
        HashMap<String, String> saved = new HeroesRepo(guide).getTemplateHero().get(2);
        assertEquals("Jungle Tank", saved.get("templateNama"));
        assertEquals("granite", saved.get("templatePic"));
        assertEquals("wild_spear", saved.get("templateItem6"));
    }

    @Test
    public void skillGuideShowsSpellsAndOneRowPerLevelRange() {
        SkillGuideActivity guide = Robolectric.buildActivity(SkillGuideActivity.class, heroIntent(SkillGuideActivity.class))
                .setup().get();
        assertEquals("Iron will", text(guide, R.id.txtSpell1));
        assertEquals("Dash", text(guide, R.id.txtSpell2));
        ListView rows = (ListView) guide.findViewById(R.id.list);
        String[] levels = {"Level 1 - 5 ", "Level 6 - 10 ", "Level 11 - 15 "};
        for (int i = 0; i < levels.length; i++) {
            View row = row(rows, i);
            assertEquals(levels[i], text(row, R.id.txtBuildSkillDesc));
            assertEquals("Skill " + (i + 1), text(row, R.id.txtSkillBuild1));
            // The second skill cycles: for i = 0, 1, 2 it is 1 % 3 + 1 = 2, 2 % 3 + 1 = 3 and 3 %
            // 3 + 1 = 1.
            assertEquals("Skill " + ((i + 1) % 3 + 1), text(row, R.id.txtSkillBuild2));
        }
        assertEquals(3, rows.getAdapter().getCount());
    }
}
