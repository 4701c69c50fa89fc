/*
 * Binds a list of item maps to grid cells. Each cell shows the row's "disp" text and an image that
 * Picasso loads from the drawable resource named by the row's "name" value. Rows are read straight
 * from the list given to the constructor; getItem and getItemId do not expose them.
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

public class ItemsAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, String>> itemsnya = new ArrayList<>();
    private final Context mContext;

    public ItemsAdapter(Context context, ArrayList<HashMap<String, String>> coba) {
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

        // A recycled convertView is reused as is; the text and image are set on every call, so it
        // never keeps the previous row's content.
        if (convertView == null) {
            // get layout from items_layout.xml
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.items_layout, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview_items);
        TextView items_disp = (TextView) convertView.findViewById(R.id.textview_items_disp);

        items_disp.setText(itemsnya.get(position).get("disp"));

        Picasso.with(mContext)
                .load(getDrawableId(itemsnya.get(position).get("name")))
                .placeholder(R.drawable.ml_load_image)
                .error(R.mipmap.ic_launcher_round)
                .resize(100,100)
                .into(imageView);

        return convertView;
    }

    /**
     * Looks up a static field on R.drawable whose name equals the given string and reads its int
     * resource id. A name with no such field, or null, lands in the catch and gives -1.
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
