/*
 * Integer ids of the binding variables dialog, item and listener, used as keys by the mapper's
 * lookups.
 */
package com.galsaren.popupdialog;

/**
 * Variable ids of the library's binding layouts, in the alphabetical order the data-binding
 * compiler gives them; the Impl classes dispatch setVariable on them.
 */
public class BR {
  public static final int dialog = 1;

  public static final int item = 2;

  public static final int listener = 3;
}
