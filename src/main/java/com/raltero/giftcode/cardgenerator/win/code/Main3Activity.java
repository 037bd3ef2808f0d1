/*
 * Selection screen with eight buttons that all behave the same way. When a mobile or Wi-Fi network
 * is connected, a button opens Main4Activity and then shows the interstitial if one has finished
 * loading; otherwise it shows a toast. onCreate runs the same package-name check as the other
 * screens, binds the views, loads the banner and starts loading the interstitial. The AdListener
 * reloads the interstitial after each close, so mInterstitialAd is the state shared between
 * onCreate and every click handler. Which button was pressed is not passed to Main4Activity.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main3Activity extends AppCompatActivity {

    private Button amazon_btn,itunes_btn,steam_btn,spotify_btn,ebay_btn,playstation_btn,xbox_btn,google_btn;
    private ConnectivityManager connectivityManager;
    private String packagePrefix = "com.raltero.gift";
    private String packageMiddle = "code.card";
    private String packageSuffix = "generator.win.code";
    private AdView mAdView;
    /**
     * Created once per activity instance in onCreate and reused across all clicks; isLoaded gates
     * every call to show.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // Deliberately crash when running under a different package name
        if (getPackageName().compareTo(packagePrefix+packageMiddle+packageSuffix)!=0){
            String s = null;
            s.getBytes();
        }

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Each id must exist in activity_main3, because the listeners below are set on these
        // references without null checks.
        amazon_btn=(Button)findViewById(R.id.amazon_card);
        itunes_btn=(Button)findViewById(R.id.itunes_card);
        steam_btn=(Button)findViewById(R.id.steam_card);
        spotify_btn=(Button)findViewById(R.id.spotify_card);
        ebay_btn=(Button)findViewById(R.id.ebay_card);
        playstation_btn=(Button)findViewById(R.id.playstation_card);
        xbox_btn=(Button)findViewById(R.id.xbox_card);
        google_btn=(Button)findViewById(R.id.google_card);
        mAdView = (AdView)findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial takes this activity as its context.
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequestI = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestI);

        // The listener is attached after the first loadAd. It only fires once an ad has been shown
        // and closed, so this order does not lose the first load.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // A shown interstitial is not shown again, so a fresh request after each close
                // prepares the next one for a later click.
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });

        amazon_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation is blocked only when both network types are null or not CONNECTED.
                // Example: with mobile CONNECTED and Wi-Fi DISCONNECTED, the first clause is
                // false, so the else branch runs.
                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main3Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    // The ad is shown only after navigation has started. No extra on the intent
                    // identifies which button led here.
                    Intent intent = new Intent(Main3Activity.this,Main4Activity.class);
                    startActivity(intent);
                    // If the ad has not loaded yet, for example on a click right after the screen
                    // opens, navigation still happens without an ad.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // Same behaviour as amazon_btn: a network check, then Main4Activity and an optional
        // interstitial.
        itunes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main3Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main3Activity.this,Main4Activity.class);
                    startActivity(intent);
                    // All eight handlers share mInterstitialAd. Once an ad is shown from any
                    // button, the next click on any button gets an ad only after the reload in
                    // onAdClosed completes.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // Identical to the handlers above; only the bound view differs.
        steam_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main3Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main3Activity.this,Main4Activity.class);
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // Identical to the handlers above; only the bound view differs.
        spotify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main3Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main3Activity.this,Main4Activity.class);
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // Identical to the handlers above; only the bound view differs.
        ebay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main3Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main3Activity.this,Main4Activity.class);
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // Identical to the handlers above; only the bound view differs.
        playstation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main3Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main3Activity.this,Main4Activity.class);
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // Identical to the handlers above; only the bound view differs.
        xbox_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main3Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main3Activity.this,Main4Activity.class);
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // The last of the eight identical handlers. It also opens Main4Activity with no extras.
        google_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main3Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main3Activity.this,Main4Activity.class);
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });
    }
}
