package com.seldavik.nailart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.view.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My creations: a grid of the pictures saved in external storage NewCalligraphy/, newest first.
 * A tap opens the picture in ViewImages.
 */
public class MyGallery extends AppCompatActivity {
    GridView gallery_grid;
    ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.activity_my_gallery);

        gallery_grid = findViewById(R.id.gallery_grid);
        gallery_grid.setEmptyView(findViewById(R.id.gallery_empty));
        gallery_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StickerUtil.ViewImage = images.get(position);
                startActivity(new Intent(MyGallery.this, ViewImages.class));
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Reloaded on every return, so a picture deleted in ViewImages is gone from the grid. */
    @Override
    protected void onResume() {
        super.onResume();
        images = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), "NewCalligraphy").listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                if (f.isFile()) {
                    images.add(f.getAbsolutePath());
                }
            }
        }
        gallery_grid.setAdapter(new GalleryAdapter(this, images));
    }
}
