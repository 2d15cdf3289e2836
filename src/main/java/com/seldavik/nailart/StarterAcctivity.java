package com.seldavik.nailart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.view.StatusBarUtil;

/** The launcher: one entry for each editor and for the saved pictures. */
public class StarterAcctivity extends AppCompatActivity implements View.OnClickListener {
    /** A native ad loaded ahead for the sticker picker; nothing loads one. */
    public static UnifiedNativeAd nativeAd1;
    /** True when a background was chosen before the quotes editor opens. */
    public static boolean flagSelectBg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.activity_starter);
        findViewById(R.id.btn_nailart).setOnClickListener(this);
        findViewById(R.id.btn_cake).setOnClickListener(this);
        findViewById(R.id.btn_quotes).setOnClickListener(this);
        findViewById(R.id.btn_mirror).setOnClickListener(this);
        findViewById(R.id.btn_meaning).setOnClickListener(this);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
