/*
 * Lets a screen start WeChat sign-in, Weibo sharing and Alipay or WeChat payment from one base
 * class. onCreate builds the Weibo share API. bindWechat copies the returned WeChat account into a
 * ShareUserInfo. Each pay method uses PayService.pay's boolean to pick a success or a failure
 * callback. Subclasses must implement shareToWeibo and override only the callbacks they need.
 */
package com.pellalio.sharelib.share;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import stubs.outside.PayService;
import stubs.outside.WechatSignIn;

/**
 * Sign-in, share and payment through outside services. The services answer through the
 * protected callbacks, which screens override.
 */
public abstract class BaseShareActivity extends AppCompatActivity {
    protected IWeiboShareAPI weiboShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate and is keyed by this app's package name, so weiboShareAPI
        // stays null until the activity has been created.
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(this, getPackageName());
    }

    public abstract void shareToWeibo(String title, String shareLongContent, String shareImgUrl, String url);

    /**
     * WeChat authorisation; the account comes back in onWechatInfoObtain.
     */
    public void bindWechat() {
        // authorize hands the account back directly, so onWechatInfoObtain runs inside this same
        // call, on the caller's thread.
        WechatSignIn account = WechatSignIn.authorize(this);
        ShareUserInfo info = new ShareUserInfo();
        info.externalUid = account.openId;
        info.externalName = account.nickname;
        info.token = account.accessToken;
        // The unionid is stored in other, and gender is never filled here, so it stays null.
        info.other = account.unionId;
        info.avatar = account.headImgUrl;
        onWechatInfoObtain(info);
    }

    public void payAlipay(String orderInfo) {
        // The callback is chosen only by pay's boolean, and it runs before payAlipay returns.
        if (PayService.pay(orderInfo)) {
            onAlipayPaySuccess();
        } else {
            onAlipayPayFail();
        }
    }

    public void payWechat(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        if (PayService.pay(prepayId)) {
            onWechatPaySuccess();
        } else {
            // This is the only failure path, so a failed WeChat payment always reports the code
            // "-2".
            onWechatPayFail("-2");
        }
    }

    protected void onWechatInfoObtain(ShareUserInfo info) {
    }

    protected void onWechatPaySuccess() {
    }

    protected void onWechatPayFail(String code) {
        // By default a failure only shows a short payment-failed toast, and the code is not used.
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    protected void onAlipayPaySuccess() {
    }

    protected void onAlipayPayFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }
}
