/*
 * Binds a list of item maps to cells that show only an image. Picasso loads it at 150 by 150 from
 * the drawable resource named by each row's "name" value, with a loading placeholder and a
 * fallback image on failure. It matches ItemsAdapter except for the layout, the missing text and
 * the larger image size.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemsBuildAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, String>> itemsnya = new ArrayList<>();
    private final Context mContext;

    public ItemsBuildAdapter(Context context, ArrayList<HashMap<String, String>> coba) {
        this.mContext = context;
        this.itemsnya = coba;
    }

    @Override
    public int getCount() {
        return itemsnya.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // get layout from items_build_layout.xml
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.items_build_layout, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview_items);

        // resize(150,150) sets the decoded size of each image; the placeholder shows until the
        // load ends, and the error image replaces it if the load fails.
        Picasso.with(mContext)
                .load(getDrawableId(itemsnya.get(position).get("name")))
                .placeholder(R.drawable.ml_load_image)
                .error(R.mipmap.ic_launcher_round)
                .resize(150,150)
                .into(imageView);

        return convertView;
    }

    /**
     * Same reflective lookup as in ItemsAdapter: unknown or null names give -1.
     */
    public int getDrawableId(String name){
        int id;
        try {
            id = R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }
        return id;
    }
}
