/*
 * Shows toasts against the application context from MyApplication.app, so callers need no
 * Activity. Plain toasts are created fresh each time, while the warning and success styles each
 * reuse one centered Toast object and inflate a new layout view on every call. A null message
 * shows the fixed fallback text instead of failing.
 */
package com.belvenia.belvenia.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.MyApplication;

/**
 * 吐司工具类
 */
public class ToastUtil {

	private ToastUtil() {
	}



	private static ToastUtil instance;
	public static ToastUtil getInstance() {
		if (instance == null) {
			synchronized (ToastUtil.class) {
				if(instance == null) {
					instance = new ToastUtil();
				}
			}
		}
		return instance;
	}

	public void showLongToast(Object obj) {
		showToast(obj, Toast.LENGTH_LONG);
	}
	private Toast toast;
	public void showWarnToast(Object msg) {
		if (toast == null) {
			toast = new Toast(MyApplication.app);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		// A new view is inflated and set on every call, so the reused toast always shows the
		// latest message.
		View view = LayoutInflater.from(MyApplication.app).inflate(R.layout.toast_warm, null);
		TextView tv = (TextView) view.findViewById(R.id.msg_tv);
		toast.setView(view);
		tv.setText(msg == null?"Unknow Error":msg.toString());
		toast.show();
	}

	/**
	 * Static because it touches no instance state; obj is rendered with toString, so any object
	 * can be passed.
	 */
	private static void showToast(Object obj, int duration) {
		Toast.makeText(MyApplication.app, obj == null ? "Unknow Error" : obj.toString(), duration).show();
	}
	private Toast sucToast;

	public void showSuccessToast(Object msg) {
		if (sucToast == null) {
			sucToast = new Toast(MyApplication.app);
			sucToast.setDuration(Toast.LENGTH_SHORT);
			sucToast.setGravity(Gravity.CENTER, 0, 0);
		}
		View view = LayoutInflater.from(MyApplication.app).inflate(R.layout.toast_success, null);
		TextView tv = (TextView) view.findViewById(R.id.msg_tv);
		sucToast.setView(view);
		tv.setText(msg == null?"Unknow Error":msg.toString());
		sucToast.show();
	}

	public void showShortToast(Object obj) {
		showToast(obj, Toast.LENGTH_SHORT);
	}
}
