/*
 * Shows one saved image, whose path is read from StickerUtil.ViewImage, and lets the user delete
 * or share it. onCreate sets the status bar colour, the entry animation and the layout, then
 * requests an interstitial ad and loads a banner. It then shows the image and wires the delete,
 * share and back buttons. Delete removes the file, rescans its path, opens MyGallery and closes
 * this screen. Share sends the file as a content URI through the system chooser.
 */
package com.seldavik.nailart;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdRequestHandler;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.view.StatusBarUtil;

import java.io.File;

public class ViewImages extends AppCompatActivity {
	ImageView ViewImage;
	LinearLayout delete,share;
	ActionBar actionBar;
	AdRequestHandler adhandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);

		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		setContentView(R.layout.activity_view_images);



		// The interstitial is requested here so that it is ready to show after a delete later in
		// this screen's life.
		adhandler = new AdRequestHandler(AdsIds.InterStialAdmob1, this,ViewImages.this);
		adhandler.loadrequestIntrestial(getApplicationContext());
		adhandler.requestIntrestial_handler(this);

		AdsIds.LoadBannerAll(this, getString(R.string.banner_home_footer), AdsIds.FacebookBanner1);


		ViewImage=findViewById(R.id.ViewImage);
		// The same string is used as a File path in the delete and share handlers, so it is
		// expected to be a plain file-system path.
		ViewImage.setImageURI(android.net.Uri.parse(StickerUtil.ViewImage));

		delete=findViewById(R.id.delete);
		share=findViewById(R.id.share);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				File fdelete = new File(StickerUtil.ViewImage);
				// If no file exists at the path, nothing is deleted and only the toast below is
				// shown.
				if (fdelete.exists()) {
					fdelete.delete();
					String path = fdelete.toString();
					// Rescanning the deleted path lets the media store drop its entry, so gallery
					// apps stop listing the image; the completion callback does nothing.
					MediaScannerConnection.scanFile(getApplicationContext(),
							new String[]{path},
							null,
							new MediaScannerConnection.OnScanCompletedListener() {
								public void onScanCompleted(String path, Uri uri) {


								}
							});
					// Opens the gallery and finishes this activity, so going back cannot return to
					// the deleted image.
					startActivity(new Intent(getApplicationContext(),MyGallery.class));
					finish();
					adhandler.showInterstitial();
				}
				else
				{
					Toast.makeText(getApplicationContext(),"file not Deleted ",Toast.LENGTH_LONG).show();
				}
			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				final String appName = getResources().getString(R.string.app_name);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);

				Uri uri = null;
				// FileProvider turns the path into a content URI under this authority;
				// getUriForFile throws IllegalArgumentException if the file lies outside the
				// directories configured for that provider.
				uri = FileProvider.getUriForFile(getApplicationContext(), "com.newcalligraphy.nailartphoto.fileprovider", new File(StickerUtil.ViewImage));

				shareIntent.setType("image/jpg");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				// The chooser lists the apps that accept an image/jpg stream and is shown on every
				// share.
				startActivity(Intent.createChooser(shareIntent, "Share Image"));

			}
		});

		LinearLayout back=findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

	}

	/**
	 * Back only finishes this activity; the layout's back button calls this method too.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
