package com.belvenia.belvenia.base;

import android.os.Bundle;

/**
 * Screens that sign in or pay through an outside service. They cannot extend BaseActivity, so
 * its helpers are repeated here by delegation.
 */
public abstract class ShareActivity extends com.pellalio.sharelib.share.ShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    public void openActivity(Class<?> cls) {
        BaseActivity.openActivity(this, cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        BaseActivity.openActivity(this, cls, extras);
    }

    public void showToast(String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void hideInputKeyboard() {
        BaseActivity.hideInputKeyboard(this);
    }
}
