/*
 * Shows a logo chosen by the package suffix for one second, then starts StartActivity with the
 * incoming intent's data and "flag_data" extra and finishes itself, so back never returns to the
 * splash.
 */
package com.evvarel.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    public static String sPackageName = "";
    /**
     * Delay in milliseconds before moving on to StartActivity.
     */
    private static int SPLASH_TIME_OUT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_splash);

        sPackageName = getApplicationContext().getPackageName();
        final ImageView img_logo = findViewById(R.id.img_logo);
        // Logo depends on which app flavour is installed
        if (sPackageName.endsWith(".zaap")) {
            img_logo.setBackgroundResource(R.drawable.zaap_launchsplash);
        } else if (sPackageName.endsWith(".zoomerradio")) {
            img_logo.setBackgroundResource(R.drawable.radio_logo_zoomer);
        } else if (sPackageName.endsWith(".newclassicalfm")) {
            img_logo.setBackgroundResource(R.drawable.radio_logo_classical);
        }

        // Posts to the main looper, so the runnable runs on the UI thread where starting an
        // activity is allowed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, StartActivity.class);
                // Hands a deep link's data and flag on, as StartActivity reads them.
                i.setData(getIntent().getData());
                i.putExtra("flag_data", getIntent().getStringExtra("flag_data"));
                startActivity(i);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                // Finishing removes the splash from the task, so back from StartActivity doesn't
                // show it again.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
