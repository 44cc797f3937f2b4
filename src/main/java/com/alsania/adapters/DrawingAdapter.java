/*
 * Shows a list of DrawingBean attachments, one row each. A row shows the title parsed as HTML, a
 * preview loaded by Glide, and one of three controls picked from the bean's download status. The
 * download button reports the row's current position to the listener, but only while the status is
 * 0. The caller then changes the status and notifies the adapter, so the row redraws as
 * downloading or done. The done button opens the file path stored on the bean, either through a
 * content Uri or through FileProvider.
 */
package com.alsania.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.GetFileTypeUtil;
import com.alsania.databinding.ItemVanavilDrawingBinding;
import com.alsania.listeners.OnRecyclerItemClickListener;
import com.alsania.models.DrawingBean;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Attachments of the content pages (drawings, stories, essays, poems, jokes, news). Each row shows the title,
 * a preview and its download state: 0 not downloaded (download button), 2 downloading (progress),
 * 1 downloaded (done button, which opens the saved file).
 * The download itself is started by the fragment through onRecyclerItemClick(position).
 */
public class DrawingAdapter extends RecyclerView.Adapter<DrawingAdapter.ViewHolder> {

    public static final String MODULE = "DrawingAdapter";
    /**
     * Holds the name of the running method for log lines. openFile writes it, and because it is
     * static every instance shares it.
     */
    private static String TAG = "";

    /**
     * The list is kept by reference; getItemCount treats null as empty, so no row is bound then.
     */
    private final ArrayList<DrawingBean> mDrawingList;
    private final Activity mActivity;
    /**
     * The context serves Glide, the content resolver and toasts; the activity starts the viewer
     * intents.
     */
    private final Context mContext;
    private final OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public DrawingAdapter(ArrayList<DrawingBean> drawingList, Activity activity, Context context,
                          OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mDrawingList = drawingList;
        mActivity = activity;
        mContext = context;
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemVanavilDrawingBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DrawingBean drawingBean = mDrawingList.get(position);
        ItemVanavilDrawingBinding binding = holder.mBinding;

        // Titles come from the content pages and may carry HTML entities.
        String title = drawingBean.getTitle() == null ? "" : drawingBean.getTitle();
        // FROM_HTML_MODE_LEGACY needs API 24 or higher; a null title is bound as "".
        binding.textViewTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));

        Glide.with(mContext).load(drawingBean.getUrl())
                .placeholder(R.drawable.ic_image)
                .error(R.drawable.ic_image)
                .into(binding.imageViewDrawing);

        // Every branch sets all three controls, because the holder may still show another row's
        // state. Any status other than 1 or 2 is drawn as not downloaded.
        switch (drawingBean.getDownloadStatus()) {
            case 1: // downloaded
                binding.imgViewDownload.setVisibility(View.GONE);
                binding.progressBarDownload.setVisibility(View.GONE);
                binding.imgViewDownloadDone.setVisibility(View.VISIBLE);
                break;
            case 2: // downloading
                binding.imgViewDownload.setVisibility(View.GONE);
                binding.imgViewDownloadDone.setVisibility(View.GONE);
                binding.progressBarDownload.setVisibility(View.VISIBLE);
                break;
            default: // not downloaded
                binding.imgViewDownloadDone.setVisibility(View.GONE);
                binding.progressBarDownload.setVisibility(View.GONE);
                binding.imgViewDownload.setVisibility(View.VISIBLE);
                break;
        }

        binding.imgViewDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at tap time, so a row that is already downloading or
                // done ignores the tap even if its view has not redrawn yet. The holder's current
                // position is used rather than the bound position, which may be stale after the
                // list changes.
                if (drawingBean.getDownloadStatus() == 0 && mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onRecyclerItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

        binding.imgViewDownloadDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path makes openFile return without any message.
                openFile(drawingBean.getFilePath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDrawingList == null ? 0 : mDrawingList.size();
    }

    /**
     * Opens a downloaded file in an app that can show its type. Above Android 10 DownloadService
     * gives the file as a content Uri of its Downloads entry, else as a path.
     */
    private void openFile(String filePath) {
        TAG = "openFile";
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Content Uris take their MIME type from the content resolver. Only a missing viewer app
        // is caught on this path.
        if (filePath.startsWith("content:")) {
            Uri uri = Uri.parse(filePath);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mContext.getContentResolver().getType(uri));
                // The grant lets the receiving app read the Uri without holding storage permission
                // itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "No apps found to open this attachment.", Toast.LENGTH_LONG).show();
            }
            return;
        }
        File file = new File(filePath);
        // A plain path must still exist on disk; a file deleted since the download shows "File not
        // found".
        if (!file.exists()) {
            Toast.makeText(mContext, "File not found", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The authority, package name plus ".provider", must match the FileProvider declared
            // in the manifest. A file outside its configured paths makes getUriForFile throw
            // IllegalArgumentException, which reaches the generic catch and is only logged.
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Here the MIME type comes from GetFileTypeUtil, worked out from the path.
            intent.setDataAndType(uri, GetFileTypeUtil.getFileType(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "No apps found to open this attachment.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    } // --- openFile()

    /**
     * Keeps the row's binding so binding a row needs no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemVanavilDrawingBinding mBinding;

        ViewHolder(ItemVanavilDrawingBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
