/*
 * Shows the settings layout with two actions: the back button finishes this activity, which
 * returns to whichever screen started it, and the privacy-policy text sends an ACTION_VIEW intent
 * for the URI held in the privacyPolicy string.
 */
package com.example.videodownloader.tik.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.takatakvideodownloader.videodownloaderfortakatak.R;

/**
 * Settings screen: a back button and the privacy policy, opened in a browser.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacyPolicy))));
            }
        });
    }
}
