/*
 * Shows the radio landing screen, choosing logos, texts and which selector row is visible from
 * whether the package name ends in ".zoomerradio" or ".newclassicalfm". onAttach requires a
 * Navigator host, keeps it as MainActivity and gets the activity-scoped RadioStationViewModel;
 * onCreate then starts loading the station at the position argument. A station tap dims the list,
 * shows a spinner and polls the view model every 300 ms until a current station exists. It then
 * starts RadioActivity with the tap's flag and that station's video id and backup audio URL. Saved
 * switches can make the same tap happen as soon as the view is built.
 */
package com.evvarel.android.features.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.RadioStation;
import com.evvarel.android.settings.SettingsActivity;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import java.util.Objects;

import javax.inject.Inject;

public class RadioFragment extends ZoomerFragment {

    /**
     * Argument key written by newInstance; onCreate throws if it is missing, so this fragment must
     * be built through newInstance.
     */
    private static final String PARAM_STATION_POSITION = "radio_station_pos";
    public ImageView img_setting;
    public ImageView img_logo;
    public ImageView img_solid;
    public ImageView img_zr;

    public LinearLayout linear_zr_selectors;
    public LinearLayout linear_fm_selectors;
    public LinearLayout linear_radio1;
    public LinearLayout linear_radio2;
    public LinearLayout linear_radio3;
    public LinearLayout linear_concerts;
    public LinearLayout linear_solid;
    public TextView flag_txt;
    public TextView txt_desc;
    public ProgressBar progress_view;
    public ScrollView scroll_view;

    boolean isGrantedPermission = false;

    /**
     * The attached context, which the polling runnable uses to start RadioActivity and apply its
     * transition.
     */
    public MainActivity mainActivity;



    /**
     * Implemented by the hosting activity: onAttach rejects any other host and passes it to the
     * view model, which holds it weakly.
     */
    public interface Navigator {
        void navigateToShow(Long timeLineEventId);
        void navigateToMusic();
        void navigateToPodcasts();
    }

    /**
     * Read in onAttach, so it must be injected by then; RadioFragment_MembersInjector assigns it
     * directly, which is why it cannot be private.
     */
    @Inject
    RadioStationViewModelFactory mViewModelFactory;
    private RadioStationViewModel mViewModel;


    int parentStationPosition;

