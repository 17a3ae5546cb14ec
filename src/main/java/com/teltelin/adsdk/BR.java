/*
 * Assigns fixed integer ids to the data-binding variable names used by this module's layouts,
 * starting with _all at zero.
 */
package com.teltelin.adsdk;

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
