/*
 * Drives the shop-school flow: log in, wait for the article list, open the third article, check
 * its title and comments, then post a comment. Comments come after the article header, so the
 * comments helper reads the adapter wrapped inside the list's HeaderViewListAdapter and builds
 * "nickname: text" from each row. An empty comment is refused with a toast before a real one is
 * sent. The real comment must raise the count and appear at the top of the list.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop-school articles and their comments. */
@RunWith(RobolectricTestRunner.class)
public class WeShopActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The comments under the article header, as "nickname: text". */
    private static List<String> comments(ListView list) {
        List<String> out = new ArrayList<>();
        // While the list has no adapter, or one without headers, the result is an empty list, not
        // an exception, so waitUntil can keep polling.
        if (!(list.getAdapter() instanceof HeaderViewListAdapter)) {
            return out;
        }
        // The wrapped adapter holds only the comments, so index 0 is the first comment, not the
        // header.
        android.widget.ListAdapter wrapped = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < wrapped.getCount(); i++) {
            View row = wrapped.getView(i, null, list);
            out.add(text(row, R.id.name_tv) + ": " + text(row, R.id.content_tv));
        }
        return out;
    }

    @Test
    public void articleIsReadAndCommented() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        WeShopActivity shop = Robolectric.buildActivity(WeShopActivity.class).setup().get();
        ListView articles = shop.findViewById(R.id.we_shop_lv);
        TestSupport.waitUntil("the articles", () -> articles.getAdapter() != null);
        assertEquals("[贝维尼亚商学院：团队管理十问, 玫瑰精华面膜的正确使用方法, 新手店主必读：如何做好第一单]",
                MoneyActivityTest.rows(articles, R.id.title_tv).toString());
        // Position 2 is passed as both position and id. Robolectric records the started intent
        // without launching it, so the article screen is built from that intent by hand below.
        articles.performItemClick(articles.getAdapter().getView(2, null, articles), 2, 2);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());

        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        ListView list = article.findViewById(R.id.lv);
        // Waiting for both the adapter and the count "2" makes sure the title and comments below
        // are read from the loaded article.
        TestSupport.waitUntil("the article", () -> list.getAdapter() != null && "2".equals(text(article.getWindow().getDecorView(), R.id.num_tv)));
        assertEquals("新手店主必读：如何做好第一单", text(article.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("[伟哥小店: 第三步最重要，售后做好了回头客才多。, 小芳: 很实用，照着做出了第一单！]", comments(list).toString());

        // Tapping send with the input still empty must only raise a toast.
        click(article.findViewById(R.id.write_tv));
        assertEquals("评论不能为空", TestSupport.latestToast());
        EditText input = article.findViewById(R.id.write_comment_et);
        input.setText("收藏了，明天就试试");
        click(article.findViewById(R.id.write_tv));
        // The count must go from 2 to 3 and the new comment must be first, so the newest comment
        // heads the list.
        TestSupport.waitUntil("the new comment", () -> "3".equals(text(article.getWindow().getDecorView(), R.id.num_tv))
                && "贝维尼亚官方: 收藏了，明天就试试".equals(comments(list).get(0)));
        // Once the comment is sent, the input field is emptied.
        assertEquals("", input.getText().toString());
    }
}
