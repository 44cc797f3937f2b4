/*
 * Binds a list of ExamMarksGroup to an expandable list with one child row per NameValueBean of
 * marks. Group rows are recycled through a view binding kept in the tag, and child rows through a
 * ChildViewHolder of four text views. A grid exam swaps the expand arrow for a download icon. That
 * icon sends a report-card address and the exam's name to the listener. Every other exam keeps the
 * arrow and clears the icon's listener.
 */
package com.alsania.adapters;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.ItemExamMarksBinding;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.ExamMarksGroup;
import com.alsania.models.NameValueBean;

import java.util.List;

/**
 * A year's exam results: one group per exam, one child per subject (mark, maximum mark, grade), then the
 * "Total" row and a blank row. An exam published as a grid (ISMOBILEGRID "1") has no subject rows; its report
 * card is offered as a PDF instead (the school service's DownloadReportCard, by school, student, year and exam
 * group), which the group's download icon hands to the listener.
 */
public class ExamMarksAdapter extends BaseExpandableListAdapter {

    private final Activity mActivity;
    private final List<ExamMarksGroup> mExamMarksList;
    private final OnItemDownloadClickListener mOnItemDownloadClickListener;

    public ExamMarksAdapter(Activity activity, List<ExamMarksGroup> examMarksList,
                            OnItemDownloadClickListener onItemDownloadClickListener) {
        mActivity = activity;
        // Held by reference; changes to it need notifyDataSetChanged.
        mExamMarksList = examMarksList;
        mOnItemDownloadClickListener = onItemDownloadClickListener;
    }

    @Override
    public int getGroupCount() {
        return mExamMarksList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<NameValueBean> subjectMarks = mExamMarksList.get(groupPosition).getSubjectMarks();
        // A group with a null marks list has no children, which is the case for a grid exam that
        // has no subject rows.
        return subjectMarks == null ? 0 : subjectMarks.size();
    }

    @Override
    public ExamMarksGroup getGroup(int groupPosition) {
        return mExamMarksList.get(groupPosition);
    }

    @Override
    public NameValueBean getChild(int groupPosition, int childPosition) {
        // There is no null guard here; it relies on getChildrenCount returning 0 for a null list.
        return mExamMarksList.get(groupPosition).getSubjectMarks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemExamMarksBinding binding;
        if (convertView == null) {
            binding = ItemExamMarksBinding.inflate(LayoutInflater.from(mActivity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            // The cast assumes the recycled view was inflated by this method, with its binding in
            // the tag.
            binding = (ItemExamMarksBinding) convertView.getTag();
        }

        final ExamMarksGroup group = getGroup(groupPosition);
        binding.textView1.setText(group.getGroupName());
        binding.textView1.setChecked(isExpanded);
        // The arrow points the other way, at 180 degrees, while the group is open.
        binding.itemArrow.setRotation(isExpanded ? 180 : 0);

        // Only the exact string "1" counts as a grid exam; null or any other value shows the arrow
        // instead.
        if ("1".equals(group.getIsMobileGrid())) {
            binding.imgDownload.setVisibility(View.VISIBLE);
            binding.itemArrow.setVisibility(View.GONE);
            binding.imgDownload.setOnClickListener(v ->
                    mOnItemDownloadClickListener.onItemClick(getReportCardUrl(group), group.getGroupName()));
        } else {
            binding.imgDownload.setVisibility(View.GONE);
            binding.itemArrow.setVisibility(View.VISIBLE);
            // The listener is cleared so a recycled non-grid row does not keep another exam's
            // download.
            binding.imgDownload.setOnClickListener(null);
        }
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            // Child rows use plain inflation with findViewById, cached in ChildViewHolder, rather
            // than a generated binding.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_exam_marks_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        NameValueBean subjectMark = getChild(groupPosition, childPosition);
        holder.tvSubject.setText(subjectMark.getName());
        holder.tvMark.setText(subjectMark.getValue());
        holder.tvMaxMark.setText(subjectMark.getMaxMark());
        holder.tvGrade.setText(subjectMark.getGrade());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Mark rows only display values; tapping them selects nothing.
        return false;
    }

    private String getReportCardUrl(ExamMarksGroup group) {
        // Each value is passed through Uri.encode, so a value such as "A B" becomes "A%20B" and an
        // "&" inside a value cannot split the query. School code and student come from the
        // AppUtils globals, which must be set before a tap.
        return AppUtils.G_SERVICE_URL + "DownloadReportCard?SchoolCode=" + Uri.encode(AppUtils.G_SCHOOLCODE)
                + "&Studentid=" + Uri.encode(AppUtils.G_USERID)
                + "&Acyear=" + Uri.encode(group.getAcYear())
                + "&GroupId=" + Uri.encode(group.getGroupId());
    }

    /**
     * Looks up the four text views once per inflated row, so rebinding a recycled row needs no
     * further searches.
     */
    static class ChildViewHolder {

        final TextView tvSubject, tvMark, tvMaxMark, tvGrade;

        ChildViewHolder(View itemView) {
            tvSubject = itemView.findViewById(R.id.textViewSubject);
            tvMark = itemView.findViewById(R.id.textViewMark);
            tvMaxMark = itemView.findViewById(R.id.textViewMaxMark);
            tvGrade = itemView.findViewById(R.id.textViewGrade);
        }
    }
}
