// A stand-in for PictureSelector (com.luck.picture.lib), which no registry serves here, written from the app's calls.
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one pick for {@link PictureSelectionModel#forResult(int)}: starts the system gallery
 * (ACTION_GET_CONTENT, else ACTION_PICK, image/*) or camera (ACTION_IMAGE_CAPTURE into a cache
 * file), copies the picked images into the app's cache dir, crops and compresses them as asked,
 * and finishes with their paths, which {@link PictureSelector#obtainMultipleResult} reads.
 */
public class PicturePickActivity extends Activity {
    static final String EXTRA_CAMERA = "com.luck.picture.lib.CAMERA";
    static final String EXTRA_MAX = "com.luck.picture.lib.MAX";
    static final String EXTRA_CROP = "com.luck.picture.lib.CROP";
    static final String EXTRA_RATIO_X = "com.luck.picture.lib.RATIO_X";
    static final String EXTRA_RATIO_Y = "com.luck.picture.lib.RATIO_Y";
    static final String EXTRA_COMPRESS = "com.luck.picture.lib.COMPRESS";
    static final String EXTRA_MIN_COMPRESS_KB = "com.luck.picture.lib.MIN_COMPRESS_KB";

    private static final String RESULT_PATHS = "com.luck.picture.lib.RESULT_PATHS";
    private static final String RESULT_CUT_PATHS = "com.luck.picture.lib.RESULT_CUT_PATHS";
    private static final String RESULT_COMPRESS_PATHS = "com.luck.picture.lib.RESULT_COMPRESS_PATHS";

    private static final String STATE_LAUNCHED = "launched";
    private static final String STATE_CAMERA_FILE = "cameraFile";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int CROP_MAX_SIDE = 2048;

    private boolean launched;
    private File cameraFile;
    private ProgressBar progress;

    /** The picks carried by a result Intent of this activity. */
    static List<LocalMedia> readResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(RESULT_PATHS);
        ArrayList<String> cutPaths = data.getStringArrayListExtra(RESULT_CUT_PATHS);
        ArrayList<String> compressPaths = data.getStringArrayListExtra(RESULT_COMPRESS_PATHS);
        if (paths == null) {
            return result;
        }
        for (int i = 0; i < paths.size(); i++) {
            LocalMedia media = new LocalMedia(paths.get(i));
            String cut = cutPaths != null && i < cutPaths.size() ? cutPaths.get(i) : "";
            String compressed = compressPaths != null && i < compressPaths.size() ? compressPaths.get(i) : "";
            if (!cut.isEmpty()) {
                media.setCut(true);
                media.setCutPath(cut);
            }
            if (!compressed.isEmpty()) {
                media.setCompressed(true);
                media.setCompressPath(compressed);
            }
            result.add(media);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        progress = new ProgressBar(this);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        root.addView(progress, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        if (savedInstanceState != null) {
            launched = savedInstanceState.getBoolean(STATE_LAUNCHED);
            String camera = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = camera == null ? null : new File(camera);
        }
        if (!launched) {
            if (isCamera() && needsCameraPermission()) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                launch();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LAUNCHED, launched);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launch();
        } else {
            Toast.makeText(this, "没有相机权限，无法拍照", Toast.LENGTH_SHORT).show();
            cancel();
        }
    }

    private boolean isCamera() {
        return getIntent().getBooleanExtra(EXTRA_CAMERA, false);
    }

    /**
     * On Android 6+ the capture Intent needs the CAMERA permission granted when the app's manifest
     * asks for it.
     */
    private boolean needsCameraPermission() {
        if (Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // our own package is always there
        }
        return false;
    }

    private void launch() {
        launched = true;
        try {
            if (isCamera()) {
                cameraFile = File.createTempFile("IMG_", ".jpg", PictureFileProvider.directory(this));
                Uri output = PictureFileProvider.uriFor(this, cameraFile);
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
                // The ClipData carries the grant to the camera app on every version.
                capture.setClipData(ClipData.newRawUri("output", output));
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(capture, REQUEST_PICK);
            } else {
                // The system picker (ACTION_GET_CONTENT, else ACTION_PICK) chooses the images in
                // this stub. PictureSelector instead shows its own album grid for choosing and
                // counting picks.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                if (maxSelect() > 1) {
                    pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                try {
                    startActivityForResult(pick, REQUEST_PICK);
                } catch (ActivityNotFoundException e) {
                    Intent gallery = new Intent(Intent.ACTION_PICK);
                    gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(gallery, REQUEST_PICK);
                }
            }
        } catch (ActivityNotFoundException | IOException e) {
            Toast.makeText(this, isCamera() ? "没有可用的相机应用" : "没有可用的相册应用", Toast.LENGTH_SHORT).show();
            cancel();
        }
    }

    private int maxSelect() {
        return Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        final File shot = isCamera() ? cameraFile : null;
        final List<Uri> picked = new ArrayList<>();
        if (shot == null) {
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount() && picked.size() < maxSelect(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        picked.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (picked.isEmpty() && data != null && data.getData() != null) {
                picked.add(data.getData());
            }
        }
        if (shot != null ? shot.length() == 0 : picked.isEmpty()) {
            cancel();
            return;
        }
        progress.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = new ArrayList<>();
                if (shot != null) {
                    result.add(process(shot));
                } else {
                    for (Uri uri : picked) {
                        File copy = copyToCache(uri);
                        if (copy != null) {
                            result.add(process(copy));
                        }
                    }
                }
                // (process and copyToCache catch their own failures, so this thread always ends
                // by delivering, and never takes the app down with an uncaught exception.)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }, "PicturePick").start();
    }

    private void deliver(ArrayList<LocalMedia> result) {
        if (isFinishing()) {
            return;
        }
        if (result.isEmpty()) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            cancel();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> cutPaths = new ArrayList<>();
        ArrayList<String> compressPaths = new ArrayList<>();
        for (LocalMedia media : result) {
            paths.add(media.getPath());
            cutPaths.add(media.isCut() ? media.getCutPath() : "");
            compressPaths.add(media.isCompressed() ? media.getCompressPath() : "");
        }
        Intent data = new Intent()
                .putStringArrayListExtra(RESULT_PATHS, paths)
                .putStringArrayListExtra(RESULT_CUT_PATHS, cutPaths)
                .putStringArrayListExtra(RESULT_COMPRESS_PATHS, compressPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void cancel() {
        if (cameraFile != null && cameraFile.length() == 0) {
            cameraFile.delete();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Copies a picked content:// (or file://) image into the cache dir; null if it can't be read. */
    private File copyToCache(Uri uri) {
        File out = null;
        try {
            out = File.createTempFile("IMG_", suffixFor(uri), PictureFileProvider.directory(this));
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            try {
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            } finally {
                in.close();
            }
            return out.length() > 0 ? out : null;
        } catch (IOException | RuntimeException e) {
            if (out != null) {
                out.delete();
            }
            return null;
        }
    }

    private String suffixFor(Uri uri) {
        String type;
        try {
            type = getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            type = null; // some providers throw instead of answering null
        }
        return "image/png".equals(type) ? ".png"
                : "image/gif".equals(type) ? ".gif"
                : "image/webp".equals(type) ? ".webp" : ".jpg";
    }

    /**
     * Crops (to the centre of the asked aspect ratio) and compresses (scaled to at most
     * COMPRESS_MAX_SIDE px, JPEG 80) as the options ask. The original file stays the path; if a
     * step fails, its copy is simply not offered.
     */
    private LocalMedia process(File file) {
        LocalMedia media = new LocalMedia(file.getAbsolutePath());
        Intent options = getIntent();
        int ratioX = options.getIntExtra(EXTRA_RATIO_X, 0);
        int ratioY = options.getIntExtra(EXTRA_RATIO_Y, 0);
        boolean crop = options.getBooleanExtra(EXTRA_CROP, false) && ratioX > 0 && ratioY > 0;
        boolean compress = options.getBooleanExtra(EXTRA_COMPRESS, false)
                && file.length() > options.getIntExtra(EXTRA_MIN_COMPRESS_KB, 0) * 1024L;
        if (!crop && !compress) {
            return media;
        }
        try {
            Bitmap bitmap = decode(file, compress ? COMPRESS_MAX_SIDE : CROP_MAX_SIDE);
            if (bitmap == null) {
                return media;
            }
            bitmap = rotateUpright(file, bitmap);
            if (crop) {
                // The crop takes the largest centred area of the asked ratio, with no crop screen.
                // PictureSelector instead opens its uCrop screen, where the user frames the crop.
                bitmap = centreCrop(bitmap, ratioX, ratioY);
                File cut = writeJpeg(bitmap, 95);
                media.setCut(true);
                media.setCutPath(cut.getAbsolutePath());
            }
            if (compress) {
                File small = writeJpeg(bitmap, 80);
                media.setCompressed(true);
                media.setCompressPath(small.getAbsolutePath());
            }
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            // keep what was made so far; the original path is always there
        }
        return media;
    }

    private static Bitmap decode(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Applies the EXIF orientation of camera photos, which re-encoding would otherwise drop. */
    private static Bitmap rotateUpright(File file, Bitmap bitmap) {
        int degrees;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException | RuntimeException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap centreCrop(Bitmap bitmap, int ratioX, int ratioY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * ratioX / ratioY);
        }
        if (cropWidth == width && cropHeight == height) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    private File writeJpeg(Bitmap bitmap, int quality) throws IOException {
        Bitmap opaque = bitmap;
        if (bitmap.hasAlpha()) {
            // JPEG has no transparency: put transparent images on white rather than black.
            opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        File out = File.createTempFile("IMG_", ".jpg", PictureFileProvider.directory(this));
        OutputStream os = new FileOutputStream(out);
        try {
            if (!opaque.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            os.close();
        }
        return out;
    }
}
