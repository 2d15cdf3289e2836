package com.seldavik.nailart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.mirrorname.AddTextActivity;
import com.seldavik.mynamemeaning.MyNameMeaningActivity;
import com.seldavik.quotessticker.DemoSticker;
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
            case R.id.btn_nailart:
                open(MainphoeditorActivity.class);
                break;
            case R.id.btn_cake:
                open(BirthdateCackeActivity.class);
                break;
            case R.id.btn_quotes:
                open(DemoSticker.class);
                break;
            case R.id.btn_mirror:
                open(AddTextActivity.class);
                break;
            case R.id.btn_meaning:
                askNameAndGender();
                break;
            case R.id.btn_gallery:
                open(MyGallery.class);
                break;
        }
    }

    /** The name-meaning screen reads the extras "name" and "gender" ("Male" or "Female"). */
    private void askNameAndGender() {
        final View form = getLayoutInflater().inflate(R.layout.dialog_name_gender, null);
        new AlertDialog.Builder(this)
                .setTitle(R.string.entry_meaning)
                .setView(form)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = ((EditText) form.findViewById(R.id.name_input)).getText().toString().trim();
                        if (name.isEmpty()) {
                            Toast.makeText(StarterAcctivity.this, R.string.enter_name, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean male = ((RadioGroup) form.findViewById(R.id.gender_group))
                                .getCheckedRadioButtonId() == R.id.gender_male;
                        startActivity(new Intent(StarterAcctivity.this, MyNameMeaningActivity.class)
                                .putExtra("name", name)
                                .putExtra("gender", male ? "Male" : "Female"));
                    }
                })
                .show();
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
