/*
 * Shows a grid of heroes and lets the user narrow it by role with seven filter buttons. onCreate
 * loads the full list through HeroesRepo, wraps it in a HeroesAdapter and starts with the All
 * button highlighted. Each button click fetches a new list using that button's label, swaps in a
 * fresh adapter and recolours the buttons so only the clicked one uses the darker tint. The
 * dataHeroes field is shared between the filter clicks and the grid's item listener. The listener
 * reads the tapped row from that field and opens DetailHeroActivity with the row's id, name and
 * display values.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as the click listener of every filter button, so a single onClick serves all
 * seven and must tell them apart by comparing the clicked view with each button field.
 */
public class HeroesActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnAll, btnTank, btnFighter, btnAssassin, btnMage, btnMarksman, btnSupport;
    /**
     * Rows currently shown in the grid, each a map read by the keys "id", "nama" and "disp". It is
     * replaced on every filter click, and the item listener indexes it by grid position, so it has
     * to be the same list the grid's current adapter was built from.
     */
    ArrayList<HashMap<String, String>> dataHeroes;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heroes);

        btnAll = (Button) findViewById(R.id.btnAll);
        btnTank = (Button) findViewById(R.id.btnTank);
        btnFighter = (Button) findViewById(R.id.btnFighter);
        btnAssassin = (Button) findViewById(R.id.btnAssassin);
        btnMage = (Button) findViewById(R.id.btnMage);
        btnMarksman = (Button) findViewById(R.id.btnMarksman);
        btnSupport = (Button) findViewById(R.id.btnSupport);
        gridView = (GridView) findViewById(R.id.gridview);

        btnAll.setOnClickListener(this);
        btnTank.setOnClickListener(this);
        btnFighter.setOnClickListener(this);
        btnAssassin.setOnClickListener(this);
        btnMage.setOnClickListener(this);
        btnMarksman.setOnClickListener(this);
        btnSupport.setOnClickListener(this);

        // The first load passes the literal "All" rather than a button's label, and the tint set
        // at the end of onCreate highlights btnAll to match this starting filter.
        dataHeroes = new HeroesRepo(getApplicationContext()).getHeroesList("All");
        // Declared final so the anonymous item listener below is allowed to capture it.
        final HeroesAdapter heroesAdapter = new HeroesAdapter(getApplicationContext(), dataHeroes);
        gridView.setAdapter(heroesAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the field at click time, not from a captured list, so after
                // a filter click the position indexes the newly loaded list that the new adapter
                // is displaying.
                String idnya = dataHeroes.get(position).get("id");
                String namanya = dataHeroes.get(position).get("nama");
                String dispnya = dataHeroes.get(position).get("disp");

                Intent objIntent = new Intent(getApplicationContext(), DetailHeroActivity.class);
                objIntent.putExtra("idnya", idnya);
                // String.valueOf turns a missing value into the text "null" instead of a null
                // extra, whereas the id is passed as is and can arrive as null.
                objIntent.putExtra("namanya", String.valueOf(namanya));
                objIntent.putExtra("dispnya", String.valueOf(dispnya));
                heroesAdapter.notifyDataSetChanged();
                startActivity(objIntent);
            }
        });

        // Marks All as the active filter at start; the other buttons keep whatever tint the layout
        // gives them until the first click resets them.
        btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
    }

    /**
     * Runs independent if blocks, one per button; at most one matches the clicked view, and a view
     * that is none of the seven leaves the list and the tints unchanged. Each branch fetches a
     * fresh list and builds a new adapter instead of updating the old one. It then sets the
     * clicked button to colorPrimaryDark and all six others to colorPrimary, so exactly one button
     * shows as selected. Adding a filter means adding a field, registering it in onCreate, and
     * adding a branch here while also resetting the new button in every other branch.
     */
    @Override
    public void onClick(View v) {
        if(v == btnAll){
            HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
            // The filter value is the button's displayed text, so editing or translating a label
            // in the layout changes the argument handed to getHeroesList.
            dataHeroes = heroesRepo.getHeroesList(btnAll.getText().toString());
            HeroesAdapter heroesAdapter = new HeroesAdapter(getApplicationContext(), dataHeroes);
            // Setting a new adapter makes the grid rebuild its cells from the new list, and a
            // later tap reads the matching row because dataHeroes was assigned just before.
            gridView.setAdapter(heroesAdapter);

            btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
            btnTank.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnFighter.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnAssassin.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMage.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMarksman.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnSupport.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        }

        if(v == btnTank){
            HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
            dataHeroes = heroesRepo.getHeroesList(btnTank.getText().toString());
            HeroesAdapter heroesAdapter = new HeroesAdapter(getApplicationContext(), dataHeroes);
            gridView.setAdapter(heroesAdapter);

            btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnTank.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
            btnFighter.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnAssassin.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMage.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMarksman.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnSupport.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        }

        if(v == btnFighter){
            HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
            dataHeroes = heroesRepo.getHeroesList(btnFighter.getText().toString());
            HeroesAdapter heroesAdapter = new HeroesAdapter(getApplicationContext(), dataHeroes);
            gridView.setAdapter(heroesAdapter);

            btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnTank.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnFighter.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
            btnAssassin.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMage.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMarksman.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnSupport.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        }

        if(v == btnAssassin){
            HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
            dataHeroes = heroesRepo.getHeroesList(btnAssassin.getText().toString());
            HeroesAdapter heroesAdapter = new HeroesAdapter(getApplicationContext(), dataHeroes);
            gridView.setAdapter(heroesAdapter);

            btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnTank.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnFighter.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnAssassin.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
            btnMage.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMarksman.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnSupport.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        }

        if(v == btnMage){
            HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
            dataHeroes = heroesRepo.getHeroesList(btnMage.getText().toString());
            HeroesAdapter heroesAdapter = new HeroesAdapter(getApplicationContext(), dataHeroes);
            gridView.setAdapter(heroesAdapter);

            btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnTank.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnFighter.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnAssassin.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMage.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
            btnMarksman.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnSupport.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        }

        if(v == btnMarksman){
            HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
            dataHeroes = heroesRepo.getHeroesList(btnMarksman.getText().toString());
            HeroesAdapter heroesAdapter = new HeroesAdapter(getApplicationContext(), dataHeroes);
            gridView.setAdapter(heroesAdapter);

            btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnTank.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnFighter.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnAssassin.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMage.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMarksman.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
            btnSupport.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        }

        if(v == btnSupport){
            HeroesRepo heroesRepo = new HeroesRepo(getApplicationContext());
            dataHeroes = heroesRepo.getHeroesList(btnSupport.getText().toString());
            HeroesAdapter heroesAdapter = new HeroesAdapter(getApplicationContext(), dataHeroes);
            gridView.setAdapter(heroesAdapter);

            btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnTank.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnFighter.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnAssassin.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMage.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnMarksman.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
            btnSupport.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
        }
    }
}
