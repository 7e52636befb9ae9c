/*
 * Checks IoUtils against the external storage state. A save is expected to leave nothing behind
 * until the card is reported mounted. Once it is mounted, the same bytes must read back through
 * each read method, and a saved bitmap must decode to its original width.
 */
package com.pellalio.baselib.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Saving and reading files on the SD card with IoUtils. */
@RunWith(RobolectricTestRunner.class)
public class IoUtilsTest {

    @Test
    public void filesAreSavedOnlyToAMountedCardAndReadBack() throws Exception {
        TestSupport.freshInstall();
        String dir = Environment.getExternalStorageDirectory() + "/mhzx/picture";
        IoUtils.saveBytes("二维码".getBytes("UTF-8"), dir, "a.txt");
        assertNull("no card, nothing saved", IoUtils.getBytes(new File(dir, "a.txt")));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IoUtils.saveBytes("二维码".getBytes("UTF-8"), dir, "a.txt");
        File saved = new File(dir, "a.txt");
        assertEquals("二维码", new String(IoUtils.getBytes(saved), "UTF-8"));
        assertEquals("二维码", new String(IoUtils.getBytesByMappedBuffer(saved), "UTF-8"));
        // The second argument 2 must still give the whole text, so it does not cut the 9 UTF-8
        // bytes of 二维码 short.
        assertEquals("二维码", new String(IoUtils.getBytes(saved, 2), "UTF-8"));
        assertFalse(IoUtils.isBlankFile(saved));
        IoUtils.deleteFile(saved);
        // A deleted, missing file is expected to count as blank.
        assertTrue(IoUtils.isBlankFile(saved));

        Bitmap poster = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // saveBitamp returns the written File, so its path can be decoded directly; the 30×20
        // bitmap must come back 30 pixels wide.
        File png = IoUtils.saveBitamp(poster, dir, "poster.png");
        assertEquals(30, BitmapFactory.decodeFile(png.getPath()).getWidth());
    }
}
