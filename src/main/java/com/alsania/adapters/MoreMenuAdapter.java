/*
 * Adapts a list of MoreMenuModel entries to rows that show only each entry's title. A row's view
 * binding is reused through the row's tag. Item ids are positions, and a null list shows no rows.
 */
package com.alsania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alsania.databinding.ListItemMoreMenuBinding;
import com.alsania.models.MoreMenuModel;

import java.util.List;

/**
 * Entries of a "more" menu, for a ListView (the settings pop-up) or a GridView. The screen handles taps with
 * an AdapterView.OnItemClickListener: getItem(position) gives the tapped MoreMenuModel.
 */
public class MoreMenuAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MoreMenuModel> mMenuList;

    public MoreMenuAdapter(Context context, List<MoreMenuModel> menuList) {
        mContext = context;
        mMenuList = menuList;
    }

    @Override
    public int getCount() {
        return mMenuList == null ? 0 : mMenuList.size();
    }

    @Override
    public MoreMenuModel getItem(int position) {
        return mMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an entry's id shifts when entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemMoreMenuBinding binding;
        // Rows are inflated only here, so a recycled convertView always carries a
        // ListItemMoreMenuBinding in its tag and the cast holds.
        if (convertView == null) {
            binding = ListItemMoreMenuBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListItemMoreMenuBinding) convertView.getTag();
        }
        // Only the title is bound; any other field of MoreMenuModel has no effect on the row.
        binding.lblMoreTitle.setText(getItem(position).getTitle());
        return convertView;
    }
}
