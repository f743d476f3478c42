/*
 * Shows a branded splash, tries one Ad Manager interstitial, then hands off to MainActivity.
 * onCreate sets the logo and ad unit, copies any launch data into fields, starts SDK
 * initialization and calls loadInterstitialAd, whose callbacks drive the rest. When an ad loads it
 * is stored, shown through showInterstitialAd and given a full-screen callback. The shown,
 * failed-to-show and failed-to-load outcomes each post a delayed Runnable on the main looper that
 * passes launchUri and flag_data to MainActivity and finishes this screen.
 */
package com.evvarel.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Splash screen. The package-name suffix picks the logo and the ad unit. An interstitial is
 * loaded, and MainActivity is started SPLASH_TIME_OUT ms after the ad shows or fails to load or show.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * 3000 ms, so MainActivity starts 3 s after any outcome.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Static, so the value set in onCreate is shared by any code reading
     * StartActivity.sPackageName and outlives this instance.
     */
    public static String sPackageName = "";
    /**
     * logo receives the brand drawable and is made visible on the no-ad paths; bg_new is only
     * looked up in this class.
     */
    public ImageView logo, bg_new;
    /**
     * Both this and launchUri are copied from the launching intent in onCreate and forwarded as
     * extras on every hand-off to MainActivity.
     */
    private String flag_data = "";
    private String launchUri = "";
    private String ads_unit_id_zr="YOUR_ZR_SPLASH_AD_UNIT_ID";
    private String ads_unit_id_fm="YOUR_FM_SPLASH_AD_UNIT_ID";
    private String ads_unit_id_test="/6499/example/interstitial";
    /**
     * Chosen in onCreate from the two unit fields above by package suffix, then passed to the load
     * request.
     */
    private String ads_unit_id="";
    /**
     * Set in onAdLoaded and cleared on dismissal or failure; showInterstitialAd only shows the ad
     * when this is non-null.
     */
    private AdManagerInterstitialAd mAdManagerInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.screen_start);

        logo = findViewById(R.id.logo);
        bg_new = findViewById(R.id.bg_new);

        sPackageName = getApplicationContext().getPackageName();
        // Only three suffixes are checked: a package ending ".zoomerradio" gets radio_logo_zoomer
        // and ads_unit_id_zr, ".zaap" changes only the logo, and any other suffix changes neither.
        if (sPackageName.endsWith(".zaap")) {
            logo.setBackgroundResource(R.drawable.zaap_all);
        } else if (sPackageName.endsWith(".zoomerradio")) {
            logo.setBackgroundResource(R.drawable.radio_logo_zoomer);
                ads_unit_id=ads_unit_id_zr;
        } else if (sPackageName.endsWith(".newclassicalfm")) {
            logo.setBackgroundResource(R.drawable.radio_logo_classical1);
                ads_unit_id=ads_unit_id_fm;
        }
        // Launch data is copied only when the intent carries a data URI, such as a deep link;
        // getStringExtra returns null if the "flag_data" extra is absent.
        if (getIntent().getData() != null) {
            launchUri = getIntent().getData().toString();
            flag_data = getIntent().getStringExtra("flag_data");
        }
        // The completion listener is empty, so the load below does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Every route to MainActivity starts in this load's callbacks, so without this call the
        // splash never advances.
        loadInterstitialAd();

    }

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // The load is asynchronous; the result arrives in one of the two overrides below.
        AdManagerInterstitialAd.load(this, ads_unit_id, adRequest,
                new AdManagerInterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        // The mAdManagerInterstitialAd reference will be null until
                        // an ad is loaded.
                        mAdManagerInterstitialAd = interstitialAd;
                        Log.e("=====ads loaded", "onAdLoaded");

                        // The field was set just above, so the null check in showInterstitialAd
                        // passes and the ad is shown at once.
                        showInterstitialAd();

                        // This callback is what later schedules the hand-off when the ad appears
                        // or cannot be shown.
                        mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Dismissal only drops the reference; the switch to MainActivity
                                // was already scheduled when the ad was shown.
                                mAdManagerInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                mAdManagerInterstitialAd = null;
                                // Nothing was shown, so this goes on as when no ad loads.
                                logo.setVisibility(View.VISIBLE);
                                // A main-looper Handler runs the Runnable on the UI thread, where
                                // the activity is started and finished.
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                        intent.putExtra("launchUri", launchUri);
                                        intent.putExtra("flag_data", flag_data);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, SPLASH_TIME_OUT);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e("=====TAG", "The ad was shown.");
                                // MainActivity starts 3 s after the ad appears, while the ad may
                                // still be on screen. As on the load-failure path, this screen
                                // then finishes, so back does not return to it.
                                final Handler handler = new Handler(Looper.getMainLooper());
                                // For example, an ad shown at time t leads to MainActivity at t +
                                // 3000 ms; dismissing it earlier neither speeds up nor cancels
                                // this.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("=====TAG-2", "The ad was shown.");
                                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                        intent.putExtra("launchUri", launchUri);
                                        intent.putExtra("flag_data", flag_data);
                                        startActivity(intent);
                                        // overridePendingTransition must directly follow
                                        // startActivity to take effect; only this path uses the
                                        // slide-from-right animation, the others use the default.
                                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                        finish();
                                    }
                                }, SPLASH_TIME_OUT);


                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.e("===onAdFailedToLoad::", loadAdError.getMessage());
                        mAdManagerInterstitialAd = null; 
                        // Makes sure the logo shows during the 3 s wait, since no ad will cover
                        // the screen.
                        logo.setVisibility(View.VISIBLE);
                        final Handler handler = new Handler(Looper.getMainLooper());
                        // MainActivity starts 3000 ms after the failure is reported.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                intent.putExtra("launchUri", launchUri);
                                intent.putExtra("flag_data", flag_data);
                                startActivity(intent);
                                finish();
                            }
                        }, SPLASH_TIME_OUT);

                    }
                });

    }

    /**
     * Called only from onAdLoaded in this class; with no loaded ad it only shows the logo and
     * schedules nothing, so any hand-off still depends on the load callbacks.
     */
    private void showInterstitialAd() {
        if (mAdManagerInterstitialAd != null) {
            mAdManagerInterstitialAd.show(StartActivity.this);
        } 
        else {
            logo.setVisibility(View.VISIBLE);
        }
    }

}
