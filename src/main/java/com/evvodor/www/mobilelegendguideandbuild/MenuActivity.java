/*
 * Main menu that opens the heroes, items, build or about screen when the matching button is
 * tapped. The activity itself is the click listener for all four buttons, and onClick tells them
 * apart by comparing the clicked view with the stored button fields.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnHeroes;
    Button btnItems;
    Button btnAbout;
    Button btnBuild;
    Button btnSetting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        btnHeroes = (Button)findViewById(R.id.btnHeroes);
        btnItems = (Button)findViewById(R.id.btnItems);
        btnAbout =(Button)findViewById(R.id.btnAbout);
        btnBuild = (Button)findViewById(R.id.btnBuild);

        btnHeroes.setOnClickListener(this);
        btnItems.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        btnBuild.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent objIndent;
        // Each check compares object identity, so only the tapped button's activity starts. A view
        // that is not one of these four buttons starts nothing.
        if(v==btnHeroes){
            objIndent = new Intent(getApplicationContext(),HeroesActivity.class);
            startActivity(objIndent);
        }
        if(v==btnItems){
            objIndent = new Intent(getApplicationContext(),ItemsActivity.class);
            startActivity(objIndent);
        }
        if(v==btnBuild){
            objIndent = new Intent(getApplicationContext(),BuildActivity.class);
            startActivity(objIndent);
        }
        if(v==btnAbout){
            objIndent = new Intent(getApplicationContext(),AboutActivity.class);
            startActivity(objIndent);
        }
    }
}
