package com.pellalio.sharelib.share;

import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.ui.activity.LoginActivity;
import com.pellalio.baselib.common.Constants;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Weibo share from a screen that extends sharelib's ShareActivity, through the Weibo stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private LoginActivity screen;

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        WeiboShareSDK.lastRequest = null;
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The share with this title; an earlier test's image load may still end in a late share. */
    private WeiboMultiMessage sent(String title) {
        TestSupport.waitUntil("share sent", () -> WeiboShareSDK.lastRequest != null
                && title.equals(WeiboShareSDK.lastRequest.multiMessage.textObject.text));
        return WeiboShareSDK.lastRequest.multiMessage;
    }

    @Test
    public void shareGoesWithTextAndImage() {
        screen.shareToWeibo("好物推荐", "贝尔维尼亚新品上架", Constants.SERVER_HOST + "img/share-e91e63.png", "http://shop.example/goods/1");
        WeiboMultiMessage message = sent("好物推荐");
        assertEquals(" 贝尔维尼亚新品上架", message.mediaObject.title);
        assertEquals("http://shop.example/goods/1", message.mediaObject.actionUrl);
        assertEquals(0xFFE91E63, message.imageObject.image.getPixel(5, 5));
        assertEquals(screen.getPackageName(), WeiboShareSDK.lastRequest.packageName);
    }

    /** An image that can't be loaded leaves the picture out; the share still goes. */
    @Test
    public void shareImgWithoutImageStillGoes() {
        screen.shareImgToWeibo("海报", "邀请你加入", Constants.SERVER_HOST + "upload/missing.png", "http://shop.example/");
        WeiboMultiMessage message = sent("海报");
        assertNull(message.imageObject);
    }
}
