package com.seldavik.nailart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.newcalligraphy.nailartphoto.R;

import java.io.File;
import java.net.URLConnection;

/**
 * Shown after an editor saved its picture: extra "link_photo_es" is the saved file's path, or ""
 * when saving failed. Shows the picture and shares it, with the type its name gives (JPEG or PNG),
 * through the app's FileProvider.
 */
public class SaveShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        String path = getIntent().getStringExtra("link_photo_es");
        final File file = path == null || path.isEmpty() ? null : new File(path);
        TextView status = findViewById(R.id.ss_status);
        View share = findViewById(R.id.ss_share);
        if (file == null || !file.exists()) {
            status.setText("The picture could not be saved");
            share.setEnabled(false);
        } else {
            status.setText("Saved to " + file.getAbsolutePath());
            ((ImageView) findViewById(R.id.ss_image)).setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        share.setOnClickListener(v -> {
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.newcalligraphy.nailartphoto.fileprovider", file);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType(URLConnection.guessContentTypeFromName(file.getName()));
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, "Share Image"));
        });
        findViewById(R.id.ss_back).setOnClickListener(v -> finish());
    }
}
