/*
 * Puts the quote strings from the resource array into a one-row-per-item list. A tap ends the
 * screen with RESULT_OK but no result Intent, so the chosen text reaches the caller only through
 * the static field the listener writes.
 */
package com.seldavik.quotessticker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdsIds;

/** Lists quotes; the one tapped is left in AdsIds.Quotes for the calling editor. */
public class BirthdayQuataListAcitivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_list);
        final String[] quotes = getResources().getStringArray(R.array.quotes_list);
        ListView list = findViewById(R.id.quotesList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, quotes));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // quotes is the array the adapter shows, so the tapped position indexes it
                // directly.
                AdsIds.Quotes = quotes[position];
                // RESULT_OK is set before finish so the caller's onActivityResult sees it; leaving
                // with back keeps the default RESULT_CANCELED and never touches the field.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
