/*
 * Uploads a generated JPEG through QiniuUploadUtil and reads the stored result back from
 * IMAGE_HOST. setUp writes a 400×400 single-colour photo into the app's cache dir. upload() sets
 * the static token, starts a batch and blocks in waitUntil until the callback fills answer. Tokens
 * come from the app server's qiniu/token endpoint, so a test can also upload with an altered one.
 * Native graphics mode makes Bitmap encode and decode real pixel data, which the width check on
 * the stored image needs.
 */
package com.pellalio.baselib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvenia.belvenia.TestSupport;
import com.pellalio.baselib.R;
import com.pellalio.baselib.base.BaseApp;
import com.pellalio.baselib.common.Constants;
import com.pellalio.baselib.util.bitmap.IoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Image upload through the Qiniu SDK to the stand-in's Qiniu-style form upload, under the native graphics of the start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QiniuUploadUtilTest {
    private File photo;
    /**
     * Set only by the upload callback, as {Boolean result, List<String> keys}; null means no
     * answer has come yet.
     */
    private Object[] answer;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
        photo = new File(BaseApp.getContext().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2196F3);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static byte[] get(String url) throws Exception {
        return IoUtils.toBytes(new URL(url).openStream());
    }

    @SuppressWarnings("unchecked")
    private List<String> upload(String token) {
        // token is a static field read by the shared instance, so it has to be set before upload
        // is called.
        QiniuUploadUtil.token = token;
        // The first argument shows up as the path segment of each key, so 1 is expected to give
        // keys like /1/<digits>photo.jpg.
        QiniuUploadUtil.getInstance().upload(1, Collections.singletonList(photo), (result, keys) -> answer = new Object[]{result, keys});
        TestSupport.waitUntil("upload answer", () -> answer != null);
        return (List<String>) answer[1];
    }

    /** An upload token as the app's server hands it out. */
    private static String token() throws Exception {
        // Parses the JSON body and returns its data field as the token string.
        return JSON.parseObject(new String(get(Constants.SERVER_HOST + "qiniu/token"), "UTF-8")).getString("data");
    }

    @Test
    public void photoIsUploadedAndComesBackAsAKey() throws Exception {
        List<String> keys = upload(token());
        assertEquals(true, answer[0]);
        assertEquals(1, keys.size());
        // The key is also the failure message, so a mismatch shows the actual key.
        assertTrue(keys.get(0), keys.get(0).matches("/1/\\d+photo\\.jpg"));
        // What the stand-in keeps is the photo made small: 400 px halved to about 200.
        byte[] kept = get(Constants.IMAGE_HOST + keys.get(0));
        assertEquals(200, BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth());
    }

    @Test
    public void batchesUnderWayAtOnceEachGetTheirAnswer() throws Exception {
        // Both batches share the singleton and the static token and run at the same time. Each
        // callback must fire once, with its own key count.
        QiniuUploadUtil.token = token();
        List<String> answers = new CopyOnWriteArrayList<>();
        QiniuUploadUtil.getInstance().upload(1, Collections.singletonList(photo), (result, keys) -> answers.add("one " + result + " " + keys.size()));
        QiniuUploadUtil.getInstance().upload(2, Arrays.asList(photo, photo), (result, keys) -> answers.add("two " + result + " " + keys.size()));
        TestSupport.waitUntil("both answers", () -> answers.size() == 2);
        // A TreeSet sorts the answers, because the two batches may finish in either order.
        assertEquals("[one true 1, two true 2]", new TreeSet<>(answers).toString());
    }

    @Test
    public void refusedUploadTellsTheUser() throws Exception {
        // replaceFirst swaps the first colon-bounded middle part of the token, so the upload is
        // refused and the batch answers with no keys.
        assertEquals(Collections.emptyList(), upload(token().replaceFirst(":[^:]+:", ":forged:")));
        assertEquals(false, answer[0]);
        // The toast carries a custom view, so its text is read from msg_tv rather than through
        // getTextOfLatestToast.
        String shown = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_tv)).getText().toString();
        assertTrue(shown, shown.startsWith("上传文件1/") && shown.endsWith("出错啦"));
    }
}
