/*
 * Shows each string of a list as styled HTML in a ListView row, and reuses rows through the
 * binding kept in each row view's tag.
 */
package com.alsania.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.alsania.databinding.ItemKnowYourChildBinding;

import java.util.List;

/**
 * "Know your child" answers of FragmentKnowMyChild. Each entry is a question with its answer in HTML markup,
 * e.g. "1. Name : &lt;font color='#FB7002'&gt;value&lt;/font&gt;", shown with the markup applied.
 */
public class KnowYourChildAdapter extends ArrayAdapter<String> {

    public KnowYourChildAdapter(Context context, List<String> items) {
        // Resource id 0 is passed because getView inflates its own binding, so ArrayAdapter never
        // uses a resource of its own.
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemKnowYourChildBinding binding;
        // A recycled row already carries its binding as its tag, which saves a new inflate.
        if (convertView == null) {
            binding = ItemKnowYourChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemKnowYourChildBinding) convertView.getTag();
        }
        String item = getItem(position);
        // A null item shows as empty text.
        binding.textViewKnowYourChild.setText(Html.fromHtml(item == null ? "" : item, Html.FROM_HTML_MODE_LEGACY));
        return convertView;
    }
}
