/*
 * Registers every screen in MyApplication's list for as long as it lives. Gives it helpers to open
 * another screen with optional extras, show a short toast, close all screens and hide the soft
 * keyboard. The static openActivity and hideInputKeyboard are shared with BaseFragment and
 * ShareActivity, which do not extend this class.
 */
package com.belvenia.belvenia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * The screens' common helpers. Each screen binds its own views with ButterKnife.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the list that finishAll walks holds only
        // screens not yet destroyed.
        MyApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    public void openActivity(Class<?> cls) {
        openActivity(this, cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        openActivity(this, cls, extras);
    }

    static void openActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // With null extras the screen starts with no extras at all.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Web pages call this as they load. No screen shows a loading dialog, so there is none to close.
     */
    public void dismissLoading() {
    }

    public void removeALLActivity() {
        MyApplication.finishAll();
    }

    public void hideInputKeyboard() {
        hideInputKeyboard(this);
    }

    static void hideInputKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names this window, so the keyboard is
        // hidden either way.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
