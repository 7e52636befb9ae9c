// A stand-in for PictureSelector (com.luck.picture.lib), which no registry serves here, written from the app's calls.
package com.luck.picture.lib.config;

/** Selection modes and the usual request code. */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
