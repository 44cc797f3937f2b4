/*
 * Binds a list of Messages to ListView rows. getView reuses each row's view binding, which it
 * keeps in the row's tag. It fills in the sender from the session school name, falling back to the
 * app name, then the message text and the time cut from the message date. The list is held by
 * reference, so changes the caller makes show up after notifyDataSetChanged. A null list counts as
 * empty.
 */
package com.alsania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.ListMessageItemBinding;
import com.alsania.models.Messages;

import java.util.ArrayList;

/**
 * School messages of the picked date (ActivityMessages): the sender (the school), the message and the time
 * it was sent.
 */
public class MessageGroupAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<Messages> mMessagesList;

    public MessageGroupAdapter(Context context, ArrayList<Messages> messagesList) {
        mContext = context;
        mMessagesList = messagesList;
    }

    @Override
    public int getCount() {
        // With a null list there are zero rows, so getItem and getView are never asked for a
        // position.
        return mMessagesList == null ? 0 : mMessagesList.size();
    }

    @Override
    public Messages getItem(int position) {
        return mMessagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListMessageItemBinding binding;
        // On first inflation the binding is stored as the row's tag, so a recycled convertView
        // skips inflating and only gets new text.
        if (convertView == null) {
            binding = ListMessageItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListMessageItemBinding) convertView.getTag();
        }
        Messages message = getItem(position);

        String schoolName = AppUtils.G_SCHOOL_NAME;
        // "NA" is the default AppUtils gives G_SCHOOL_NAME until the session is loaded, so it is
        // treated like a missing name.
        binding.messageSender.setText(schoolName == null || schoolName.isEmpty() || schoolName.equals("NA")
                ? mContext.getString(R.string.app_name) : schoolName);
        binding.lblShortMessage.setText(message.getMessage());
        binding.lblTime.setText(getTime(message.getMessageDate()));
        return convertView;
    }

    /**
     * The time part of "date time"; the whole text when it has no time part.
     */
    private static String getTime(String messageDate) {
        if (messageDate == null) {
            return "";
        }
        // Only the first space splits: for "X 10:15 AM" this returns "10:15 AM", keeping later
        // spaces; with no space the whole text comes back.
        int space = messageDate.indexOf(' ');
        return space >= 0 ? messageDate.substring(space + 1) : messageDate;
    }
}
