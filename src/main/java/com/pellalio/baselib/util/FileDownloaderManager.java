/*
 * Downloads media one item at a time through the FileDownloader library's serial queue and keeps
 * each item's status in the database through DBManager. Items come from the database in
 * startDownload or from the caller in addDownload. Each becomes a task tagged with its CacheBean,
 * and the shared listener updates that bean's status, path and size as the task starts, pauses,
 * completes or fails, forwarding events to one optional callback. The in-memory list lets repeated
 * startDownload calls skip beans already queued. Status values written here: 2 started, 0 paused,
 * -1 completed, -2 failed.
 */
package com.pellalio.baselib.util;

import android.util.Log;

import com.pellalio.baselib.base.BaseApp;
import com.pellalio.baselib.bean.CacheBean;
import com.pellalio.baselib.common.Constants;
import com.pellalio.baselib.common.UserConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadSerialQueue;

import java.util.ArrayList;
import java.util.List;

public class FileDownloaderManager {
    /**
     * Incremented for every task enqueued and decremented only in completed, so paused or failed
     * tasks still count.
     */
    public int downloadCount = 0;
    private static FileDownloaderManager instance = null;
    /**
     * Created lazily by the first startDownload or addDownload that passes the network check;
     * restartDownload does nothing until then.
     */
    private FileDownloadSerialQueue fileDownloadSerialQueue;
    /**
     * Beans enqueued and not yet completed or failed.
     */
    private List<CacheBean> list = new ArrayList<>();

