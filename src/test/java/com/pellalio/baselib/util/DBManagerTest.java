/*
 * Writes four cache rows into DBManager's table and checks which rows each list query returns. It
 * then moves a row to another list by changing its status and deletes two rows. Rows are built
 * with FileDownloaderManagerTest.bean, whose last argument is the status. External storage is
 * marked mounted and one video file is created, so a finished row with a file can be told apart
 * from one without.
 */
package com.pellalio.baselib.util;

import android.os.Environment;

import com.belvenia.belvenia.TestSupport;
import com.pellalio.baselib.bean.CacheBean;
import com.pellalio.baselib.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pellalio.baselib.util.FileDownloaderManagerTest.bean;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cache table's status updates and the lists read by status. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private static String ids(List<CacheBean> rows) {
        List<String> ids = new ArrayList<>();
        for (CacheBean row : rows) ids.add(row.getId());
        return ids.toString();
    }

    @Test
    public void statusUpdatesMoveRowsBetweenLists() throws Exception {
        TestSupport.freshInstall();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DBManager db = DBManager.getInstance();
        // Starts from an empty table, so the id lists below hold only this test's rows.
        db.dropTable();
        new File(Constants.SAVE_VIDEO_PATH).mkdirs();
        // Only 已看完 gets a file on disk, so row 3 can appear in the finished list while row 4,
        // 文件已删, has none.
        new File(Constants.SAVE_VIDEO_PATH, "已看完.mp4").createNewFile();
        CacheBean waiting = bean("1", "等待", 0, "/img/a.png", 0);
        CacheBean running = bean("2", "下载中", 0, "/img/b.png", 2);
        assertTrue(db.writeData(Arrays.asList(waiting, running, bean("3", "已看完", 0, "/img/c.png", -1))));
        assertTrue(db.writeData(Arrays.asList(bean("4", "文件已删", 1, "/img/d.png", -1))));

        // Status 2 counts as downloading. getDownloadCaches also returns the status 0 row. The
        // finished list holds the -1 rows.
        assertEquals("[2]", ids(db.getDownloadindCache()));
        assertEquals("[1, 2]", ids(db.getDownloadCaches()));
        // Row 4 is finished too, but its file does not exist, so only row 3 is listed.
        assertEquals("a finished row whose file is gone is dropped", "[3]", ids(db.getCachesAllready()));
        assertEquals("[1, 2, 3]", ids(db.getAllCaches()));

        waiting.setStatus(2);
        // After row 1's status becomes 2, it joins row 2 in the downloading list.
        assertTrue(db.updateDate(waiting));
        assertEquals("[1, 2]", ids(db.getDownloadindCache()));
        // Updating an id that was never written returns false.
        assertFalse(db.updateDate(bean("9", "没有这行", 0, "/img/e.png", 2)));
        // Deleting rows 1 and 2 leaves only the finished row 3 among all caches.
        assertTrue(db.deleteDateList(Arrays.asList(waiting, running)));
        assertEquals("[3]", ids(db.getAllCaches()));
    }
}
