package com.evvodor.www.mobilelegendguideandbuild;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * An AppCompatActivity that keeps an action bar and still hands its list adapter to a ListView,
 * the one with id list in the screen's layout.
 */
public class ActionBarListActivity extends AppCompatActivity {

    protected void setListAdapter(ListAdapter adapter) {
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }

    /**
     * Reads an R.drawable field by name through reflection. An unknown or null name gives -1.
     */
    public int getDrawableId(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
