/*
 * Decodes the image file at the path in "filePath" into one bitmap, shows it, and uses the file's
 * name as the toolbar title. A null path, a missing file, a file that will not decode and running
 * out of memory during decoding all end in the same alert.
 */
package com.alsania.view.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.ActivityShowImageBinding;

import java.io.File;

/**
 * Shows a downloaded image attachment (a local file) full screen. The caller passes the file's
 * absolute path in the extra "filePath".
 */
public class ActivityShowImage extends AppCompatActivity {
    public static final String MODULE = "ActivityShowImage";
    public static String TAG = "";

    private ActivityShowImageBinding binding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShowImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.toolbarShowImage.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        binding.toolbarShowImage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String filePath = getIntent().getStringExtra("filePath");
        if (filePath != null) {
            // Only the last part of the path becomes the title, so ".../files/report.jpg" gives
            // "report.jpg". A null path leaves the title unset, and showImage then shows the
            // alert.
            binding.toolbarShowImage.setTitle(new File(filePath).getName());
        }
        showImage(filePath);
    }

    private void showImage(String filePath) {
        TAG = "showImage";
        Log.d(MODULE, TAG);
        Bitmap bitmap = null;
        try {
            // decodeFile returns null for a file it cannot decode, so the null check below covers
            // that case too.
            if (filePath != null && new File(filePath).exists()) {
                bitmap = BitmapFactory.decodeFile(filePath);
            }
        } catch (OutOfMemoryError e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
        }

        if (bitmap != null) {
            binding.imageViewShowImage.setImageBitmap(bitmap);
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Unable to open the image", 1);
        }
    } // --- showImage()
}
