package com.pellalio.baselib.util;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;

/** Result callback of HttpHelper, run on the main thread; the error hooks show a short toast. */
public abstract class HttpCallBack<T extends BaseBean> {

    /** The server answered with api_code "200". */
    public abstract void onSucceed(T data);

    /** The request failed or the answer could not be parsed. */
    protected void onNetError() {
        ToastUtil.getInstance().showShortToast(Constants.MSG_NET_ERROR);
    }

    /** The server answered with another api_code; its api_msg is shown when it has one. */
    protected void onServerError(T data) {
        String msg = data == null ? null : data.getApi_msg();
        ToastUtil.getInstance().showShortToast(msg == null || msg.length() == 0 ? Constants.MSG_NET_ERROR : msg);
    }
}
