/*
 * Shows the settings entry screen: the stream and station rows open SettingsDetailActivity on the
 * matching section, and the feedback row opens InfoWebViewActivity only while a network is
 * connected. onCreate must inflate the layout and run initUI before the package-name check,
 * because that check changes the station row through a field that initUI sets. Each forward move
 * and each back press override the transition, so screens slide in from the right and go back out
 * to the right.
 */
package com.evvarel.android.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.fragments.InfoWebViewActivity;

/**
 * Setting screen in entry point.
 * Settings screen is composed of two screens to display "General Settings" and "station preference" in case of "New classical station".
 */
public class SettingsActivity extends AppCompatActivity {

    public ImageView setting_back_img;

    /**
     * Static, so every instance shares it; onCreate overwrites it with the application package
     * name each time.
     */
    public static String sPackageName = "";

    public LinearLayout linear_stream_preference;
    public LinearLayout linear_leave_feedback;

    public LinearLayout linear_station_preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.screen_settings);

        // Runs before the package check below, since that check uses linear_station_preference,
        // which stays null until initUI sets it.
        initUI();

        sPackageName = getApplicationContext().getPackageName();
        // A ".zaap" package leaves the station row as the layout defines it. ".zoomerradio" uses
        // INVISIBLE, so the row keeps its space, and ".newclassicalfm" shows it. Any other suffix
        // also keeps the layout default.
        if (!sPackageName.endsWith(".zaap")) {
            if (sPackageName.endsWith(".zoomerradio")) {
                linear_station_preference.setVisibility(View.INVISIBLE);
            } else if (sPackageName.endsWith(".newclassicalfm")) {
                linear_station_preference.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Initialize UI handle.
     */
    private void initUI() {
        linear_stream_preference = findViewById(R.id.linear_stream_preference);
        linear_leave_feedback = findViewById(R.id.linear_leave_feedback);
        linear_station_preference = findViewById(R.id.linear_station_preference);
        setting_back_img = findViewById(R.id.setting_back_img);

        // The flag given here becomes the "web_flag" extra, which SettingsDetailActivity reads to
        // pick its section.
        linear_stream_preference.setOnClickListener(view ->
                navigateToUrl("stream"));

        linear_station_preference.setOnClickListener(view ->
                navigateToUrl("station"));


        // "web" is the one flag that takes the network-checked path to InfoWebViewActivity.
        linear_leave_feedback.setOnClickListener(view ->
                navigateToUrl("web"));


        setting_back_img.setOnClickListener(view ->
                onBackPressed());
    }

    /**
     * Move to "General Settings" and "New classical station preference" screen,
     * or to the web screen, which needs a network connection.
     * @param flag stream, station or web
     */
    private void navigateToUrl(String flag) {

        Intent intent;
        if (flag.equals("stream") || flag.equals("station")) {
            intent = new Intent(SettingsActivity.this, SettingsDetailActivity.class);
        } else {
            // Without a connection a warning dialog is shown and the method returns before any
            // activity starts.
            if (!GeneralUtils.isNetworkConnected(SettingsActivity.this)) {
                GeneralUtils.openWarningDialog(SettingsActivity.this, getResources().getString(R.string.error),
                        getResources().getString(R.string.internet_connection_require));
                return;
            }
            intent = new Intent(SettingsActivity.this, InfoWebViewActivity.class);
        }

        // Both targets receive the flag under the same "web_flag" key.
        intent.putExtra("web_flag", flag);
        startActivity(intent);
        // Called right after startActivity, so the slide-in applies to this launch rather than the
        // default animation.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the forward animation, so leaving slides back the other way.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
