/*
 * Shows a two-column grid that holds either album covers or one album's pictures, and whether
 * mAlbum is null decides which. load picks the request from that state and passes this fragment to
 * LoadGallery or LoadImages as the listener. onGalleryLoaded then rebuilds the grid, header and
 * empty message from the same state. Tapping a cover sets mAlbum and reloads. The toolbar arrow
 * clears mAlbum and reloads when an album is open, and only pops the back stack from the album
 * view, so it first leads back to the albums.
 */
package com.alsania.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.asyncprocesses.LoadGallery;
import com.alsania.asyncprocesses.LoadImages;
import com.alsania.databinding.FragmentGalleryBinding;
import com.alsania.databinding.ItemGalleryImageBinding;
import com.alsania.listeners.GalleryListener;
import com.alsania.models.GalleryList;
import com.alsania.view.activities.ActivityHome;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The photo gallery: the albums' cover pictures (LoadGallery); an album opens its pictures
 * (LoadImages) in the same grid, and the toolbar arrow returns to the albums.
 */
public class FragmentGallery extends Fragment implements GalleryListener {

    public static final String MODULE = "FragmentGallery";
    /**
     * Each step overwrites it with its own name before logging; being static, it is shared by
     * every instance of this class.
     */
    public static String TAG = "";

    private Context mContext;
    private FragmentGalleryBinding mBinding;
    /** The album whose pictures are shown; null while the albums are shown. */
    private GalleryList mAlbum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        mBinding = FragmentGalleryBinding.inflate(inflater, container, false);
        // The header and toolbar are static views of ActivityHome, so this fragment takes them
        // over each time its view is created, and they stay this way until another screen sets
        // them.
        ActivityHome.mHeader.setText("Gallery");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> {
            if (mAlbum != null) {
                mAlbum = null;
                load();
            } else {
                getParentFragmentManager().popBackStack();
            }
        });
        mBinding.swiperefresh.setOnRefreshListener(() -> {
            // The spinner is stopped at once rather than when the reply arrives, so a pull only
            // triggers a new load.
            mBinding.swiperefresh.setRefreshing(false);
            load();
        });
        load();
        return mBinding.getRoot();
    }

    /** Loads the albums, or the pictures of the open album. */
    private void load() {
        TAG = "load";
        Log.d(MODULE, TAG);
        // When offline nothing is requested, and the grid keeps whatever it showed before.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(mBinding.getRoot(), getResources().getString(R.string.no_internet_connection));
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("SchoolCode", AppUtils.G_SCHOOLCODE));
        // Albums are requested by school, class and student; pictures only by school and the open
        // album's child id.
        if (mAlbum == null) {
            params.add(new BasicNameValuePair("ClassId", AppUtils.G_CLASSID));
            params.add(new BasicNameValuePair("StudentId", AppUtils.G_USERID));
            new LoadGallery(getActivity(), this, params, AppUtils.G_SERVICE_URL + "GetGallery").execute();
        } else {
            params.add(new BasicNameValuePair("AlbumId", mAlbum.getChildId()));
            new LoadImages(getActivity(), this, params, AppUtils.G_SERVICE_URL + "GetGalleryImages").execute();
        }
    }

    @Override
    public void onGalleryLoaded(boolean success, ArrayList<GalleryList> galleryList, int code) {
        TAG = "onGalleryLoaded";
        Log.d(MODULE, TAG + " code " + code);
        // The reply can arrive after onDestroyView has cleared the binding, and it is then
        // dropped.
        if (mBinding == null) return;
        // Only code decides; the success flag is not read. Any code other than 1 is treated as no
        // data, so a code of 0 with three items still shows an empty grid and the empty message.
        if (code != 1) galleryList = new ArrayList<>();
        ActivityHome.mHeader.setText(mAlbum == null ? "Gallery" : "Gallery " + mAlbum.getYear());
        mBinding.txtNoGallery.setText(mAlbum == null ? "No albums available" : "No pictures in this album");
        mBinding.txtNoGallery.setVisibility(galleryList.isEmpty() ? View.VISIBLE : View.GONE);
        // A fresh layout manager and adapter are set on every reply, so switching between albums
        // and pictures never keeps the previous list.
        mBinding.recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.recyclerview.setAdapter(new GalleryAdapter(galleryList, mAlbum == null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /** Album covers, or the pictures of the open album; a cover opens its album. */
    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private final List<GalleryList> mItems;
        /**
         * True when the items are album covers, which open their album on tap; false for pictures,
         * which get no tap action.
         */
        private final boolean mAlbums;

        GalleryAdapter(List<GalleryList> items, boolean albums) {
            mItems = items;
            mAlbums = albums;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemGalleryImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final GalleryList item = mItems.get(position);
            // The placeholder drawable is shown until Glide has loaded the item's image.
            Glide.with(mContext).load(item.getImageUrl()).placeholder(R.drawable.ic_image).into(holder.mBinding.imgAndroid);
            if (mAlbums) {
                holder.itemView.setOnClickListener(v -> {
                    // The tapped cover becomes the open album; load then fetches its pictures, and
                    // the reply replaces this adapter.
                    mAlbum = item;
                    load();
                });
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemGalleryImageBinding mBinding;

            ViewHolder(ItemGalleryImageBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
