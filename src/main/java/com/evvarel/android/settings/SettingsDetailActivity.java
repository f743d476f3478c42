/*
 * Shows one of two settings sections, streaming or station, chosen by the "web_flag" extra, and
 * keeps four switches in step with boolean keys in the shared preferences held by GeneralUtils.
 * onCreate binds GeneralUtils.pref and GeneralUtils.editor from MainActivity.shared, so that
 * activity must already exist. onResume then loads the stored values into the switches each time
 * the screen returns. The audio switch writes its key directly, while the three station switches
 * go through stationHandle, which leaves at most one of them on.
 */
package com.evvarel.android.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;

/**
 * Detail setting screen in entry point.
 * This screen is to display "General Settings" and "New Classical station preference"
 * In "New Classical station preference", user can choose one coverage city.
 */
public class SettingsDetailActivity extends AppCompatActivity {

    public ImageView setting_back_img;
    public TextView setting_title_txt;

    public LinearLayout linear_stream, linear_station;
    public Switch audio_switch;

    public Switch gta_switch, coburg_switch, collingwood_switch;

    /**
     * Stays empty unless the launching intent carries extras. Only "stream" and "station" change
     * what the screen shows.
     */
    public String page_flag = "";

    public static String sPackageName = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.screen_settings_detail);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            page_flag = intent.getStringExtra("web_flag");
        }

        // Reassigns the static pref and editor every time this screen is created; all reads and
        // writes below go through them, and each commit writes synchronously.
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences(GeneralUtils.PREF_NAME, MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();

        // Must precede the section choice below, because setting_title_txt and both layouts are
        // null until initUI binds them.
        initUI();


        sPackageName = getApplicationContext().getPackageName();

        // If neither flag matches, the title and both sections keep whatever the layout defines.
        if (page_flag.equals("stream")) {
            setting_title_txt.setText(R.string.streaming_preference);
            linear_stream.setVisibility(View.VISIBLE);
            linear_station.setVisibility(View.GONE);
        } else if (page_flag.equals("station")) {
            setting_title_txt.setText(R.string.station_preference);

            linear_stream.setVisibility(View.GONE);
            linear_station.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate shows values written while this screen was in the
        // background.
        initSettings();
    }


    /**
     * Initialize settings, receive setting switch on off.
     */
    private void initSettings() {
        // Missing keys read as false, so on first use every switch starts off.
        boolean isGta = GeneralUtils.pref.getBoolean("switch_gta", false);
        boolean isCoburg = GeneralUtils.pref.getBoolean("switch_coburg", false);
        boolean isCollingwood = GeneralUtils.pref.getBoolean("switch_collingwood", false);

        boolean isAudio = GeneralUtils.pref.getBoolean("switch_audio", false);

        // setChecked fires a switch's listener whenever the state changes, so restoring a stored
        // true runs stationHandle or the audio write, which store the same values again.
        gta_switch.setChecked(isGta);
        coburg_switch.setChecked(isCoburg);
        collingwood_switch.setChecked(isCollingwood);
        audio_switch.setChecked(isAudio);
    }

    /**
     * Initialize UI.
     */
    private void initUI() {
        setting_back_img = findViewById(R.id.setting_back_img);
        setting_title_txt = findViewById(R.id.settings_title_txt);
        linear_stream = findViewById(R.id.linear_stream);
        linear_station = findViewById(R.id.linear_station);


        gta_switch = findViewById(R.id.gta_switch);
        coburg_switch = findViewById(R.id.coburg_switch);
        collingwood_switch = findViewById(R.id.collingwood_switch);


        audio_switch = findViewById(R.id.audio_switch);


        setting_back_img.setOnClickListener(view ->
                onBackPressed());


        //new classical station preference
        gta_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each station switch passes its own lower-case type so stationHandle can tell
                // which one changed.
                stationHandle("gta", isChecked);
            }
        });

        coburg_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                stationHandle("coburg", isChecked);
            }
        });

        collingwood_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                stationHandle("collingwood", isChecked);
            }
        });

        //general settings - audio on off
        audio_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Audio has no exclusivity rule, so its state is stored as is.
                GeneralUtils.editor.putBoolean("switch_audio", isChecked).commit();
            }
        });
    }

    /**
     * New classical station preference.
     * There are three choose coverage - GTA, COBURG, COLLINGWOOD.
     * Only one coverage can be selected per a device.
     *
     * @param type gta, coburg or collingwood
     * @param isChecked new state of the switch
     */
    private void stationHandle(String type, boolean isChecked) {
        Log.e("=====stationHandle::", type + "," + isChecked);
        // Clears all three switches and keys first, then turns back on only the chosen one when
        // the change is a check. Unchecking the active switch therefore leaves all three off.
        // Example: with coburg on, turning on gta calls ("gta", true), which stores switch_gta
        // true and the other two false. Clearing another switch here can fire that switch's
        // listener and call this method again with isChecked false, which only repeats the
        // clearing.
        gta_switch.setChecked(false);
        GeneralUtils.editor.putBoolean("switch_gta", false).commit();
        coburg_switch.setChecked(false);
        GeneralUtils.editor.putBoolean("switch_coburg", false).commit();
        collingwood_switch.setChecked(false);
        GeneralUtils.editor.putBoolean("switch_collingwood", false).commit();

        // The type is matched ignoring case; an unknown type leaves every switch off.
        if (isChecked) {
            if (type.equalsIgnoreCase("gta")) {

                gta_switch.setChecked(isChecked);
                GeneralUtils.editor.putBoolean("switch_gta", isChecked).commit();
            }
            else if (type.equalsIgnoreCase("coburg")) {

                coburg_switch.setChecked(isChecked);
                GeneralUtils.editor.putBoolean("switch_coburg", isChecked).commit();
            } else if (type.equalsIgnoreCase("collingwood")) {
                collingwood_switch.setChecked(isChecked);
                GeneralUtils.editor.putBoolean("switch_collingwood", isChecked).commit();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same reverse slide as the entry screen, so going back looks the same from either level.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
