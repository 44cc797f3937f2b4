/*
 * Binds the activity_payment_term layout to typed references: a LinearLayout root holding three
 * Buttons and a Toolbar. Callers either use an inflate overload, which inflates the layout and
 * passes its root to bind, or call bind on a view they already have. bind resolves every child
 * once, and the binding then only holds those references as final fields without changing any
 * view.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityPaymentTermBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same LinearLayout that bind
   * was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTerm1;

  @NonNull
  public final Button btnTerm2;

  @NonNull
  public final Button btnTerm3;

  @NonNull
  public final Toolbar toolbarPaymentTerm;

  private ActivityPaymentTermBinding(@NonNull LinearLayout rootView, @NonNull Button btnTerm1,
      @NonNull Button btnTerm2, @NonNull Button btnTerm3,
      @NonNull Toolbar toolbarPaymentTerm) {
    this.rootView = rootView;
    this.btnTerm1 = btnTerm1;
    this.btnTerm2 = btnTerm2;
    this.btnTerm3 = btnTerm3;
    this.toolbarPaymentTerm = toolbarPaymentTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentTermBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to derive the root's layout params from, and
    // false means nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only serves the inflater for layout params,
    // and attaching, when asked, is done by the next step. With attachToParent true the parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentTermBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_term1;
      Button btnTerm1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTerm1 == null) {
        break missingId;
      }

      id = R.id.btn_term2;
      Button btnTerm2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTerm2 == null) {
        break missingId;
      }

      id = R.id.btn_term3;
      Button btnTerm3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTerm3 == null) {
        break missingId;
      }

      id = R.id.toolbar_payment_term;
      Toolbar toolbarPaymentTerm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPaymentTerm == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityPaymentTermBinding((LinearLayout) rootView, btnTerm1, btnTerm2, btnTerm3,
          toolbarPaymentTerm);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    // getResourceName turns it into the resource's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
