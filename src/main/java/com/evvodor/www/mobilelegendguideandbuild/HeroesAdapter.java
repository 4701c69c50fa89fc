/*
 * Turns a list of hero rows into grid cells, each showing the row's "disp" text and an icon loaded
 * through Picasso. The icon's resource is found by reflection on R.drawable, using the row's
 * "nama" value plus "_icon".
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class HeroesAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The empty initial list is always replaced by the constructor argument, which is held rather
     * than copied, so later changes to the caller's list show up once the grid redraws.
     */
    private ArrayList<HashMap<String, String>> heroesnya = new ArrayList<>();

    public HeroesAdapter(Context context, ArrayList<HashMap<String, String>> coba){
        this.mContext = context;
        this.heroesnya = coba;
    }

    @Override
    public int getCount() {
        return heroesnya.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read rows from their own list, as
        // HeroesActivity does through dataHeroes.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one and inflates only when there is none;
        // the child views are found again on every call because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.heroes_layout, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview_heroes);
        TextView heroes_disp = (TextView) convertView.findViewById(R.id.textview_heroes_disp);

        heroes_disp.setText(heroesnya.get(position).get("disp"));
        Picasso.with(mContext)
                .load(getDrawableId(String.valueOf(heroesnya.get(position).get("nama")) + "_icon"))
                .placeholder(R.drawable.ml_load_image)
                .error(R.mipmap.ic_launcher_round)
                .resize(200,200)
                .into(imageView);
        return convertView;
    }

    /**
     * Reads a static int field of R.drawable by name, so a "nama" of "abc" looks up the field
     * "abc_icon". If no such field exists or reflection fails, the exception is printed and -1 is
     * returned.
     */
    public int getDrawableId(String name) {
        int iDrawableId = -1;
        try {
            iDrawableId = R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iDrawableId;
    }
}
