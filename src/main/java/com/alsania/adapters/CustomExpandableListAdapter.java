/*
 * Binds a list of LessonPlanGroup objects to an expandable list. Each group row shows the subject
 * name, its first letter and an arrow that turns while the group is open. Each child row shows one
 * WeekDetail: chapter, duration, the plan text when there is some, and a download button. Rows are
 * recycled through the binding kept in the root view's tag, so every bind call sets every field
 * again. A download click builds the file address with getFileUrl and passes it, with the file
 * name, to the listener.
 */
package com.alsania.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.alsania.databinding.ItemChildLessonplanBinding;
import com.alsania.databinding.ItemGroupLessonplanBinding;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.LessonPlanGroup;
import com.alsania.models.WeekDetail;

import java.util.List;
import java.util.Locale;

/**
 * The lesson plan / weekly plan of a month: one group per subject, one child per week (chapter, duration, text).
 * A week with a file (ISFILE "1") offers a button that hands the file's address and name to the listener.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private final Activity mActivity;
    /**
     * Held by reference, not copied, and read again on every call, so the owner must call
     * notifyDataSetChanged after changing it.
     */
    private final List<LessonPlanGroup> mLessonPlanGroupList;
    private final OnItemDownloadClickListener mOnItemDownloadClickListener;

    public CustomExpandableListAdapter(Activity activity, List<LessonPlanGroup> lessonPlanGroupList,
                                       OnItemDownloadClickListener onItemDownloadClickListener) {
        mActivity = activity;
        mLessonPlanGroupList = lessonPlanGroupList;
        mOnItemDownloadClickListener = onItemDownloadClickListener;
    }

    @Override
    public int getGroupCount() {
        return mLessonPlanGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<WeekDetail> weekDetails = mLessonPlanGroupList.get(groupPosition).getWeekDetailsList();
        // A group whose week list is null counts as having no children, so the list never asks
        // getChild for it.
        return weekDetails == null ? 0 : weekDetails.size();
    }

    @Override
    public LessonPlanGroup getGroup(int groupPosition) {
        return mLessonPlanGroupList.get(groupPosition);
    }

    @Override
    public WeekDetail getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this does not guard a null week list; it relies on the list view
        // asking only for positions below that count.
        return mLessonPlanGroupList.get(groupPosition).getWeekDetailsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is acceptable only because hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemGroupLessonplanBinding binding;
        if (convertView == null) {
            binding = ItemGroupLessonplanBinding.inflate(LayoutInflater.from(mActivity), parent, false);
            // The binding is stored in the tag so a recycled view can skip inflation; the cast in
            // the else branch assumes convertView was made here.
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemGroupLessonplanBinding) convertView.getTag();
        }

        String subjectName = getGroup(groupPosition).getSubjectName();
        binding.subjectName.setText(subjectName);
        // The checked state follows the expansion, so the row's checked styling marks an open
        // group.
        binding.subjectName.setChecked(isExpanded);
        // First character of the trimmed name, upper-cased in the default locale; for example "
        // maths" gives "M", and a null or blank name gives "".
        binding.subjectInitials.setText(subjectName == null || subjectName.trim().isEmpty() ? ""
                : subjectName.trim().substring(0, 1).toUpperCase(Locale.getDefault()));
        binding.arrowIcon.setRotation(isExpanded ? 180 : 0);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ItemChildLessonplanBinding binding;
        if (convertView == null) {
            binding = ItemChildLessonplanBinding.inflate(LayoutInflater.from(mActivity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemChildLessonplanBinding) convertView.getTag();
        }

        final WeekDetail weekDetail = getChild(groupPosition, childPosition);
        binding.tvChapter.setText(weekDetail.getStrChapterName());
        binding.tvWeeklyDurations.setText(weekDetail.getStrWeekDuration());

        String planText = weekDetail.getStrClassNoteText();
        // The literal text "null", in any case, is treated like missing text, so "null" or "   "
        // hides the plan section.
        boolean hasText = planText != null && !planText.trim().isEmpty() && !planText.equalsIgnoreCase("null");
        binding.tvWeeklyPlan.setText(hasText ? planText : "");
        // Both the container and the text view are hidden or shown together, so an empty plan
        // leaves no gap in the row.
        binding.lytWeeklyPlan.setVisibility(hasText ? View.VISIBLE : View.GONE);
        binding.tvWeeklyPlan.setVisibility(hasText ? View.VISIBLE : View.GONE);

        // Only the exact string "1" shows the button; any other value, including null, hides it.
        if ("1".equals(weekDetail.getStrIsFile())) {
            binding.btnDownload.setVisibility(View.VISIBLE);
            // The address is built when the button is tapped, from the WeekDetail captured for
            // this bind.
            binding.btnDownload.setOnClickListener(v ->
                    mOnItemDownloadClickListener.onItemClick(getFileUrl(weekDetail), weekDetail.getStrUrlEnd()));
        } else {
            binding.btnDownload.setVisibility(View.GONE);
            // The listener is cleared so a recycled row does not keep the previous week's download
            // action.
            binding.btnDownload.setOnClickListener(null);
        }
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The file's full address: URL, followed by the file name unless URL already ends with it.
     */
    private String getFileUrl(WeekDetail weekDetail) {
        // Both parts are trimmed, and null counts as "".
        String url = weekDetail.getStrUrl() == null ? "" : weekDetail.getStrUrl().trim();
        String fileName = weekDetail.getStrUrlEnd() == null ? "" : weekDetail.getStrUrlEnd().trim();
        // Examples: url "docs" and name "a.pdf" give "docs/a.pdf"; url "docs/" gives the same; url
        // "docs/a.pdf" is returned unchanged; an empty name returns the url as is.
        if (fileName.isEmpty() || url.endsWith(fileName)) {
            return url;
        }
        // A null or empty url with name "a.pdf" gives "/a.pdf", since "" does not end with "/".
        return url.endsWith("/") ? url + fileName : url + "/" + fileName;
    }
}
