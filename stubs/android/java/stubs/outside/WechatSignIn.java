// Stand-in for WeChat sign-in, an outside service that can't be had here. It answers every
// authorisation at once with this device's stand-in WeChat account, so the app's own code runs on.
package stubs.outside;

import android.content.Context;
import android.provider.Settings;

public class WechatSignIn {
    public String openId;
    public String nickname;
    public String accessToken;
    public String unionId;
    public String headImgUrl;

    public static WechatSignIn authorize(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = "0000device";   // a device that has no id of its own yet (Robolectric's)
        }
        WechatSignIn account = new WechatSignIn();
        account.openId = "wx_" + device;
        account.unionId = "union_" + device;
        account.nickname = "微信用户" + device.substring(0, Math.min(4, device.length()));
        account.accessToken = "wxtoken_" + System.currentTimeMillis();
        account.headImgUrl = "";
        return account;
    }
}
