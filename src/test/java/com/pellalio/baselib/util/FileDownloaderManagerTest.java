/*
 * Runs FileDownloaderManager end to end against the server at Constants.IMAGE_HOST. Rows are
 * written to DBManager's cache table and queued through addDownload or startDownload. The test
 * then waits on the download callback until each CacheBean tag reports a final status. setUp gives
 * the device a mounted card with free space, binds FileDownloader's service in-process, empties
 * the table and installs a callback that records the terminal statuses -1 and -2 as "id:status".
 * manager is the shared singleton, so downloadCount is compared with its value at the start of
 * each test rather than with zero.
 */
package com.pellalio.baselib.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.belvenia.belvenia.TestSupport;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.pellalio.baselib.bean.CacheBean;
import com.pellalio.baselib.common.Constants;
import com.pellalio.baselib.common.UserConfig;
import com.pellalio.baselib.util.bitmap.IoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Cached downloads: FileDownloaderManager fetches from IMAGE_HOST and keeps the state in DBManager's table. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderManagerTest {
    /**
     * Static, so the service is created once per JVM and every test reuses it. Robolectric gives
     * each test a new Application, so the binding itself is registered again in every setUp.
     */
    private static IBinder downloadService;
    private final FileDownloaderManager manager = FileDownloaderManager.getInstance();
    private final List<String> completed = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        // The device: a mounted SD card with room, and FileDownloader's service, which Android
        // starts from the library's manifest, once for the life of the process.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 50000 free and available blocks for the root path, so any free-space query
        // there sees room.
        ShadowStatFs.registerStats("/", 100000, 50000, 50000);
        if (downloadService == null) {
            // create() runs the service's onCreate, and onBind returns the binder that later
            // bindService calls will receive.
            downloadService = Robolectric.buildService(SeparateProcessService.class).create().get().onBind(new Intent());
        }
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric then answers bindService for this component with the stored binder, so
        // FileDownloader connects without a second process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class), downloadService);
        // Empties the cache table, so rows left by an earlier test are neither queued nor counted.
        DBManager.getInstance().dropTable();
        // The callback is replaced in each test. It reads the CacheBean that the manager set as
        // the task's tag and logs only -1 (completed) and -2 (failed); any other status, such as
        // progress, is ignored.
        manager.setDownloadCallBack(task -> {
            CacheBean bean = (CacheBean) task.getTag();
            if (bean.getStatus() == -1 || bean.getStatus() == -2) completed.add(bean.getId() + ":" + bean.getStatus());
        });
    }

    /**
     * id is woven into several fields so that rows stay distinct. url is fetched relative to
     * IMAGE_HOST, and status is the stored download state; the tests start from 0 or 2.
     */
    static CacheBean bean(String id, String title, int type, String url, int status) {
        return new CacheBean(id, "room-" + id, title, "title-" + id, 600, 0, "/img/cover-" + id + ".png", null, null, url, status, type);
    }

    /** FileDownloader hands its answers on after short delays, so the clock moves while it waits. */
    private void waitForDownloads(int n) {
        // Each poll advances the main looper by 20 ms so that FileDownloader's delayed posts are
        // delivered. The wait ends once n final statuses have been logged.
        TestSupport.waitUntil(n + " downloads", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return completed.size() >= n;
        });
    }

    @Test
    public void downloadLandsInCacheTableAsCompleted() throws Exception {
        UserConfig.setAllowNetDownload(true);
        CacheBean lesson = bean("11", "第一课", 0, "/img/lesson-ff9800.png", 0);
        DBManager.getInstance().writeData(Arrays.asList(lesson));
        int before = manager.downloadCount;
        manager.addDownload(Arrays.asList(lesson));
        // addDownload raises the count at once, by one for the single bean, and the count is
        // expected back at its starting value after completion.
        assertEquals(before + 1, manager.downloadCount);
        waitForDownloads(1);

        // The row's file path is SAVE_VIDEO_PATH plus the title plus .mp4, whatever the URL's
        // extension: the title 第一课 gives SAVE_VIDEO_PATH + "第一课.mp4".
        CacheBean row = DBManager.getInstance().getCachesAllready().get(0);
        assertEquals("11", row.getId());
        assertEquals(Constants.SAVE_VIDEO_PATH + "第一课.mp4", row.getFile_path());
        // Fetches the same URL directly to compare the bytes. memory is expected to be the served
        // length in kilobytes, through MathUtil.bytes2kb.
        byte[] served = IoUtils.toBytes(new URL(Constants.IMAGE_HOST + "/img/lesson-ff9800.png").openStream());
        assertArrayEquals(served, IoUtils.getBytes(new File(row.getFile_path())));
        assertEquals(MathUtil.bytes2kb(served.length), row.getMemory());
        assertEquals(before, manager.downloadCount);
    }

    /**
     * startDownload queues only on Wi-Fi or with the user's leave, and only when logged in; an
     * item interrupted while downloading goes first. Each type is kept where its file is saved.
     */
    @Test
    public void startDownloadFollowsItsRules() {
        CacheBean audio = bean("21", "音频", 2, "/img/audio-4caf50.png", 0);
        CacheBean replay = bean("22", "回放", 1, "/img/replay-3f51b5.png", 2);
        DBManager.getInstance().writeData(Arrays.asList(audio, replay));
        int before = manager.downloadCount;
        // Two refused starts: the first while net download is not allowed, the second allowed but
        // with no user logged in. Neither may change downloadCount.
        manager.startDownload();
        UserConfig.setAllowNetDownload(true);
        manager.startDownload();
        assertEquals("mobile data without leave, then not logged in", before, manager.downloadCount);

        TestSupport.logIn("13800000001", "123456");
        manager.startDownload();
        // This call comes while both rows are still queued, so the count must rise by exactly the
        // two rows and not by four.
        manager.startDownload();
        assertEquals("a second start queues nothing twice", before + 2, manager.downloadCount);
        waitForDownloads(2);
        // 22 was stored with status 2 and 21 with status 0, yet 22 is expected to finish first,
        // although 21 was written first.
        assertEquals("[22:-1, 21:-1]", completed.toString());
        assertEquals(before, manager.downloadCount);
        assertEquals(2, DBManager.getInstance().getCachesAllready().size());
    }

    @Test
    public void missingFileIsMarkedFailed() {
        UserConfig.setAllowNetDownload(true);
        // /upload/gone.mp4 is not served. The failure is expected both in the callback as -2 and
        // in the stored row, which getDownloadCaches still returns.
        CacheBean gone = bean("31", "已下架", 0, "/upload/gone.mp4", 0);
        DBManager.getInstance().writeData(Arrays.asList(gone));
        manager.addDownload(Arrays.asList(gone));
        waitForDownloads(1);
        assertEquals("[31:-2]", completed.toString());
        assertEquals(-2, DBManager.getInstance().getDownloadCaches().get(0).getStatus());
    }
}
