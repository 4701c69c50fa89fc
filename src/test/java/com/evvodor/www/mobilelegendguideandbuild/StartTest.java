/*
 * Checks the launch path and the menu: MainActivity counts the launch in its preferences, creates
 * mobilelegend.db and records 14 under db_ver, then starts MenuActivity and finishes itself. Each
 * menu button is checked only by the class of the intent it queues, and About by its first text.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, the menu and About. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCountsTheLaunchPreparesTheDatabaseAndOpensTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();

        // Robolectric gives each test a fresh application, so the launch counter of the first
        // start reads 1.
        assertEquals(1, app.getSharedPreferences(MainActivity.PREFS_NAME, 0).getInt(MainActivity.PREFS_KEY_BUILD, 0));
        assertTrue(app.getDatabasePath("mobilelegend.db").exists());
        assertEquals(14, PreferenceManager.getDefaultSharedPreferences(app).getInt("db_ver", 0));
        assertEquals(MenuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        int[] buttons = {R.id.btnHeroes, R.id.btnItems, R.id.btnBuild, R.id.btnAbout};
        Class<?>[] screens = {HeroesActivity.class, ItemsActivity.class, BuildActivity.class, AboutActivity.class};
        // Each click queues one intent and getNextStartedActivity pops it, so buttons and screens
        // must stay in the same order.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutTellsWhatTheAppIs() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btnAbout).performClick();
        Intent about = shadowOf(menu).getNextStartedActivity();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // Expects the About layout's root to be a TextView, the first child of the content frame.
        TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Mobile Legend Guide and Build"));
    }
}