    /**
     * The position goes into the arguments Bundle, which the framework restores when it re-creates
     * the fragment, so onCreate can always read it back.
     */
    public static RadioFragment newInstance(int parentStationPosition) {
        RadioFragment fragment = new RadioFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_STATION_POSITION, parentStationPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast runs before the Navigator check below, so the host must be a MainActivity that
        // also implements Navigator.
        mainActivity = (MainActivity) context;
        if (!(context instanceof Navigator)) {
            String versionName = GeneralUtils.versionName();
            throw new RuntimeException(versionName + ":"+ context.toString()
                    + "must implement ShowCollectionFragment.Navigator");
        }

        // The view model is scoped to the hosting activity
        mViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity()), mViewModelFactory)
                .get(RadioStationViewModel.class);
        // The shared view model keeps only the latest navigator, so the most recently attached
        // host receives navigation calls.
        mViewModel.setNavigator((Navigator) context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // onAttach runs before onCreate, so mViewModel is already set here. Each creation restarts
        // the load, and its result resets the current station to the parent's first child.
        if (arguments != null && arguments.containsKey(PARAM_STATION_POSITION)) {
            int parentPosition = arguments.getInt(PARAM_STATION_POSITION);
            parentStationPosition = parentPosition;
            mViewModel.start(parentPosition);
        } else {
            throw new IllegalArgumentException("Missing parent station position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_new, container, false);

        img_setting = view.findViewById(R.id.img_setting);
        img_logo = view.findViewById(R.id.img_logo);
        img_solid = view.findViewById(R.id.img_solid);

        img_zr = view.findViewById(R.id.img_zr);

        linear_zr_selectors = view.findViewById(R.id.linear_zr_selectors);
        linear_fm_selectors = view.findViewById(R.id.linear_fm_selectors);
        linear_radio1 = view.findViewById(R.id.linear_radio1);
        linear_radio2 = view.findViewById(R.id.linear_radio2);
        linear_radio3 = view.findViewById(R.id.linear_radio3);
        linear_concerts = view.findViewById(R.id.linear_concerts);
        linear_solid = view.findViewById(R.id.linear_solid);
        flag_txt = view.findViewById(R.id.flag_txt);
        txt_desc = view.findViewById(R.id.txt_desc);
        progress_view = view.findViewById(R.id.progress_view);
        scroll_view = view.findViewById(R.id.scroll_view);

        // navigateToUrl below reads GeneralUtils.pref, so these shared statics must be assigned
        // before the automatic open.
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();

        // Switch values from the "zoomer" preferences; a missing key counts as off.
        preAudio = GeneralUtils.pref.getBoolean("switch_audio", false);
        preGTA = GeneralUtils.pref.getBoolean("switch_gta", false);
        preCoburg = GeneralUtils.pref.getBoolean("switch_coburg", false);
        preCollingwood = GeneralUtils.pref.getBoolean("switch_collingwood", false);

        // Automatic open: the zoomerradio build always taps "zr". The newclassicalfm build taps
        // the first enabled switch in the order GTA, Coburg, Collingwood: Coburg and Collingwood
        // both on gives "radio2", and none on opens nothing. scroll_view and progress_view are
        // bound above, and the dimming needs them.
        if(MainActivity.sPackageName.endsWith(".zoomerradio")) {
            navigateToUrl("zr");
        } else if(MainActivity.sPackageName.endsWith(".newclassicalfm")) {
            if(preGTA) {
                navigateToUrl("radio1");
            } else if(preCoburg) {
                navigateToUrl("radio2");
            } else if (preCollingwood) {
                navigateToUrl("radio3");
            }
        }

        // The two builds swap the logos: the main logo is the running app's own, and the
        // linear_solid row shows the other app, which its click handler opens.
        if(MainActivity.sPackageName.endsWith(".zoomerradio")) {
            // The getDrawable overload that takes a Theme exists from API 21; older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_logo.setImageDrawable( getResources().getDrawable(R.drawable.zr_logo, getActivity().getApplicationContext().getTheme()));
                img_solid.setImageDrawable( getResources().getDrawable(R.drawable.fm_logo, getActivity().getApplicationContext().getTheme()));

            } else {
                img_logo.setImageDrawable(getResources().getDrawable(R.drawable.zr_logo));
                img_solid.setImageDrawable(getResources().getDrawable(R.drawable.fm_logo));
            }

            flag_txt.setText(R.string.play_zoomer_radio);
            txt_desc.setText(R.string.music_checkout_radio);

            linear_zr_selectors.setVisibility(View.VISIBLE);
            linear_fm_selectors.setVisibility(View.GONE);

        } else if (MainActivity.sPackageName.endsWith(".newclassicalfm")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_logo.setImageDrawable( getResources().getDrawable(R.drawable.fm_logo, getActivity().getApplicationContext().getTheme()));
                img_solid.setImageDrawable( getResources().getDrawable(R.drawable.zr_logo, getActivity().getApplicationContext().getTheme()));

            } else {
                img_logo.setImageDrawable(getResources().getDrawable(R.drawable.fm_logo));
                img_solid.setImageDrawable(getResources().getDrawable(R.drawable.zr_logo));
            }

            flag_txt.setText(R.string.choose_your_station);
            txt_desc.setText(R.string.music_checkout_fm);

            linear_zr_selectors.setVisibility(View.GONE);
            linear_fm_selectors.setVisibility(View.VISIBLE);
        }

        // A tap does nothing until the view model has a current station.
        linear_concerts.setOnClickListener(v -> {
            RadioStation station = mViewModel.getCurrentStation().getValue();
            if(station != null) {
                mViewModel.navigateToConcert(station.getConcertId());
            }
        });

        // Opens the sibling app by swapping the package suffix, so "com.x.zoomerradio" becomes
        // "com.x.newclassicalfm". With neither suffix, packages stays empty and nothing opens.
        linear_solid.setOnClickListener(v -> {
            String packages = "";
            String deepLinkURL = "";
            String deepLinkText = "";

            if(MainActivity.sPackageName.endsWith(".zoomerradio")) {
                // open fm app
                packages = MainActivity.sPackageName.replaceAll(".zoomerradio", ".newclassicalfm");
            } else if(MainActivity.sPackageName.endsWith(".newclassicalfm")) {
                // open zr app
                packages = MainActivity.sPackageName.replaceAll(".newclassicalfm", ".zoomerradio");
            }

            if(!packages.isEmpty()) {
                GeneralUtils.openDeepLinkApp(MainActivity.shared, packages, deepLinkURL, deepLinkText);
            }
        });

        // Taps call navigateToUrlHandle directly, so unlike the automatic open they skip the
        // "radio_page_on" check.
        img_zr.setOnClickListener(v -> navigateToUrlHandle("zr"));
        linear_radio1.setOnClickListener(v -> navigateToUrlHandle("radio1"));
        linear_radio2.setOnClickListener(v -> navigateToUrlHandle("radio2"));
        linear_radio3.setOnClickListener(v -> navigateToUrlHandle("radio3"));
        img_setting.setOnClickListener(v -> navigateToUrl("settings"));
        return view;
    }

    /**
     * The switch values are loaded in onCreateView. The Handler binds to the Looper of the thread
     * that builds the fragment, and runnable holds the pending poll so that it can be removed.
     */
    boolean preAudio, preGTA, preCoburg, preCollingwood;
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Dims the list and shows the spinner, then checks for a current station every 300 ms for as
     * long as it stays null. Each call cancels the earlier poll and replaces the stored runnable.
     */
    private void navigateToUrlHandle(final String flag) {
        scroll_view.setAlpha(0.2f);
        progress_view.setVisibility(View.VISIBLE);

        // Drops a poll still pending from an earlier tap, so only the latest flag is delivered.
        handler.removeCallbacks(runnable);
        // Polls until the current station is loaded, then opens the player
        runnable = new Runnable() {
            @Override
            public void run() {
                // The station is the one setStation picked, which is the first child after a load.
                // The flag does not choose it; it only travels to RadioActivity as an extra.
                RadioStation station = mViewModel.getCurrentStation().getValue();
                if(station != null) {
                    // Undoes the dimming before leaving, so the list is usable when the user comes
                    // back.
                    scroll_view.setAlpha(1.0f);
                    progress_view.setVisibility(View.GONE);

                    String videoId = station.getYoutubeVideoId();
                    String audioBackupUrl = station.getAudioBackupUrl();

                    Intent i = new Intent(mainActivity, RadioActivity.class);
                    i.putExtra("flag", flag);
                    i.putExtra("video_key", videoId);
                    i.putExtra("audio_url", audioBackupUrl);
                    mainActivity.startActivity(i);
                    mainActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else
                    handler.postDelayed(runnable, 300);
            }
        };
        // A delay of 0 still goes through the message queue, so the first check runs only after
        // the caller returns, for example after onCreateView has finished.
        handler.postDelayed(runnable, 0);
    }

    /**
     * Used by the automatic open and the settings icon. A flag other than "settings" is dropped
     * while the "radio_page_on" preference is true.
     */
    private void navigateToUrl(String flag) {
        if(flag.equals("settings")) {
            Intent i = new Intent(getActivity(), SettingsActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else {
            boolean isRadioOn = GeneralUtils.pref.getBoolean("radio_page_on", false);
            Log.e("======radioPageOn:", ""+isRadioOn);
            if(isRadioOn) {
                return;
            }

            navigateToUrlHandle(flag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from RadioActivity or SettingsActivity, so the
        // navigation bars are shown again each time.
        MainActivity.shared.showNavigationBars();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A poll still waiting for the station stops with the views it uses.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
