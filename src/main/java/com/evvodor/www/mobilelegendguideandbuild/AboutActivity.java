package com.evvodor.www.mobilelegendguideandbuild;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A plain screen about the app, opened from the menu.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
