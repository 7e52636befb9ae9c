// A stand-in for PictureSelector (com.luck.picture.lib), which no registry serves here, written from the app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The options of one pick. The system picker and camera have no grid, preview, theme or sound
 * settings, so the options for the library's own picker screen are accepted and ignored; the
 * count, crop and compression options are applied by {@link PicturePickActivity}.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean enableCrop;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean compress;
    private int minimumCompressSizeKb = 100;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Crops the picked image to the centre of {@link #withAspectRatio(int, int)}. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    /** Scales down and re-encodes as JPEG the images bigger than the minimum compress size. */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressSizeKb = kb;
        return this;
    }

    /** Compression always runs off the main thread before the result is returned. */
    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    // Options of the library's own picker screen, which the system picker does not have.

    public PictureSelectionModel theme(int styleRes) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCameraButton) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isGif(boolean showGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    /** Starts the pick; the caller's onActivityResult gets {@code requestCode} and RESULT_OK. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PicturePickActivity.class)
                .putExtra(PicturePickActivity.EXTRA_CAMERA, camera)
                .putExtra(PicturePickActivity.EXTRA_MAX,
                        selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum))
                .putExtra(PicturePickActivity.EXTRA_CROP, enableCrop)
                .putExtra(PicturePickActivity.EXTRA_RATIO_X, aspectRatioX)
                .putExtra(PicturePickActivity.EXTRA_RATIO_Y, aspectRatioY)
                .putExtra(PicturePickActivity.EXTRA_COMPRESS, compress)
                .putExtra(PicturePickActivity.EXTRA_MIN_COMPRESS_KB, minimumCompressSizeKb);
        activity.startActivityForResult(intent, requestCode);
    }
}
