/*
 * Lists MoodleCourse entries by full name in a RecyclerView and passes a tap to an
 * OnRecyclerItemClick, together with the tapped position and course. The course list is held by
 * reference, so the caller changes it and then notifies the adapter.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.ItemCourseBinding;
import com.alsania.listeners.OnRecyclerItemClick;
import com.alsania.models.MoodleCourse;

import java.util.List;

/**
 * The Moodle courses of the child. A tapped course goes to the listener, which opens it.
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {

    private final OnRecyclerItemClick mOnRecyclerItemClick;
    private final List<MoodleCourse> mCourseList;

    public SubjectAdapter(OnRecyclerItemClick onRecyclerItemClick, List<MoodleCourse> courseList) {
        mOnRecyclerItemClick = onRecyclerItemClick;
        mCourseList = courseList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // course is used only to bind the name; the click reads the list again at the holder's
        // current position, so it reports the course that is now in that row.
        final MoodleCourse course = mCourseList.get(position);
        holder.binding.textViewSubjectName.setText(course.getFullName());
        holder.itemView.setOnClickListener(v -> {
            int clickedPosition = holder.getAdapterPosition();
            // A tap on a holder that is no longer tied to an item (NO_POSITION) is ignored.
            if (clickedPosition != RecyclerView.NO_POSITION) {
                mOnRecyclerItemClick.onRecyclerItemClicked(clickedPosition, mCourseList.get(clickedPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mCourseList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemCourseBinding binding;

        ViewHolder(ItemCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
