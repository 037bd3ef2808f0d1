/*
 * Home screen that loads a banner ad and offers three actions: continue to Main3Activity, open the
 * app's store listing, or share a text recommendation. onCreate first compares the running package
 * name with the string joined from packagePrefix, packageMiddle and packageSuffix, and throws
 * NullPointerException on a mismatch, so nothing below it runs under another package. The view
 * lookups must follow setContentView, because findViewById searches the inflated activity_main2
 * layout. Only the start button checks connectivity; rate and share launch their intents without
 * looking at the network.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Main2Activity extends AppCompatActivity {

    private Button start_btn,rate_btn,share_btn;
    private ConnectivityManager connectivityManager;
    /**
     * The three parts are joined with no separator into the expected package name, so changing any
     * one of them changes the name compared in onCreate.
     */
    private String packagePrefix = "com.raltero.gift";
    private String packageMiddle = "code.card";
    private String packageSuffix = "generator.win.code";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Deliberately crash when running under a different package name
        if (getPackageName().compareTo(packagePrefix+packageMiddle+packageSuffix)!=0){
            // Dereferencing the null string throws NullPointerException, which ends onCreate
            // before the listeners or ads are set up.
            String s = null;
            s.getBytes();
        }

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        start_btn=(Button)findViewById(R.id.start_app);
        rate_btn=(Button)findViewById(R.id.rate_app);
        share_btn=(Button)findViewById(R.id.share_app);
        mAdView = (AdView)findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The device counts as offline when neither the mobile nor the Wi-Fi network info
                // reports CONNECTED, and a null NetworkInfo counts as not connected. Example: with
                // Wi-Fi CONNECTED and mobile null, the second clause is false, so navigation goes
                // ahead.
                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!= NetworkInfo.State.CONNECTED) &&
                        (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()!= NetworkInfo.State.CONNECTED)){

                    Toast.makeText(Main2Activity.this,"Please Check your Internet Connection!",Toast.LENGTH_SHORT).show();

                }else {

                    Intent intent = new Intent(Main2Activity.this,Main3Activity.class);
                    startActivity(intent);
                }
            }
        });

        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browser = new Intent();
                browser.setAction(Intent.ACTION_VIEW);
                browser.addCategory(Intent.CATEGORY_BROWSABLE);
                // ACTION_VIEW with CATEGORY_BROWSABLE lets any handler for this https URI, such as
                // a browser or the store app, open the listing.
                browser.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.raltero.giftcode.cardgenerator.win.code"));
                startActivity(browser);
            }
        });

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Free Gift Cards");
                String message="\nLet me recommend you this application\n\n";
                message=message+"https://play.google.com/store/apps/details?id=com.raltero.giftcode.cardgenerator.win.code \n\n";
                intent.putExtra(Intent.EXTRA_TEXT, message);
                try{
                    // createChooser shows a picker of the ACTION_SEND text/plain handlers. Any
                    // exception from launching it is swallowed, and the screen stays unchanged.
                    startActivity(Intent.createChooser(intent,"Share via"));
                }catch(Exception e){}

            }
        });
    }
}
