/*
 * Shares a web page to Weibo. It shows a wait dialog and loads the share image with Glide. When
 * the load ends, with or without a bitmap, it builds a WeiboMultiMessage from a text part, a web
 * page card and an optional image, and sends it through the weiboShareAPI inherited from
 * BaseShareActivity. The two entry points build the same message. They differ only in the Glide
 * request: shareToWeibo asks for 200×200 and may use the memory cache, while shareImgToWeibo skips
 * the memory cache and asks for 720×1280.
 */
package com.pellalio.sharelib.share;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pellalio.baselib.util.bitmap.BitmapUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;

public abstract class ShareActivity extends BaseShareActivity {

    @Override
    public void shareToWeibo(String title, String shareLongContent, String shareImgUrl, String url) {

        // The dialog stays up until share() cancels it, and share() runs on both load outcomes.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("请稍后...");
        pd.show();

        // submit starts the load without a target view; the listener gets both outcomes and
        // returns false, so Glide still does its own default handling afterwards.
        Glide.with(this).load(shareImgUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed image load still shares, just without an image part.
                share(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                share(bitmap);
                return false;
            }

            // Inside this anonymous listener, "this" is the listener, so the activity is reached
            // as ShareActivity.this or through the outer activity's inherited methods.
            private void share(Bitmap bitmap) {
                pd.cancel();

                WebpageObject mediaObject = new WebpageObject();
                // A new random identifier tags each shared card.
                mediaObject.identify = Utility.generateGUID();
                // The card's default text, description and title all take shareLongContent with a
                // leading space; the title argument goes only into the text part, and "" + title
                // turns a null title into the text "null".
                mediaObject.defaultText = " " + shareLongContent;
                mediaObject.description = " " + shareLongContent;
                mediaObject.title = " " + shareLongContent;
                mediaObject.actionUrl = url;
                // The card thumbnail is always the app's launch mipmap, not the downloaded image.
                mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), com.pellalio.sharelib.R.mipmap.launch));

                TextObject textObject = new TextObject();
                textObject.text = "" + title;

                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                WeiboMultiMessage weibomessage = new WeiboMultiMessage();
                // The image part is attached only when Glide delivered a drawable.
                if (bitmap != null) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(bitmap);
                    weibomessage.imageObject = imageObject;
                }
                weibomessage.mediaObject = mediaObject;
                weibomessage.textObject = textObject;

                // The current time in milliseconds, as a string, is used as the transaction id for
                // this request.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weibomessage;
                request.packageName = getPackageName();
                weiboShareAPI.sendRequest(ShareActivity.this, request);
            }

        }).submit(200, 200);
    }

    /**
     * Builds the same message as shareToWeibo, but fetches a larger image for posting in full.
     */
    public void shareImgToWeibo(String title, String shareLongContent, String shareImgUrl, String url) {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("请稍后...");
        pd.show();

        // Skipping the memory cache makes Glide fetch and decode again instead of reusing a copy
        // held in memory, such as a 200×200 one from shareToWeibo; the disk cache is not affected
        // by this option.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true);
        Glide.with(this).load(shareImgUrl).apply(requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                share(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                share(bitmap);
                return false;
            }

            private void share(Bitmap bitmap) {
                pd.cancel();

                WebpageObject mediaObject = new WebpageObject();
                mediaObject.identify = Utility.generateGUID();
                mediaObject.defaultText = " " + shareLongContent;
                mediaObject.description = " " + shareLongContent;
                mediaObject.title = " " + shareLongContent;
                mediaObject.actionUrl = url;
                mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), com.pellalio.sharelib.R.mipmap.launch));

                TextObject textObject = new TextObject();
                textObject.text = "" + title;

                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                WeiboMultiMessage weibomessage = new WeiboMultiMessage();
                if (bitmap != null) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(bitmap);
                    weibomessage.imageObject = imageObject;
                }
                weibomessage.mediaObject = mediaObject;
                weibomessage.textObject = textObject;

                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weibomessage;
                request.packageName = getPackageName();
                weiboShareAPI.sendRequest(ShareActivity.this, request);
            }

        }).submit(720, 1280);
    }
}
