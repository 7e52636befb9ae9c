/*
 * Opens the review screen for trade T9005 directly, picks a photo for the first item through the
 * picture selector, uploads it and submits a text for each item, then reads the comments for goods
 * "1" through the app's HTTP interface to find the new review. A second test binds one row's view
 * to the other item, as ListView recycling does, and checks the row shows and records that item's
 * own text and photos. The screen's per-item photo lists are read through the package field photo,
 * and the texts through reflection on contentList.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.http.OKHttpEngine;
import com.luck.picture.lib.PicturePickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.belvenia.belvenia.ui.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reviewing a received order with a photo. Nothing in the app opens this screen with an order
 * (the rows' review button is never shown, and the detail screen hides its own), so it is opened
 * here as the code would.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessActivityTest {

    @Test
    public void aReviewWithAPhotoFromTheGalleryIsAddedToTheGoods() throws Exception {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        AssessActivity assess = Robolectric.buildActivity(AssessActivity.class, new Intent().putExtra("trade_id", "T9005")).setup().get();
        ListView items = assess.findViewById(R.id.lv);
        // The goods load asynchronously; two rows mean T9005's items have arrived.
        TestSupport.waitUntil("the order's goods", () -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        // Submitting with no text is refused.
        TestSupport.click(assess.findViewById(R.id.ok_btn));
        assertEquals("评论不能为空", TestSupport.latestToast());

        // Tapping the first row's photo slot before choosing a photo ties the pick to item 0, as
        // photo.get(0) later shows.
        TestSupport.click(row(items, 0).findViewById(R.id.one_iv));
        TestSupport.click(assess.findViewById(R.id.choose_photo_ll));
        // The request is kept so the picker's result can be sent back to it.
        Intent picking = shadowOf(assess).getNextStartedActivityForResult().intent;
        PicturePickActivity picker = Robolectric.buildActivity(PicturePickActivity.class, picking).setup().get();
        File photo = new File(assess.getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.waitUntil("the pick", picker::isFinishing);
        shadowOf(assess).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The photo list of item 0 gets the path only after the upload returns.
        TestSupport.waitUntil("the upload", () -> assess.photo.get(0).size() == 1);

        ((EditText) row(items, 0).findViewById(R.id.et)).setText("很好用");
        ((EditText) row(items, 1).findViewById(R.id.et)).setText("不错");
        TestSupport.click(assess.findViewById(R.id.ok_btn));
        TestSupport.waitUntil("the review", assess::isFinishing);
        assertEquals("评论添加成功", TestSupport.latestToast());
        // Blocks on the first emitted answer; the newest review is the last in the list.
        List<CommentBean.DataBean> reviews = OKHttpEngine.getInterfaces().getComment("1").toBlocking().first().getData();
        CommentBean.DataBean mine = reviews.get(reviews.size() - 1);
        assertEquals("很好用", mine.getContent());
        // The stored image is the uploaded server path, not the local file.
        assertTrue(mine.getImgs().get(0).startsWith("/upload/"));
    }

    @Test
    public void aRowViewBoundToAnotherItemShowsAndReportsThatItem() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        AssessActivity assess = Robolectric.buildActivity(AssessActivity.class, new Intent().putExtra("trade_id", "T9005")).setup().get();
        ListView items = assess.findViewById(R.id.lv);
        TestSupport.waitUntil("the order's goods", () -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        ((EditText) row(items, 0).findViewById(R.id.et)).setText("很好用");
        // Adds two uploaded paths to item 1.
        assess.photo.get(1).addAll(Arrays.asList("/upload/a.png", "/upload/b.png"));   // as two uploads for the second item leave it
        // The first row's view (text, no photos) bound again to the second item, as recycling does.
        View reused = items.getAdapter().getView(1, row(items, 0), items);
        EditText text = reused.findViewById(R.id.et);
        // Item 1 has no text yet, so the reused view must not keep the first row's text.
        assertEquals("", text.getText().toString());
        // Two photos for item 1 make the second and third image slots visible.
        assertEquals(View.VISIBLE, reused.findViewById(R.id.two_iv).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.three_iv).getVisibility());
        text.setText("不错");
        // Typing into the reused view updates item 1's entry and leaves item 0's text as it was.
        assertEquals(Arrays.asList("很好用", "不错"), ReflectionHelpers.getField(assess, "contentList"));
    }
}
