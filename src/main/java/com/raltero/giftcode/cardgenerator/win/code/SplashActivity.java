/*
 * Launch screen that waits SPLASH_DISPLAY_LENGTH milliseconds before checking the network. If a
 * mobile or Wi-Fi network is connected, it opens Main2Activity and finishes itself; if not, it
 * shows a toast and stays put. The delayed Runnable is posted to a Handler held in a field, and
 * onDestroy removes everything queued on it so the callback cannot run after the activity is gone.
 */
package com.raltero.giftcode.cardgenerator.win.code;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

public class SplashActivity extends Activity {

    /**
     * Delay of 3000 ms before the single connectivity check. With no connection the check is not
     * repeated, so the user stays on this screen.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private ConnectivityManager connectivityManager;
    private final Handler handler = new Handler();
    private String packagePrefix = "com.raltero.gift";
    private String packageMiddle = "code.card";
    private String packageSuffix = "generator.win.code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Deliberately crash when running under a different package name
        if (getPackageName().compareTo(packagePrefix+packageMiddle+packageSuffix)!=0){
            String s = null;
            s.getBytes();
        }
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)) {

                    Toast.makeText(SplashActivity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                Intent mainIntent = new Intent(SplashActivity.this, Main2Activity.class);
                startActivity(mainIntent);

                // Reached only on the connected path. Finishing removes the splash, so Back from
                // Main2Activity does not return here.
                finish();
            }}
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes all pending callbacks and messages, including the posted Runnable
        // if the activity closes within the 3000 ms.
        handler.removeCallbacksAndMessages(null);
    }
}
