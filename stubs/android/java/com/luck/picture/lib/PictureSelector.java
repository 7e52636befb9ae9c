// A stand-in for PictureSelector (com.luck.picture.lib), which no registry serves here, written from the app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Entry point: {@code PictureSelector.create(activity).openGallery(...)...forResult(code)} opens
 * the system gallery or camera through {@link PicturePickActivity}; the activity's
 * onActivityResult then reads the picks with {@link #obtainMultipleResult(Intent)}.
 */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** The picked images in the result Intent; empty if there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PicturePickActivity.readResult(data);
    }
}
