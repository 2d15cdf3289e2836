/*
 * Blurs a bitmap on a background thread and shows the result in an image view. The AsyncTask
 * callbacks run in order: onPreExecute shows a non-cancelable progress dialog on the UI thread,
 * doInBackground replaces the stored bitmap with a GPU Gaussian-blurred copy, and onPostExecute
 * dismisses the dialog and puts the stored bitmap into the view.
 */
package com.seldavik.mynamemeaning;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.newcalligraphy.nailartphoto.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

public class BlurOperationNameBirthdateAsync extends AsyncTask<String, Void, String> {
    private Activity context;
    /**
     * Holds the input bitmap until doInBackground overwrites it with the blurred one, which
     * onPostExecute then displays.
     */
    private Bitmap btmp;
    private ProgressDialog progressDialog;
    private ImageView background_blur;


    public BlurOperationNameBirthdateAsync(MyNameMeaningActivity context, Bitmap btmp, ImageView background_blur) {
        this.context = context;
        this.btmp = btmp;
        this.background_blur = background_blur;
    }


    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("" + context.getResources().getString(R.string.app_name));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public String doInBackground(String... params) {
        btmp = gaussinBlur(context, btmp);
        // onPostExecute does not read the returned string; it takes its image from the field.
        return "yes";
    }


    @Override
    public void onPostExecute(String result) {
        progressDialog.dismiss();
        background_blur.setImageBitmap(btmp);
    }

    /**
     * If building the filter or rendering throws an exception or runs out of memory, the trace is
     * printed and the unblurred input is returned, so the view still receives an image.
     */
    private Bitmap gaussinBlur(Activity activity, Bitmap imageBitmap) {
        try {
            GPUImage mGPUImage = new GPUImage(activity);
            GPUImageGaussianBlurFilter gpuImageGaussianBlurFilter = new GPUImageGaussianBlurFilter();
            mGPUImage.setFilter(gpuImageGaussianBlurFilter);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(gpuImageGaussianBlurFilter);
            adjuster.adjust(100);
            mGPUImage.requestRender();
            imageBitmap = mGPUImage.getBitmapWithFilterApplied(imageBitmap);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return imageBitmap;

    }

}
