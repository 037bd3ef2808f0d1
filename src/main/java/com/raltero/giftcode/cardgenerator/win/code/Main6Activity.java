/*
 * End screen with two actions. The regenerate button returns to Main2Activity and shows a ready
 * interstitial when a network is connected; the rate button opens the store listing without any
 * network check. onCreate runs the package-name check, loads a banner, then creates and loads an
 * interstitial that the AdListener reloads after every close. mInterstitialAd is the only state
 * shared between onCreate and the regenerate handler.
 */
package com.raltero.giftcode.cardgenerator.win.code;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main6Activity extends AppCompatActivity {

    private Button regenerate_btn, rate_btn;
    private ConnectivityManager connectivityManager;
    private String packagePrefix = "com.raltero.gift";
    private String packageMiddle = "code.card";
    private String packageSuffix = "generator.win.code";
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main6);
        // Deliberately crash when running under a different package name
        if (getPackageName().compareTo(packagePrefix+packageMiddle+packageSuffix)!=0){
            String s = null;
            s.getBytes();
        }

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        rate_btn = (Button) findViewById(R.id.rate_button);
        regenerate_btn = (Button) findViewById(R.id.re_generate_button);
        mAdView = (AdView)findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequestI = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestI);

        mInterstitialAd.setAdListener(new AdListener() {
            // Reloading after each close keeps a later regenerate click eligible for an ad.
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });

        regenerate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is blocked only when both the mobile and the Wi-Fi info are null or
                // not CONNECTED.
                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED)) {

                    Toast.makeText(Main6Activity.this, "Please Check your Internet Connection!", Toast.LENGTH_SHORT).show();

                } else {


                    // No intent flags are set, so with the default launch mode a new Main2Activity
                    // is placed on top of this screen rather than reusing an earlier one.
                    Intent intent = new Intent(Main6Activity.this, Main2Activity.class);
                    startActivity(intent);
                    // The ad is skipped when neither the first load nor the reload from onAdClosed
                    // has finished.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });
        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browser = new Intent();
                browser.setAction(Intent.ACTION_VIEW);
                browser.addCategory(Intent.CATEGORY_BROWSABLE);
                // The store listing opens regardless of connectivity, unlike the regenerate path.
                browser.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.raltero.giftcode.cardgenerator.win.code"));
                startActivity(browser);
            }
        });
    }
}
