/*
 * Shows two name fields and a native ad slot. Tapping the next button sends the trimmed names to
 * MirrorTextActivity as extras "real_txt" and "real_txt2", then asks the ad handler to show an
 * interstitial. The handler is built and its interstitial requested in onCreate, before the click
 * listener that uses it can run.
 */
package com.seldavik.mirrorname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdRequestHandler;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.view.StatusBarUtil;

public class AddTextActivity extends Activity {

    public final String TAG = AddTextActivity.class.getSimpleName();
    EditText inputtext,inputtext2;
    Context context;
    ImageView next_btn;
    Toolbar toolbar;
    private AdRequestHandler adhandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);

        setContentView(R.layout.activity_enter_name);
        // Created here so that adhandler is non-null whenever the next button's listener calls
        // showInterstitial.
        adhandler = new AdRequestHandler(AdsIds.InterStialAdmob1, AddTextActivity.this, AddTextActivity.this);
        adhandler.loadrequestIntrestial(getApplicationContext());
        adhandler.requestIntrestial_handler(AddTextActivity.this);

        LinearLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        AdRequestHandler.NativeAdmob(AddTextActivity.this, AdsIds.AdmobNative5, fl_adplaceholder);


        context = this;
        inputtext = findViewById(R.id.inputtext);
        inputtext2 = findViewById(R.id.inputtext2);
        next_btn = findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    String txt = inputtext.getText().toString();
                    String txt2 = inputtext2.getText().toString();
                    // Lengths are checked before trimming. A field holding only spaces therefore
                    // counts as filled and is sent as an empty string. The toast appears only when
                    // both fields are empty.
                    if ((txt2.length() <= 0 && txt.length() <= 0)) {
                        Toast.makeText(getApplicationContext(), "Please enter at least one name", Toast.LENGTH_LONG).show();
                    } else {
                        // The extras are read by MirrorTextActivity under these exact keys.
                        Intent i = new Intent(AddTextActivity.this, MirrorTextActivity.class);
                        i.putExtra("real_txt", txt.trim());
                        i.putExtra("real_txt2", txt2.trim());
                        startActivity(i);
                        // The next activity is started first, then the interstitial is asked to
                        // show.
                        adhandler.showInterstitial();
                    }
                }catch (Exception e){
                    // Any exception while reading the fields or starting the activity is only
                    // printed, and the user gets no message.
                    e.printStackTrace();
                }
            }
        });
    }
}
