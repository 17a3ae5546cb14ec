/*
 * Integer IDs that the data-binding classes compare against; ActivityAccountBindingImpl checks
 * _all in its change handler.
 */
package com.belvavex.views;

public class BR {
  public static final int _all = 0;

  public static final int dailymeter = 1;

  public static final int list = 2;

  public static final int loader = 3;

  public static final int mAd = 4;

  public static final int name = 5;

  public static final int swagbucksapps = 6;

  public static final int user = 7;
}
