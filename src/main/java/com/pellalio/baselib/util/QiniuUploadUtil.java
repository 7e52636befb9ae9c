/*
 * Uploads a batch of image files to Qiniu storage through one shared UploadManager, reducing each
 * file before sending and reporting once after every file of the batch has answered. The manager
 * is built on the first getInstance call, fixed to Constants.QINIU_HOST when that is set. The
 * static token must be filled before upload, or upload does nothing.
 */
package com.pellalio.baselib.util;

import android.util.Log;

import com.pellalio.baselib.common.Constants;
import com.pellalio.baselib.util.bitmap.BitmapUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class QiniuUploadUtil {

    private static QiniuUploadUtil instance;
    private static UploadManager uploadManager;
    /**
     * Upload token sent with every put; while it stays empty, upload returns without uploading or
     * calling back.
     */
    public static String token="";

    private QiniuUploadUtil() {
    }

    public static QiniuUploadUtil getInstance() {
        if (null == instance) {
            synchronized(QiniuUploadUtil.class) {
                if (instance == null) {
                    instance = new QiniuUploadUtil();
                    // A null host falls back to the UploadManager default configuration; otherwise
                    // every upload goes to that one fixed zone.
                    uploadManager = Constants.QINIU_HOST == null ? new UploadManager()
                            : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{Constants.QINIU_HOST})).build());
                }
            }
        }
        return instance;
    }

    /**
     * type 作为上传文件 key 的前缀
     */
    public void upload(int type, List<File> files, final UploadCallBack uploadCallBack) {
        if (null == uploadManager) {
            ToastUtil.getInstance().showWarmToast("uploadManager未初始化");
        }else {
            if (!token.isEmpty()) {
                uploadFile(type, files, uploadCallBack);
            }
        }
    }

    private void uploadFile(final int type, final List<File> files, final UploadCallBack uploadCallBack) {
        // Each batch counts its own answers, so batches under way at once keep apart.
        final int[] count = {files.size()};
        final List<String> imgs = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            // The key is type, a slash, the millisecond time without its first five digits, then
            // the file name; for type 2, time 1234512345678 and a.jpg it is 2/12345678a.jpg.
            final String key = type+"/"+(new Date().getTime()+"").substring((new Date().getTime()+"").length()>5?5:0)+files.get(i).getName();
            // The bytes sent come from BitmapUtil.getSmallBitmapBytes with the path and 200, 200,
            // 80, not from the file read directly.
            byte[] data = BitmapUtil.getSmallBitmapBytes(files.get(i).getPath(), 200, 200, 80);
            uploadManager.put(data, key, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // Decremented on success and failure alike, so the callback fires
                            // once, after the last answer; result is true only if every file
                            // succeeded, and imgs holds only the succeeded keys with a leading
                            // slash. An empty list never reaches the callback.
                            count[0]--;
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                imgs.add("/" + key);
                                if (count[0] == 0) {
                                    uploadCallBack.uploadComplete(imgs.size() == files.size(), imgs);
                                }
                            } else {
                                ToastUtil.getInstance().showWarmToast("上传文件"+key+"出错啦");
                                if (count[0] == 0) {
                                    uploadCallBack.uploadComplete(imgs.size() == files.size(), imgs);
                                }
                            }
                            Log.i("qiniu", info.toString());
                        }
                    }, null);
        }
    }

    public interface UploadCallBack {
        void uploadComplete(boolean result, List<String> imgKeys);
    }

}
