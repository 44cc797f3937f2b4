/*
 * Reads a passcode from four single-digit boxes, then either clears the stored passcode or stores
 * a new one, depending on AppUtils.PASSCODE_STATUS. A DigitWatcher on each box moves focus forward
 * and, from the last box, hands the joined digits to onPasscodeEntered. That method empties the
 * boxes, then compares the entry with AppUtils.PASSCODE to turn it off. Otherwise it keeps a first
 * entry in mFirstPasscode and requires the same digits again before saving through
 * AppPasscodeHelper. Both the database and the static AppUtils fields are updated before the
 * screen closes.
 */
package com.alsania.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.FragmentPasscodeBinding;
import com.alsania.models.Passcode;
import com.alsania.repository.database.AppPasscodeHelper;
import com.alsania.view.activities.ActivityHome;

/**
 * Sets the app's 4-digit passcode (typed twice) when none is set, or clears it after the current
 * one is typed. Opened from Settings when the passcode switch is turned on or off.
 */
public class FragmentPasscode extends Fragment {

    public static final String MODULE = "FragmentPasscode";
    /**
     * Each step overwrites it with its own name before logging; it is static and shared.
     */
    public static String TAG = "";

    private Context mContext;
    private FragmentPasscodeBinding mBinding;
    private EditText[] mDigits;
    /** The passcode typed first, while a new one is being set; null before that. */
    private String mFirstPasscode;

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
        mBinding = FragmentPasscodeBinding.inflate(inflater, container, false);
        ActivityHome.mHeader.setText("Passcode");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());

        // The array order is the typing order, and each watcher's index points into it.
        mDigits = new EditText[]{mBinding.txtPasscode1, mBinding.txtPasscode2, mBinding.txtPasscode3, mBinding.txtPasscode4};
        for (int i = 0; i < mDigits.length; i++) {
            mDigits[i].addTextChangedListener(new DigitWatcher(i));
        }
        // The prompt follows the status at the moment the view is created.
        mBinding.txtPasscode.setText(AppUtils.PASSCODE_STATUS ? "Enter your passcode to turn it off" : "Enter a new passcode");
        mBinding.txtNoMatchingPasscode.setVisibility(View.GONE);
        return mBinding.getRoot();
    }

    /**
     * Runs once all four digits are typed.
     */
    private void onPasscodeEntered(String passcode) {
        TAG = "onPasscodeEntered";
        Log.d(MODULE, TAG);
        // The boxes are emptied first so every outcome restarts entry at the first box. The
        // emptying fires the watchers with empty text, which they ignore, so it cannot resubmit.
        clearDigits();
        if (AppUtils.PASSCODE_STATUS) {
            // For example, with 1234 stored, typing 1234 turns the passcode off, while typing 1243
            // only shows the mismatch line and waits for another try.
            if (passcode.equals(AppUtils.PASSCODE)) {
                new AppPasscodeHelper(mContext).deletePasscode();
                AppUtils.PASSCODE = "";
                AppUtils.PASSCODE_STATUS = false;
                done("Passcode turned off");
            } else {
                mBinding.txtNoMatchingPasscode.setVisibility(View.VISIBLE);
            }
        } else if (mFirstPasscode == null) {
            mFirstPasscode = passcode;
            mBinding.txtNoMatchingPasscode.setVisibility(View.GONE);
            mBinding.txtPasscode.setText("Enter the passcode again");
        } else if (mFirstPasscode.equals(passcode)) {
            new AppPasscodeHelper(mContext).addPasscode(new Passcode(passcode));
            AppUtils.PASSCODE = passcode;
            AppUtils.PASSCODE_STATUS = true;
            done("Passcode set");
        } else {
            mFirstPasscode = null;
            mBinding.txtNoMatchingPasscode.setVisibility(View.VISIBLE);
            mBinding.txtPasscode.setText("Enter a new passcode");
        }
    }

    /**
     * Shows the result briefly and leaves the screen by popping the back stack.
     */
    private void done(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        getParentFragmentManager().popBackStack();
    }

    private void clearDigits() {
        for (EditText digit : mDigits) digit.getText().clear();
        mDigits[0].requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /** Moves to the next box after a digit, and hands over the passcode after the last one. */
    private class DigitWatcher implements TextWatcher {
        private final int mIndex;

        DigitWatcher(int index) {
            mIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text comes from deleting a digit or from clearDigits; it neither moves focus
            // nor submits.
            if (editable.length() == 0) return;
            // Boxes 0 to 2 only pass focus on; only the last box can submit.
            if (mIndex < mDigits.length - 1) {
                mDigits[mIndex + 1].requestFocus();
                return;
            }
            StringBuilder passcode = new StringBuilder();
            for (EditText digit : mDigits) passcode.append(digit.getText());
            // Joined text shorter than four means an earlier box is empty. For example, 1, empty,
            // 3, 4 gives "134", and nothing is submitted.
            if (passcode.length() == mDigits.length) onPasscodeEntered(passcode.toString());
        }
    }
}
