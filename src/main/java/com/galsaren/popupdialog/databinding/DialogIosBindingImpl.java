/*
 * Implements the iOS-style dialog binding. Setters store a variable, set a dirty bit (0x1 item,
 * 0x2 dialog, 0x4 listener) and request a rebind, and invalidateAll sets 0x8 for a full refresh.
 * executeBindings copies the item's texts and colors into four TextViews when 0x1 or 0x8 is set,
 * and attaches the button callbacks only on 0x8. The dialog and listener are read only when a
 * button is clicked, in _internalCallbackOnClick, where the callback id chooses between the
 * negative and positive listener methods.
 */
package com.galsaren.popupdialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaren.popupdialog.BR;
import com.galsaren.popupdialog.R;

public class DialogIosBindingImpl extends DialogIosBinding implements com.galsaren.popupdialog.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts; the divider is the single view found by its id instead of a binding
     * tag, at array slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    public DialogIosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 views: the five tagged views plus the divider placed at slot 5 by
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogIosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root layout, 1 the heading, 2 the description, 3 the negative button, 4
        // the positive button and 5 the divider.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags on the mapped views; the divider has none to clear, since it was
        // found by id.
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.rootLayout.setTag(null);
        this.tvDescription.setTag(null);
        this.tvHeading.setTag(null);
        // Registers this binding on the root view so DataBindingUtil can retrieve it from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galsaren.popupdialog.generated.callback.OnClickListener(this, 1);
        // Here, unlike the alert binding, mCallback1 carries id 1 for btnNegative and mCallback2
        // id 2 for btnPositive; _internalCallbackOnClick uses the same mapping.
        mCallback2 = new com.galsaren.popupdialog.generated.callback.OnClickListener(this, 2);
        // Schedules a first pass so the buttons receive their click listeners even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x8 already enables every update block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 or 0x4, even though those change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the typed setters; an unknown id returns false, and a value of
        // the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.galsaren.popupdialog.dto.IOSDialogData) variable);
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
     * Bit 0x1 is the only variable bit that refreshes texts and colors in executeBindings.
     */
    public void setItem(@Nullable com.galsaren.popupdialog.dto.IOSDialogData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x2 asks for a rebind, yet no view depends on the dialog; it is read on the next click.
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
     * Bit 0x4 changes no view either; a null listener makes both buttons inert.
     */
    public void setListener(@Nullable com.galsaren.popupdialog.listener.StandardDialogActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Always false: with a local field count of 0 there are no observed fields to report changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags atomically, so a setter that runs during the pass keeps its
        // bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPositiveButtonText = null;
        com.galsaren.popupdialog.dto.IOSDialogData item = mItem;
        android.app.Dialog dialog = mDialog;
        java.lang.String itemHeading = null;
        java.lang.Integer itemNegativeButtonTextColor = null;
        java.lang.String itemNegativeButtonText = null;
        com.galsaren.popupdialog.listener.StandardDialogActionListener listener = mListener;
        java.lang.Integer itemPositiveButtonTextColor = null;
        java.lang.Integer itemHeadingTextColor = null;
        java.lang.String itemDescription = null;
        java.lang.Integer itemDescriptionTextColor = null;

        // 0x9 selects item change or full refresh. Example: only setListener called since the last
        // pass leaves 0x4, and 0x4 & 0x9 = 0, so neither update block runs; setItem leaves 0x1, so
        // the texts refresh but the 0x8 block does not.
        if ((dirtyFlags & 0x9L) != 0) {



                // When the item is null, all eight values stay null and are still written to the
                // views.
                if (item != null) {
                    // read item.positiveButtonText
                    itemPositiveButtonText = item.getPositiveButtonText();
                    // read item.heading
                    itemHeading = item.getHeading();
                    // read item.negativeButtonTextColor
                    itemNegativeButtonTextColor = item.getNegativeButtonTextColor();
                    // read item.negativeButtonText
                    itemNegativeButtonText = item.getNegativeButtonText();
                    // read item.positiveButtonTextColor
                    itemPositiveButtonTextColor = item.getPositiveButtonTextColor();
                    // read item.headingTextColor
                    itemHeadingTextColor = item.getHeadingTextColor();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.descriptionTextColor
                    itemDescriptionTextColor = item.getDescriptionTextColor();
                }
        }
        // Listeners are attached only on a full refresh; the callback objects are final and never
        // replaced.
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
        // Id 1 is the negative button and id 2 the positive one, matching the ids given in the
        // constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener.onNegativeButtonClicked
                boolean listenerOnNegativeButtonClickedJavaLangObjectNull = false;
                // listener
                com.galsaren.popupdialog.listener.StandardDialogActionListener listener1 = mListener;
                // dialog
                android.app.Dialog dialog1 = mDialog;



                // listener.onNegativeButtonClicked((Dialog) dialog)
                listenerOnNegativeButtonClickedJavaLangObjectNull = (listener1) != (null);
                // Without a listener the click is ignored; the dialog is forwarded as is and is
                // null if never set.
                if (listenerOnNegativeButtonClickedJavaLangObjectNull) {




                    listener1.onNegativeButtonClicked((android.app.Dialog) (dialog1));
                }
                break;
            }
            case 2: {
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
