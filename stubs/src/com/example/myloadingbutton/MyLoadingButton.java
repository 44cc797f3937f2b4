// Stand-in for com.example.myloadingbutton.MyLoadingButton (a loading-button widget library, not
// served here): a button with the layout's android:text as its label. A click turns it to its
// loading state (a spinner in its place) and tells the listener; the app then sets it back to
// normal, done or error.
package com.example.myloadingbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MyLoadingButton extends FrameLayout {

    public interface MyLoadingButtonClick {
        void onMyLoadingButtonClick();
    }

    private final Button mButton;
    private final ProgressBar mProgress;
    private final CharSequence mLabel;
    private MyLoadingButtonClick mListener;

    public MyLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLabel = a.getText(0);
        a.recycle();

        mButton = new Button(context);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingButton();
                if (mListener != null) mListener.onMyLoadingButtonClick();
            }
        });
        showNormalButton();
    }

    public void setMyButtonClickListener(MyLoadingButtonClick listener) {
        mListener = listener;
    }

    public void showNormalButton() {
        show(mLabel, true, false);
    }

    public void showLoadingButton() {
        show("", false, true);
    }

    public void showDoneButton() {
        show("\u2713", false, false);
    }

    public void showErrorButton() {
        show("\u2717", true, false);
    }

    private void show(CharSequence text, boolean clickable, boolean loading) {
        mButton.setText(text);
        mButton.setEnabled(clickable);
        mButton.setVisibility(loading ? INVISIBLE : VISIBLE);
        mProgress.setVisibility(loading ? VISIBLE : GONE);
    }
}
