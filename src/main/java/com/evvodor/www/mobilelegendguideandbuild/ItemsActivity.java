/*
 * Shows a grid of items for one category at a time and the details of the tapped item. Five
 * category buttons share one click handler. It highlights the tapped button, fetches that
 * category's rows from ItemsRepo using the button's label as the filter, and swaps in a new
 * ItemsAdapter. The grid's item listener reads dataItems at tap time, so it looks up the row at
 * that position in the category currently shown, then fills four text views with the details.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The five category buttons; their label text doubles as the category name passed to
     * ItemsRepo.
     */
    Button btnAttack, btnDefense, btnMagic, btnMovement, btnJungle;
    /**
     * Rows behind the grid. The field is reassigned on each category switch and read by the
     * item-click listener, so it must always match the adapter currently set on gridView.
     */
    ArrayList<HashMap<String, String>> dataItems;
    GridView gridView;
    TextView txtItemName, txtItemStat, txtItemDesc1, txtItemDesc2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);

        btnAttack = (Button) findViewById(R.id.btnAttack);
        btnDefense = (Button) findViewById(R.id.btnDefense);
        btnMagic = (Button) findViewById(R.id.btnMagic);
        btnMovement = (Button) findViewById(R.id.btnMove);
        btnJungle = (Button) findViewById(R.id.btnJungle);
        gridView = (GridView) findViewById(R.id.gridview);

        btnAttack.setOnClickListener(this);
        btnDefense.setOnClickListener(this);
        btnMagic.setOnClickListener(this);
        btnMovement.setOnClickListener(this);
        btnJungle.setOnClickListener(this);

        // Final so the anonymous click listener below can use it. The first list shown is the
        // category named on the attack button's label.
        final ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
        // ambil datanya
        dataItems = itemsRepo.getItemsList(btnAttack.getText().toString());

        // make new object of adapter
        ItemsAdapter itemsAdapter = new ItemsAdapter(getApplicationContext(), dataItems);
        // attach dataset to gridview
        gridView.setAdapter(itemsAdapter);

        // if items in the grid clicked
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataItems rather than the adapter, whose getItem returns
                // null; the row's "name" value is the key passed to getItemInfo.
                String namanya = dataItems.get(position).get("name");
                HashMap<String, String> detItem = itemsRepo.getItemInfo(namanya);
                // The detail views are looked up again on every tap, then take "disp", "stat",
                // "desc1" and "desc2" from the detail map.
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
     * Each branch compares v by identity with one button, so only one branch runs per tap. That
     * branch sets its button to colorPrimaryDark and the other four to colorPrimary, making the
     * tapped category the only highlighted one. It then reloads dataItems for that label and sets
     * a fresh adapter, which replaces the grid contents.
     */
    @Override
    public void onClick(View v) {
        // Tapping the already selected button still queries again and rebuilds the adapter.
        if (v == btnAttack) {
            btnAttack.setBackgroundResource(R.color.colorPrimaryDark);
            btnMovement.setBackgroundResource(R.color.colorPrimary);
            btnDefense.setBackgroundResource(R.color.colorPrimary);
            btnMagic.setBackgroundResource(R.color.colorPrimary);
            btnJungle.setBackgroundResource(R.color.colorPrimary);

            // make repository
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            // ambil datanya
            dataItems =  itemsRepo.getItemsList(btnAttack.getText().toString());
            // bikin adapter object dan kasih datanya
            ItemsAdapter itemsAdapter = new ItemsAdapter(getApplicationContext(), dataItems);
            // bikin gridview pake adapter
            gridView.setAdapter(itemsAdapter);
        }

        // The defense branch builds its own ItemsRepo, because the one from onCreate is a local of
        // that method.
        if (v == btnDefense) {
            btnAttack.setBackgroundResource(R.color.colorPrimary);
            btnMovement.setBackgroundResource(R.color.colorPrimary);
            btnDefense.setBackgroundResource(R.color.colorPrimaryDark);
            btnMagic.setBackgroundResource(R.color.colorPrimary);
            btnJungle.setBackgroundResource(R.color.colorPrimary);

            // make repository
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            // ambil datanya
            dataItems = itemsRepo.getItemsList(btnDefense.getText().toString());
            // bikin adapter object dan kasih datanya
            ItemsAdapter itemsAdapter = new ItemsAdapter(getApplicationContext(), dataItems);
            // bikin gridview pake adapter
            gridView.setAdapter(itemsAdapter);
        }

        if (v == btnMagic) {
            btnAttack.setBackgroundResource(R.color.colorPrimary);
            btnMovement.setBackgroundResource(R.color.colorPrimary);
            btnDefense.setBackgroundResource(R.color.colorPrimary);
            btnMagic.setBackgroundResource(R.color.colorPrimaryDark);
            btnJungle.setBackgroundResource(R.color.colorPrimary);

            // make repository
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            // ambil datanya
            dataItems = itemsRepo.getItemsList(btnMagic.getText().toString());
            // bikin adapter object dan kasih datanya
            ItemsAdapter itemsAdapter = new ItemsAdapter(getApplicationContext(), dataItems);
            // bikin gridview pake adapter
            gridView.setAdapter(itemsAdapter);
        }

        if (v == btnMovement) {
            btnAttack.setBackgroundResource(R.color.colorPrimary);
            btnMovement.setBackgroundResource(R.color.colorPrimaryDark);
            btnDefense.setBackgroundResource(R.color.colorPrimary);
            btnMagic.setBackgroundResource(R.color.colorPrimary);
            btnJungle.setBackgroundResource(R.color.colorPrimary);

            // make repository
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            // ambil datanya
            dataItems = itemsRepo.getItemsList(btnMovement.getText().toString());
            // bikin adapter object dan kasih datanya
            ItemsAdapter itemsAdapter = new ItemsAdapter(getApplicationContext(), dataItems);
            // bikin gridview pake adapter
            gridView.setAdapter(itemsAdapter);
        }

        // The jungle branch follows the same pattern; a new category button would need its own
        // branch that sets all five backgrounds.
        if (v == btnJungle) {
            btnAttack.setBackgroundResource(R.color.colorPrimary);
            btnMovement.setBackgroundResource(R.color.colorPrimary);
            btnDefense.setBackgroundResource(R.color.colorPrimary);
            btnMagic.setBackgroundResource(R.color.colorPrimary);
            btnJungle.setBackgroundResource(R.color.colorPrimaryDark);

            // make repository
            ItemsRepo itemsRepo = new ItemsRepo(getApplicationContext());
            // ambil datanya
            dataItems = itemsRepo.getItemsList(btnJungle.getText().toString());
            // bikin adapter object dan kasih datanya
            ItemsAdapter itemsAdapter = new ItemsAdapter(getApplicationContext(), dataItems);
            // bikin gridview pake adapter
            gridView.setAdapter(itemsAdapter);
        }
    }
}
