/*
 * Implements the alert binding. Each setter stores its variable, sets a dirty bit and schedules a
 * rebind, and executeBindings later copies texts and colors from the item into the four TextViews
 * and attaches click callbacks to both buttons. The bits are 0x1 item, 0x2 dialog, 0x4 listener
 * and 0x8 full refresh; only 0x1 and 0x8 change any view, because the dialog and listener are read
 * when a button is clicked. Clicks come back through _internalCallbackOnClick with the id each
 * callback was built with, and that id picks the listener method.
 */
package com.galsaren.popupdialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaren.popupdialog.BR;

public class DialogAlertBindingImpl extends DialogAlertBinding implements com.galsaren.popupdialog.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views found by plain id;
     * mapBindings finds all five views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public DialogAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 5 views, indexed as the
        // layout numbered them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root ConstraintLayout, 1 the heading, 2 the description, 3 the positive
        // button and 4 the negative button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, now that the fields hold them.
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvDescription.setTag(null);
        this.tvHeading.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galsaren.popupdialog.generated.callback.OnClickListener(this, 2);
        // mCallback1 carries id 2 and goes on btnNegative, mCallback2 carries id 1 and goes on
        // btnPositive; _internalCallbackOnClick maps those ids back to the negative and positive
        // listener methods.
        mCallback2 = new com.galsaren.popupdialog.generated.callback.OnClickListener(this, 1);
        // Schedules a first pass so the click listeners are attached even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x8 already forces every view update, so pending bits
                // add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic code set variables by BR id; returns false for ids the layout does not
        // declare, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.galsaren.popupdialog.dto.AlertDialogData) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((android.app.Dialog) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.galsaren.popupdialog.listener.StandardDialogActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is the only variable bit that makes executeBindings refresh the texts and colors.
     */
    public void setItem(@Nullable com.galsaren.popupdialog.dto.AlertDialogData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x2 triggers a rebind but changes no view; the new dialog only matters on the next
     * button click.
     */
    public void setDialog(@Nullable android.app.Dialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }
    /**
     * Like setDialog, bit 0x4 changes no view; with a null listener both buttons do nothing.
     */
    public void setListener(@Nullable com.galsaren.popupdialog.listener.StandardDialogActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a setter running meanwhile leaves its bit
        // for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPositiveButtonText = null;
        java.lang.Integer itemNegativeButtonTextColor = null;
        com.galsaren.popupdialog.dto.AlertDialogData item = mItem;
        android.app.Dialog dialog = mDialog;
        java.lang.String itemHeading = null;
        java.lang.String itemNegativeButtonText = null;
        java.lang.Integer itemHeadingTextColor = null;
        com.galsaren.popupdialog.listener.StandardDialogActionListener listener = mListener;
        java.lang.Integer itemPositiveButtonTextColor = null;
        java.lang.String itemDescription = null;
        java.lang.Integer itemDescriptionTextColor = null;

        // Mask 0x9 means item changed or full refresh. Example: setItem right after construction
        // leaves 0x8 | 0x1 = 0x9, so this block and the listener block both run; a later setDialog
        // alone leaves 0x2, and 0x2 & 0x9 = 0, so nothing here runs.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item all eight locals stay null and are still written to the views
                // below.
                if (item != null) {
                    // read item.positiveButtonText
                    itemPositiveButtonText = item.getPositiveButtonText();
                    // read item.heading
                    itemHeading = item.getHeading();
                    // read item.negativeButtonTextColor
                    itemNegativeButtonTextColor = item.getNegativeButtonTextColor();
                    // read item.positiveButtonTextColor
                    itemPositiveButtonTextColor = item.getPositiveButtonTextColor();
                    // read item.negativeButtonText
                    itemNegativeButtonText = item.getNegativeButtonText();
                    // read item.headingTextColor
                    itemHeadingTextColor = item.getHeadingTextColor();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.descriptionTextColor
                    itemDescriptionTextColor = item.getDescriptionTextColor();
                }
        }
        // Only a full refresh reattaches the click listeners; the callback objects themselves
        // never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnNegative.setOnClickListener(mCallback1);
            this.btnPositive.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNegative, itemNegativeButtonText);
            com.galsaren.popupdialog.util.TextBinder.setDialogTextColor(this.btnNegative, itemNegativeButtonTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPositive, itemPositiveButtonText);
            com.galsaren.popupdialog.util.TextBinder.setDialogTextColor(this.btnPositive, itemPositiveButtonTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, itemDescription);
            com.galsaren.popupdialog.util.TextBinder.setDialogTextColor(this.tvDescription, itemDescriptionTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeading, itemHeading);
            com.galsaren.popupdialog.util.TextBinder.setDialogTextColor(this.tvHeading, itemHeadingTextColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the callback object was built with: 2 for the negative button, 1 for
        // the positive.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener.onNegativeButtonClicked
                boolean listenerOnNegativeButtonClickedJavaLangObjectNull = false;
                // listener
                com.galsaren.popupdialog.listener.StandardDialogActionListener listener1 = mListener;
                // dialog
                android.app.Dialog dialog1 = mDialog;



                // listener.onNegativeButtonClicked((Dialog) dialog)
                listenerOnNegativeButtonClickedJavaLangObjectNull = (listener1) != (null);
                // Skips the call when no listener is set; the dialog goes through as is and is
                // null if setDialog was never called.
                if (listenerOnNegativeButtonClickedJavaLangObjectNull) {




                    listener1.onNegativeButtonClicked((android.app.Dialog) (dialog1));
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener.onPositiveButtonClicked
                boolean listenerOnPositiveButtonClickedJavaLangObjectNull = false;
                // listener
                com.galsaren.popupdialog.listener.StandardDialogActionListener listener1 = mListener;
                // dialog
                android.app.Dialog dialog1 = mDialog;



                // listener.onPositiveButtonClicked((Dialog) dialog)
                listenerOnPositiveButtonClickedJavaLangObjectNull = (listener1) != (null);
                if (listenerOnPositiveButtonClickedJavaLangObjectNull) {




                    listener1.onPositiveButtonClicked((android.app.Dialog) (dialog1));
                }
                break;
            }
        }
    }
}
