/*
 * Spinner adapter that shows a label, a name and an image for each position, taken from three
 * parallel arrays. The closed spinner and its drop-down both go through getCustomView, so they
 * look the same.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private Context ctx;
    private String[] contentArray;
    private String[] namaArray;
    private Integer[] imageArray;

    /**
     * The base adapter is given objects, so its count follows that array. nama and imageArray must
     * be at least as long, or getCustomView indexes past their end.
     */
    public SpinnerAdapter(Context context, int resource, String[] objects, String[] nama, Integer[] imageArray) {
        super(context, R.layout.spinner_value_layout, R.id.spinnerTxtHero, objects);
        ctx = context;
        contentArray = objects;
        namaArray = nama;
        this.imageArray = imageArray;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }
    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call instead of reusing convertView. The array entries at
        // position then fill its three views.
        View mySpinner = inflater.inflate(R.layout.spinner_value_layout, parent, false);

        TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerTxtHero);
        main_text.setText(contentArray[position]);

        TextView main_text1 = (TextView) mySpinner.findViewById(R.id.spinnerTxtNamaHero);
        main_text1.setText(namaArray[position]);

        ImageView imgHeroes = (ImageView) mySpinner.findViewById(R.id.spinnerImgHero);
        imgHeroes.setImageResource(imageArray[position]);
            return mySpinner;
        }
}
