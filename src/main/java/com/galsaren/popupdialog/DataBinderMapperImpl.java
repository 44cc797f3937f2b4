/*
 * Maps the library's three dialog layouts to their binding classes and back. getDataBinder turns
 * an R.layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and builds the matching Impl class. getLayoutId goes the other way, from a tag to the
 * layout id, and convertBrIdToString gives the name of a BR id. Ids that do not belong to the
 * three layouts give null, 0 or null rather than an error.
 */
package com.galsaren.popupdialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsaren.popupdialog.databinding.DialogAlertBindingImpl;
import com.galsaren.popupdialog.databinding.DialogIosBindingImpl;
import com.galsaren.popupdialog.databinding.DialogLottieBindingImpl;

import java.util.HashMap;

/**
 * The library's binder mapper, in the shape the data-binding compiler gives it: a layout id picks
 * the Impl class, after checking the root tag "layout/NAME_0" that the processed layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands for
   * a layout outside this library.
   */
  private static final int LAYOUT_DIALOGALERT = 1;

  private static final int LAYOUT_DIALOGIOS = 2;

  private static final int LAYOUT_DIALOGLOTTIE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsaren.popupdialog.R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsaren.popupdialog.R.layout.dialog_ios, LAYOUT_DIALOGIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsaren.popupdialog.R.layout.dialog_lottie, LAYOUT_DIALOGLOTTIE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. R.layout.dialog_ios gives 2 and picks the DialogIosBindingImpl branch; an unknown id
    // gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root must carry a tag: no tag throws RuntimeException, and a tag for a different
      // layout throws IllegalArgumentException naming the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGALERT: {
          if ("layout/dialog_alert_0".equals(tag)) {
            return new DialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIOS: {
          if ("layout/dialog_ios_0".equals(tag)) {
            return new DialogIosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ios is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOTTIE: {
          if ("layout/dialog_lottie_0".equals(tag)) {
            return new DialogLottieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lottie is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the library's layouts has a <merge> root, so no binding spans several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A tag not in the map gives null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 1 to 3 is not in the array and gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder classes, so each table is filled the first time it is used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR.dialog, "dialog");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.listener, "listener");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_alert_0", com.galsaren.popupdialog.R.layout.dialog_alert);
      sKeys.put("layout/dialog_ios_0", com.galsaren.popupdialog.R.layout.dialog_ios);
      sKeys.put("layout/dialog_lottie_0", com.galsaren.popupdialog.R.layout.dialog_lottie);
    }
  }
}
