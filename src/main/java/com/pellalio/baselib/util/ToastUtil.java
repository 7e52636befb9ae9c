/*
 * Shows toasts on the application context from BaseApp, either plain system toasts of long or
 * short length or centred warning and success toasts with their own layouts. A null message is
 * shown as Unknow Error in every kind. The single shared instance keeps one Toast for each styled
 * kind and reuses it.
 */
package com.pellalio.baselib.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellalio.baselib.R;
import com.pellalio.baselib.base.BaseApp;

public class ToastUtil {
    private static ToastUtil instance;
    /**
     * Created on the first warning and reused afterwards, so a new warning swaps the view of the
     * same Toast rather than adding a second toast.
     */
    private Toast toast;
    private Toast sucToast;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        if (null == instance) {
            synchronized(ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }

        return instance;
    }


    public void showLongToast(Object obj) {
        showToast(obj,Toast.LENGTH_LONG);
    }
    public void showShortToast(Object obj) {
        showToast(obj,Toast.LENGTH_SHORT);
    }

    private static void showToast(Object obj,int duration) {

        // Builds a new Toast on each call, so rapid calls queue one after another.
        Toast.makeText(BaseApp.getContext(), obj == null ? "Unknow Error" : obj.toString(), duration).show();
    }

    public void showWarmToast(Object warmMsg) {
        if (null == toast) {
            toast = new Toast(BaseApp.getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        // A fresh view is inflated on every call and set before the text, because the TextView
        // belongs to that new view.
        View view = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.toast_warm, null);
        TextView tv = (TextView) view.findViewById(R.id.msg_tv);
        toast.setView(view);
        tv.setText(warmMsg == null?"Unknow Error":warmMsg.toString());
        toast.show();
    }
    public void showSuccessToast(Object warmMsg) {
        if (null == sucToast) {
            sucToast = new Toast(BaseApp.getContext());
            sucToast.setDuration(Toast.LENGTH_SHORT);
            sucToast.setGravity(Gravity.CENTER, 0, 0);
        }
        View view = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.toast_success, null);
        TextView tv = (TextView) view.findViewById(R.id.msg_tv);
        sucToast.setView(view);
        tv.setText(warmMsg == null?"Unknow Error":warmMsg.toString());
        sucToast.show();
    }
}
