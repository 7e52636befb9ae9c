package com.belvenia.belvenia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name string; its suffix is this app's package name.
     */
    public static final String belvenia = "getui.permission.GetuiService.com.belvenia.belvenia";
  }
}
