/*
 * Holds helpers for video work: grabbing one frame as a thumbnail, a shared cached thread pool,
 * the public DCIM Camera folder path, and logging progress as a percentage.
 */
package com.pellalio.baselib.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;

import java.io.FileDescriptor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WanTuUtils {
    public static final ExecutorService SERVICE = Executors.newCachedThreadPool();

    /**
     * 生成视频略缩图
     * @param filePath 视频路径,为 null 时使用 fd
     * @param fd 视频文件描述符
     * @param timeUs 截取帧的时间(微秒)
     * @return 截取的帧,失败时为 null
     */
    public static Bitmap createVideoThumbnail(String filePath , FileDescriptor fd , long timeUs){
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (filePath != null){
                retriever.setDataSource(filePath);
            }else{
                retriever.setDataSource(fd);
            }
            // Any error, from a bad source or from the frame grab, is swallowed and leaves bitmap
            // null; the retriever is released in every case.
            bitmap = retriever.getFrameAtTime(timeUs);
        }catch (Throwable e){
        }finally {
            try {
                retriever.release();
            }catch (Exception ex){

            }
        }
        return bitmap;
    }
    public static final String DIRECTORY =Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).toString() + "/Camera";
    public static void updateProgress(long progress , long max){
        int percent = 100;
        // Equal values give 100 directly; otherwise, for example, progress 50 of max 200 gives 25,
        // with any fraction cut off by the int cast.
        if (progress!=max){
            percent = (int) (100.0*progress/max);
        }
        Log.e("pic",percent+" %");
    }
}
