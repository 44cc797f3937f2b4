/*
 * Hands DataBindingUtil one mapper for the whole app, with the popupdialog library's mapper merged
 * in so that library's data-bound layouts can still inflate.
 */
package androidx.databinding;

/**
 * The app's binder mapper, which DataBindingUtil loads by this name (the data-binding compiler
 * would generate it): the app's own layouts use view binding, so it only merges the mapper of the
 * com.galsaren.popupdialog layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galsaren.popupdialog.DataBinderMapperImpl());
  }
}
