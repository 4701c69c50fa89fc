/*
 * Checks the item screen: each category button refills dataItems and the grid, and tapping a cell
 * fills the detail texts on the same screen rather than opening another.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Items, on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    @Test
    public void categoryButtonsFillTheGridAndAnItemShowsItsDetails() {
        ItemsActivity items = Robolectric.buildActivity(ItemsActivity.class).setup().get();
        GridView grid = (GridView) items.findViewById(R.id.gridview);
        int[] buttons = {R.id.btnAttack, R.id.btnDefense, R.id.btnMagic, R.id.btnMove, R.id.btnJungle};
        String[] first = {"long_bow", "stone_plate", "crystal_orb", "steel_boots", "hunter_knife"};
        // Every category holds exactly two items here, and dataItems keys each by its
        // resource-style name, not its display name.
        for (int i = 0; i < buttons.length; i++) {
            items.findViewById(buttons[i]).performClick();
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals(first[i], items.dataItems.get(0).get("name"));
        }

        // Jungle was pressed last, so position 1 is its second item, Wild Spear, whose four texts
        // are checked.
        grid.performItemClick(null, 1, 0);
        assertEquals("Wild Spear", ((TextView) items.findViewById(R.id.txtItemName)).getText().toString());
        assertEquals("+20 Physical Attack", ((TextView) items.findViewById(R.id.txtItemStat)).getText().toString());
        assertEquals("Unique Passive - Wild: a hit on a creep slows it.",
                ((TextView) items.findViewById(R.id.txtItemDesc1)).getText().toString());
        assertEquals("An upgraded jungle weapon.", ((TextView) items.findViewById(R.id.txtItemDesc2)).getText().toString());
    }
}
