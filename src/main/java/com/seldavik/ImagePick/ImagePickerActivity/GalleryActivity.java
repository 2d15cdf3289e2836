/*
 * Scans external storage once in onCreate, builds a map from each folder that holds pictures to
 * its files, and shows either a folder grid or a flat picture grid in one RecyclerView. The
 * shownImages field decides which one: null means folders, and ItemAdapter, show and onBackPressed
 * all read it. Taps go through onImageClick, which updates selectedImages and the Done label, and
 * returnResult ends the activity. A photo taken through captureImage comes back in
 * onActivityResult and is added to the picks before returning.
 */
package com.seldavik.ImagePick.ImagePickerActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.ImagePick.modelForImagePicker.Image;
import com.seldavik.ImagePick.view.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

/**
 * Picks pictures from the device's external storage, grouped by folder when folderMode is set.
 * mode 1 returns the first tap; mode 2 toggles up to limit pictures until Done. The result is
 * RESULT_OK with the Parcelable list "selectedImages"; the earlier picks sent in come preselected.
 */
public class GalleryActivity extends Activity {
    private static final int REQUEST_CAMERA = 2000;
    boolean folderMode;
    int mode, limit;
    String folderTitle, imageTitle, imageDirectory;
    /**
     * Holds picks in the order they were made; they are matched by path through Image.equals, so
     * pictures passed in through the intent show as selected.
     */
    ArrayList<Image> selectedImages;
    /** Folder path to its pictures, newest first. */
    TreeMap<String, ArrayList<Image>> folders = new TreeMap<>();
    /**
     * Holds the keys of folders, copied once after the scan in the TreeMap's sorted path order, so
     * an adapter position maps to a folder by index.
     */
    ArrayList<String> folderPaths = new ArrayList<>();
    /** The pictures on screen, or null while the folders are shown. */
    ArrayList<Image> shownImages;
    TextView title, done;
    RecyclerView recyclerView;
    /**
     * Names the file the camera is asked to write; onActivityResult checks its length to tell
     * whether a photo arrived.
     */
    File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        Intent intent = getIntent();
        folderMode = intent.getBooleanExtra("folderMode", false);
        // Defaults to 2; any mode other than 1 toggles pictures, up to 99 unless a limit is given.
        mode = intent.getIntExtra("mode", 2);
        limit = intent.getIntExtra("limit", 99);
        folderTitle = intent.getStringExtra("folderTitle");
        imageTitle = intent.getStringExtra("imageTitle");
        imageDirectory = intent.getStringExtra("imageDirectory");
        // This is null when the caller sent no earlier picks, hence the empty list below.
        selectedImages = intent.getParcelableArrayListExtra("selectedImages");
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        title = findViewById(R.id.picker_title);
        done = findViewById(R.id.picker_done);
        recyclerView = findViewById(R.id.picker_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 8, false));
        recyclerView.setAdapter(new ItemAdapter());
        View camera = findViewById(R.id.picker_camera);
        camera.setVisibility(intent.getBooleanExtra("showCamera", true) ? View.VISIBLE : View.GONE);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage();
            }
        });
        findViewById(R.id.picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });

        // The whole recursive scan runs on the main thread before the first draw; folderPaths must
        // be filled after it, because it copies the keys at that moment.
        scan(Environment.getExternalStorageDirectory());
        folderPaths.addAll(folders.keySet());
        if (folderMode) {
            show(null);
        } else {
            // Without folder mode the pictures are joined folder by folder in path order; each
            // folder's block is newest first, but the whole list is not sorted again by date.
            ArrayList<Image> all = new ArrayList<>();
            for (ArrayList<Image> images : folders.values()) {
                all.addAll(images);
            }
            show(all);
        }
    }

    /** Collects the picture files under dir, skipping hidden folders and Android/. */
    private void scan(File dir) {
        // listFiles gives null for a directory it cannot read, which quietly ends this branch.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        ArrayList<Image> images = new ArrayList<>();
        for (File f : files) {
            String name = f.getName();
            if (f.isDirectory()) {
                if (!name.startsWith(".") && !name.equals("Android")) {
                    scan(f);
                }
            } else if (name.toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                images.add(new Image(name, f.getAbsolutePath()));
            }
        }
        // A folder with no pictures of its own stays out of the map, though its subfolders were
        // already scanned and may have been added.
        if (!images.isEmpty()) {
            Collections.sort(images, new Comparator<Image>() {
                @Override
                public int compare(Image a, Image b) {
                    // Comparing b before a sorts by descending lastModified, newest first; a file
                    // that has gone reads as 0 and sorts last.
                    return Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified());
                }
            });
            folders.put(dir.getAbsolutePath(), images);
        }
    }

    private void show(ArrayList<Image> images) {
        // Null switches to the folder grid; a full data set change is needed because both the item
        // count and the kind of cell change.
        shownImages = images;
        title.setText(images == null ? folderTitle : imageTitle);
        updateDone();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void updateDone() {
        // For example, three picks read Done (3).
        done.setText(selectedImages.isEmpty() ? "Done" : "Done (" + selectedImages.size() + ")");
    }

    void onImageClick(Image image, int position) {
        // In single mode a tap replaces any preselected pictures and returns at once.
        if (mode == 1) {
            selectedImages.clear();
            selectedImages.add(image);
            returnResult();
        } else if (selectedImages.remove(image)) {
            recyclerView.getAdapter().notifyItemChanged(position);
        } else if (selectedImages.size() >= limit) {
            Toast.makeText(this, "You can select up to " + limit + " images", Toast.LENGTH_SHORT).show();
        } else {
            selectedImages.add(image);
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        updateDone();
    }

    /** RESULT_OK with the picks; with nothing picked the picker is cancelled. */
    void returnResult() {
        // If the caller preselected pictures and the user unselected them all, the result is
        // RESULT_CANCELED rather than an empty list.
        if (selectedImages.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", selectedImages));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from a folder's pictures returns to the folder grid instead of closing the picker.
        if (folderMode && shownImages != null) {
            show(null);
        } else {
            super.onBackPressed();
        }
    }

    /** Asks the system camera for a picture in Pictures/imageDirectory. */
    void captureImage() {
        // Without imageDirectory the photo goes to Pictures/Camera.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imageDirectory == null ? "Camera" : imageDirectory);
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The content URI comes from FileProvider with the authority packageName.fileprovider,
        // which has to be declared for this package; the write grant lets the camera app save to
        // it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // With no camera app only the toast is shown and the selection is unchanged.
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A zero length means the camera returned without writing the file, so the photo is
        // ignored.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            if (mode == 1) {
                selectedImages.clear();
            } else if (selectedImages.size() >= limit) {
                // A full multi selection drops its oldest pick so the photo always gets in; with
                // limit 3 and picks A, B, C the result is B, C and the photo.
                selectedImages.remove(0);
            }
            selectedImages.add(new Image(cameraFile.getName(), cameraFile.getAbsolutePath()));
            returnResult();
        }
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            final Image image;
            if (shownImages == null) {
                // In folder view the position indexes folderPaths; the cover is the folder's first
                // entry, its newest picture, and no stored list is empty.
                ArrayList<Image> images = folders.get(folderPaths.get(position));
                image = images.get(0);
                // The label is the folder's last path segment and its count; a folder Camera
                // holding 12 pictures reads Camera (12).
                holder.label.setText(new File(folderPaths.get(position)).getName() + " (" + images.size() + ")");
                // Backgrounds are reset on every bind because a holder can be reused between
                // folder and picture cells.
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                image = shownImages.get(position);
                // contains compares paths, so a picture preselected by the caller is marked here
                // too.
                boolean selected = selectedImages.contains(image);
                holder.label.setText(selected ? "Selected" : "");
                holder.itemView.setBackgroundColor(selected ? getResources().getColor(R.color.colorTheme) : Color.TRANSPARENT);
            }
            // A thumbnail of about 200 px, so big photos are not decoded in full.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size and decodes no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getPath(), options);
            // For 4000 by 3000 the short side gives 3000 / 200 = 15; any picture under 400 on its
            // short side gives 1, full size, as does an unreadable file whose size reads as -1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 200);
            options.inJustDecodeBounds = false;
            holder.thumb.setImageBitmap(BitmapFactory.decodeFile(image.getPath(), options));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a folder shows that folder's own list object as shownImages.
                    if (shownImages == null) {
                        show(folders.get(folderPaths.get(position)));
                    } else {
                        onImageClick(image, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownImages == null ? folderPaths.size() : shownImages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView thumb;
            TextView label;

            Holder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.picker_thumb);
                label = itemView.findViewById(R.id.picker_label);
            }
        }
    }
}