    /**
     * One listener shared by every task; each callback casts the task's tag back to its CacheBean
     * to update that row.
     */
    private final FileDownloadListener serialTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Pending events go only to the callback, with no database write.
            if (fileDownLoaderCallBack != null) {
                fileDownLoaderCallBack.onCallBack(task);
            }
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);

            CacheBean cacheBean = (CacheBean) task.getTag();
            // Status 2 is persisted, so after a restart startDownload queues this item in its first
            // pass.
            cacheBean.setStatus(2);
            if (DBManager.getInstance().updateDate(cacheBean)) {
                Log.e("download", "started true: " + MathUtil.bytes2kb(task.getSmallFileTotalBytes()) + "  targetPath:" + task.getTargetFilePath() + " speed " + task.getSpeed() + "KB/s");
            } else {
                Log.e("download", "started false: " + MathUtil.bytes2kb(task.getSmallFileTotalBytes()) + "  targetPath:" + task.getTargetFilePath() + " speed " + task.getSpeed() + "KB/s");
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Progress goes only to the log and the callback; with setCallbackProgressTimes(100)
            // below, FileDownloader calls this at most about 100 times per task.
            Log.e("download", "soFarBytes " + MathUtil.bytes2kb(soFarBytes) + " speed " + task.getSpeed() + "KB/s");
            if (fileDownLoaderCallBack != null) {
                fileDownLoaderCallBack.onCallBack(task);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            downloadCount--;
            CacheBean cacheBean = (CacheBean) task.getTag();
            // Removing the bean lets a later startDownload enqueue it again if the database still
            // returns it. Status -1, the saved file path and the size in KB record the finished
            // download.
            list.remove(cacheBean);
            cacheBean.setFile_path(task.getTargetFilePath());
            cacheBean.setStatus(-1);
            cacheBean.setMemory(MathUtil.bytes2kb(task.getSmallFileTotalBytes()));

            if (DBManager.getInstance().updateDate(cacheBean)) {
                Log.e("download", "true total:" + MathUtil.bytes2kb(task.getSmallFileTotalBytes()) + "  targetPath:" + task.getTargetFilePath() + " speed " + task.getSpeed() + "KB/s");
            } else {
                Log.e("download", "false total:" + MathUtil.bytes2kb(task.getSmallFileTotalBytes()) + "  targetPath:" + task.getTargetFilePath() + " speed " + task.getSpeed() + "KB/s");
            }
            if (fileDownLoaderCallBack != null) {
                fileDownLoaderCallBack.onCallBack(task);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            CacheBean cacheBean = (CacheBean) task.getTag();

            // The bean stays in list, so startDownload will not enqueue it a second time while it
            // is paused; status 0 is written so the stored row shows the pause.
            cacheBean.setStatus(0);

            DBManager.getInstance().updateDate(cacheBean);
            if (fileDownLoaderCallBack != null) {
                fileDownLoaderCallBack.onCallBack(task);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.e("download", "error " + e.toString());
            CacheBean cacheBean = (CacheBean) task.getTag();
            // Unlike paused, a failed bean leaves list and gets status -2, so a later
            // startDownload may enqueue it again if getDownloadCaches returns it. downloadCount is
            // not decremented here.
            list.remove(cacheBean);
            cacheBean.setStatus(-2);
            DBManager.getInstance().updateDate(cacheBean);
            if (fileDownLoaderCallBack != null) {
                fileDownLoaderCallBack.onCallBack(task);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            Log.e("download", "warn");
        }
    };

    private FileDownloaderManager() {
    }

    public static FileDownloaderManager getInstance() {
        if (instance == null) {
            synchronized (FileDownloaderManager.class) {
                if (instance == null) {
                    instance = new FileDownloaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resumes a paused serial queue; before the queue exists this is a no-op.
     */
    public void restartDownload() {
        if (fileDownloadSerialQueue != null) {
            fileDownloadSerialQueue.resume();
        }
    }

    public void startDownload() {
        // Proceeds only on Wi-Fi or when the user allows it. Otherwise it returns
        // without queuing or notifying.
        if (NetUtils.getNetWorkType(BaseApp.getContext()) == NetUtils.NETWORK_WIFI || UserConfig.isAllowNetDownload()) {
            if (fileDownloadSerialQueue == null) {
                fileDownloadSerialQueue = new FileDownloadSerialQueue();
            }
            // Without a login nothing is read from the database, though the queue has already been
            // created.
            if (UserConfig.isLogined()) {
                if (list.size() > 0) {
                }
                // Rows left at status 2 are queued first, then every other row from
                // getDownloadCaches, so interrupted items resume before the rest. Rows still in
                // the queue from an earlier call are not queued again.
                for (CacheBean cacheBean : DBManager.getInstance().getDownloadindCache()) {
                    // list.contains compares with CacheBean.equals, so whether a reloaded row
                    // matches a queued bean depends on that method.
                    if (cacheBean.getStatus() == 2 && !list.contains(cacheBean)) {
                        downloadCount++;
                        list.add(cacheBean);
                        // Each task downloads IMAGE_HOST + download_url to the file from
                        // targetPath (false means the path is a file, not a directory). It retries
                        // once before error and carries its bean as the tag for the listener.
                        fileDownloadSerialQueue.enqueue(FileDownloader.getImpl()
                                .create(Constants.IMAGE_HOST + cacheBean.getDownload_url())
                                .setListener(serialTarget)
                                .setTag(cacheBean)
                                .setPath(targetPath(cacheBean), false)
                                .setAutoRetryTimes(1)
                                .setCallbackProgressTimes(100));
                        Log.e("download", "url    " + Constants.IMAGE_HOST + cacheBean.getDownload_url());
                    }
                }
                for (CacheBean cacheBean : DBManager.getInstance().getDownloadCaches()) {
                    if (cacheBean.getStatus() != 2 && !list.contains(cacheBean)) {
                        downloadCount++;
                        list.add(cacheBean);
                        fileDownloadSerialQueue.enqueue(FileDownloader.getImpl()
                                .create(Constants.IMAGE_HOST + cacheBean.getDownload_url())
                                .setListener(serialTarget)
                                .setTag(cacheBean)
                                .setPath(targetPath(cacheBean), false)
                                .setAutoRetryTimes(1)
                                .setCallbackProgressTimes(100));
                        Log.e("download", "url    " + Constants.IMAGE_HOST + cacheBean.getDownload_url());
                    }
                }

            }

        }
    }

    /**
     * Unlike startDownload, this needs no login and checks no duplicates: every bean given is
     * enqueued and counted, even one already in list. It uses the same network gate and returns
     * silently otherwise.
     */
    public void addDownload(List<CacheBean> cacheBeanList) {
        if (NetUtils.getNetWorkType(BaseApp.getContext()) == NetUtils.NETWORK_WIFI || UserConfig.isAllowNetDownload()) {
            if (fileDownloadSerialQueue == null) {
                fileDownloadSerialQueue = new FileDownloadSerialQueue();
            }

            for (CacheBean cacheBean : cacheBeanList) {
                downloadCount++;
                list.add(cacheBean);
                fileDownloadSerialQueue.enqueue(FileDownloader.getImpl()
                        .create(Constants.IMAGE_HOST + cacheBean.getDownload_url())
                        .setListener(serialTarget)
                        .setTag(cacheBean)
                        .setPath(targetPath(cacheBean), false)
                        .setAutoRetryTimes(1)
                        .setCallbackProgressTimes(100));
                Log.e("download", "url    " + Constants.IMAGE_HOST + cacheBean.getDownload_url());
            }

            Log.e("download", "start");
        }
    }

    /**
     * String.valueOf turns a null title into "null". Slashes become underscores, so a title can't
     * reach into subdirectories. Types 0 and 1 save as .mp4, where DBManager looks for videos, and
     * any other type as .mp3, e.g. "A/B" with type 0 becomes SAVE_VIDEO_PATH + "A_B.mp4".
     */
    private static String targetPath(CacheBean cacheBean) {
        String name = String.valueOf(cacheBean.getChinese_title()).replace('/', '_').replace('\\', '_');
        return cacheBean.getType() == 0 || cacheBean.getType() == 1 ? Constants.SAVE_VIDEO_PATH + name + ".mp4" : Constants.SAVE_MP3_PATH + name + ".mp3";
    }

    /**
     * Holds at most one listener: setDownloadCallBack replaces it and unSetDownloadCallBack clears
     * it, which stops events reaching the screen that set it.
     */
    private FileDownLoaderCallBack fileDownLoaderCallBack = null;

    public void setDownloadCallBack(FileDownLoaderCallBack callBack) {
        this.fileDownLoaderCallBack = callBack;
    }

    public void unSetDownloadCallBack() {
        this.fileDownLoaderCallBack = null;
    }

    /**
     * Receives the raw task on pending, progress, completion, pause and error; the task's tag is
     * its CacheBean.
     */
    public interface FileDownLoaderCallBack {
        void onCallBack(BaseDownloadTask baseDownloadTask);
    }

}
