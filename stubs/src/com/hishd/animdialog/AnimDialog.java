// Stand-in for com.hishd.animdialog.AnimDialog (an animated-dialog widget library, not served
// here): a dialog with a Lottie animation from the app's assets, a title, a content text and one
// button, built through the chain the app calls. Colours are colour resources.
package com.hishd.animdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.airbnb.lottie.LottieAnimationView;

public class AnimDialog {

    public interface AnimOnClickListener {
        void onClicked(Dialog dialog);
    }

    private final Context mContext;
    private String mAnimation;
    private int mBackgroundColor;
    private int mButton1BackgroundColor;
    private String mTitle;
    private int mTitleColor;
    private String mContent;
    private int mContentColor;
    private String mButton1Text;
    private int mButton1Icon;
    private boolean mButton1Dismisses;
    private AnimOnClickListener mButton1Listener;

    public AnimDialog(Context context) {
        mContext = context;
    }

    /** Starts a dialog with a single button. */
    public AnimDialog createAnimatedSingleDialog() {
        return this;
    }

    /** A Lottie JSON file in the app's assets. */
    public AnimDialog setAnimation(String assetName) {
        mAnimation = assetName;
        return this;
    }

    public AnimDialog setBackgroundColor(int colorRes) {
        mBackgroundColor = colorRes;
        return this;
    }

    public AnimDialog setButton1BackgroundColor(int colorRes) {
        mButton1BackgroundColor = colorRes;
        return this;
    }

    public AnimDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AnimDialog setTitleColor(int colorRes) {
        mTitleColor = colorRes;
        return this;
    }

    public AnimDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public AnimDialog setContentColor(int colorRes) {
        mContentColor = colorRes;
        return this;
    }

    /**
     * The button: its text, an icon drawable shown before the text (0 for none), whether a click
     * also closes the dialog, and what a click does.
     */
    public AnimDialog setButton1(String text, int iconRes, boolean dismissOnClick, AnimOnClickListener listener) {
        mButton1Text = text;
        mButton1Icon = iconRes;
        mButton1Dismisses = dismissOnClick;
        mButton1Listener = listener;
        return this;
    }

    public Dialog show() {
        final Dialog dialog = new Dialog(mContext);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        if (mBackgroundColor != 0) root.setBackgroundColor(color(mBackgroundColor));

        if (mAnimation != null) {
            LottieAnimationView animation = new LottieAnimationView(mContext);
            animation.setAnimation(mAnimation);
            animation.playAnimation();
            root.addView(animation, new LinearLayout.LayoutParams(pad * 6, pad * 6));
        }

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        if (mTitleColor != 0) title.setTextColor(color(mTitleColor));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(mContext);
        content.setText(mContent);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, pad / 2, 0, pad);
        if (mContentColor != 0) content.setTextColor(color(mContentColor));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mButton1Text != null) {
            Button button = new Button(mContext);
            button.setText(mButton1Text);
            if (mButton1Icon != 0) button.setCompoundDrawablesWithIntrinsicBounds(mButton1Icon, 0, 0, 0);
            if (mButton1BackgroundColor != 0) {
                int background = color(mButton1BackgroundColor);
                button.setBackgroundColor(background);
                button.setTextColor(ColorUtils.calculateLuminance(background) < 0.5 ? Color.WHITE : Color.BLACK);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mButton1Listener != null) mButton1Listener.onClicked(dialog);
                    if (mButton1Dismisses) dialog.dismiss();
                }
            });
            root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }
}
