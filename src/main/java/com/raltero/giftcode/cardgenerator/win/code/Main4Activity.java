/*
 * Amount screen whose four buttons all open Main5Activity when a mobile or Wi-Fi network is
 * connected, and otherwise show a toast. onCreate performs the package-name check, binds the four
 * buttons and the banner, and loads one banner ad; unlike Main3Activity, this screen has no
 * interstitial. The buttons differ only by their view id. None of them passes a value to
 * Main5Activity, and Main5Activity reads no intent data, so the choice has no effect on the next
 * screen.
 */
package com.raltero.giftcode.cardgenerator.win.code;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Main4Activity extends AppCompatActivity {

    private Button card25_btn,card50_btn,card75_btn,card100_btn;
    private ConnectivityManager connectivityManager;
    private String packagePrefix = "com.raltero.gift";
    private String packageMiddle = "code.card";
    private String packageSuffix = "generator.win.code";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        // Deliberately crash when running under a different package name
        if (getPackageName().compareTo(packagePrefix+packageMiddle+packageSuffix)!=0){
            String s = null;
            s.getBytes();
        }

        // Fetched once here and read on every click, so the check reflects the network state at
        // the moment of the click, not at creation.
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        card25_btn=(Button)findViewById(R.id.card25_button);
        card50_btn=(Button)findViewById(R.id.card50_button);
        card75_btn=(Button)findViewById(R.id.card75_button);
        card100_btn=(Button)findViewById(R.id.card100_button);
        mAdView = (AdView)findViewById(R.id.adView);


        // The banner request is sent once per onCreate. Recreating the activity, for example on
        // rotation under the default configuration handling, sends another request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        card25_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getNetworkInfo is called again in each clause. The condition is true, and
                // navigation is blocked, when neither type is CONNECTED. Example: with both radios
                // off, neither type is connected, so only the toast appears.
                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main4Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    // Each press starts a new Main5Activity. This screen is not finished, so Back
                    // returns here.
                    Intent intent = new Intent(Main4Activity.this,Main5Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Same behaviour as card25_btn; only the view id differs.
        card50_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main4Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main4Activity.this,Main5Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Same behaviour as card25_btn; only the view id differs.
        card75_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main4Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main4Activity.this,Main5Activity.class);
                    startActivity(intent);
                }
            }
        });

        // Same behaviour as card25_btn; only the view id differs.
        card100_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main4Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main4Activity.this,Main5Activity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
