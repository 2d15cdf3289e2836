package com.seldavik.nailart;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.newcalligraphy.nailartphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarterAcctivityTest {
    @Test
    public void launcherShowsAnEntryForEachArea() {
        StarterAcctivity activity = Robolectric.buildActivity(StarterAcctivity.class).setup().get();
        assertEquals("Nail art", ((Button) activity.findViewById(R.id.btn_nailart)).getText().toString());
        assertEquals("Birthday cake", ((Button) activity.findViewById(R.id.btn_cake)).getText().toString());
        assertEquals("Quotes", ((Button) activity.findViewById(R.id.btn_quotes)).getText().toString());
        assertEquals("Mirror name", ((Button) activity.findViewById(R.id.btn_mirror)).getText().toString());
        assertEquals("Name meaning", ((Button) activity.findViewById(R.id.btn_meaning)).getText().toString());
        assertEquals("My creations", ((Button) activity.findViewById(R.id.btn_gallery)).getText().toString());
    }
}
