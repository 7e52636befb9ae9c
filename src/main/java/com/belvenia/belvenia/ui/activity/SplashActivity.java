/*
 * Shows the splash layout, then after a fixed delay picks the next screen from stored user
 * settings and starts it with a fade. The checks run in a fixed order: an empty request token
 * opens login, then an empty referee ID opens the invitation code screen, then a city of "0" or
 * empty opens personal information, and otherwise the main screen opens.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.util.UserConfig;

public class SplashActivity extends Activity {

    /**
     * Wait in milliseconds before the routing runnable runs on the main thread.
     */
    private static final int DELAY_MILLIS = 1500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Log.e("splash","refereeID:"+ UserConfig.getRefereeID()+"   refereeCode:"+UserConfig.getRefereeCode()+"   spID:"+UserConfig.getSpId());

        new Handler().postDelayed(new Runnable() {
            Intent intent;
            @Override
            public void run() {
                Log.e("tete",UserConfig.getRefereeID()+"--");
                // A later screen is reached only when every earlier value is set; for example, a
                // token and referee ID with city "0" opens the personal information screen.
                if (UserConfig.getRequestToken().equals("")) {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                } else if (UserConfig.getRefereeID().equals("") || UserConfig.getRefereeID() == null) {

                    intent = new Intent(SplashActivity.this, InvitationCodeActivity.class);
                    finish();
                } else if (UserConfig.getCity().equals("0") || UserConfig.getCity().equals("")) {

                    intent = new Intent(SplashActivity.this, PersonInformationActivity.class);
                    finish();

                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    finish();
                }
                // Exactly one branch assigns intent, so it is set here whichever screen was
                // chosen.
                startActivity(intent);

                // Must follow startActivity so the fade replaces the default transition for this
                // switch.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();
            }
        }, DELAY_MILLIS);
    }
}
