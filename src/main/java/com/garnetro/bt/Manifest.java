/*
 * Exposes one custom Android permission name as a nested string constant.
 */
package com.garnetro.bt;

public final class Manifest {
  public static final class permission {
    public static final String bt = "getui.permission.GetuiService.com.garnetro.bt";
  }
}
