/*
 * Plays a radio station either as a YouTube live video hosted in a fragment or as an audio stream
 * through an ExoPlayer, with a video/audio tab pair, a play/pause button and a picture-in-picture
 * mode. The launch extras supply the station flag, the video key and the audio URL. onCreate
 * builds the player and picks the starting tab from that flag and a saved preference. Both players
 * and their playing flags live on the shared MainActivity instance, so most methods here read and
 * write that shared state rather than fields of this class. A 200 ms poll keeps the button in step
 * with the video, and pipMode carries a picture-in-picture exit into the next onResume, which
 * restarts the selected stream.
 */
package com.evvarel.android.features.radio;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.settings.SettingsActivity;
import com.evvarel.android.util.GeneralUtils;

public class RadioActivity extends AppCompatActivity {
    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity, the main
     * thread, where the poll runnable may safely change img_play.
     */
    Handler handler = new Handler();
    private YoutubeRadioFragment youtubeRadioFragment;
    /**
     * Values compared in this class are "zr", "radio1", "radio2" and "radio3"; radio2 and radio3
     * start in audio with the video tab hidden.
     */
    public String page_flag;
    /**
     * A null or empty key makes showLiveStream fall back to audio_url instead of loading the video
     * fragment.
     */
    public String video_key;
    public String audio_url;
    public ImageView img_logo;
    public ImageView img_setting_back;
    public ImageView img_setting;
    public ImageView img_play;
    public LinearLayout linear_top;
    public LinearLayout linear_bottom;
    public LinearLayout linear_video_audio;
    public LinearLayout linear_zr_selectors;
    public LinearLayout linear_fm_selectors;
    public ImageView radioImgGif;
    public TextView txt_video;
    public TextView txt_audio;
    public ImageView img_fm_selected;
    public TextView txt_fm_selected;
    public View youtubeContainer;
    /**
     * Set only by showYoutubeContainer; playStream, the poll and mediaReloadProcess read it to
     * decide which of the two streams is the current one.
     */
    boolean isSelectedVideo = false;

    /**
     * Filled in initUI from the application package; its suffix selects which selector row and
     * logo are shown.
     */
    public static String sPackageName = "";
    /**
     * 0 is the default and is set again by LockReceiver and after each onResume, 1 means in
     * picture-in-picture, and 2 means it just left picture-in-picture. mediaReloadProcess treats 2
     * as a request to restart whichever stream isSelectedVideo points to, once.
     */
    int pipMode = 0;

    /**
     * Set by navigateToUrl and cleared in onResume; while true, onUserLeaveHint does not enter
     * picture-in-picture, so opening settings leaves the screen full size.
     */
    boolean goSettings = false;
    private LockReceiver mReceiver;


    /**
     * Read from preferences in onCreate; preAudio picks audio as the starting tab for stations
     * other than radio2 and radio3.
     */
    boolean preAudio;
    boolean preGTA;
    boolean preCoburg;
    boolean preCollingwood;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because window features can no longer be requested
        // once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.screen_radio);
        // Phones are locked to portrait, while tablets keep free rotation.
        if (!GeneralUtils.isTablet(RadioActivity.this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent i = getIntent();
        // The extras are read only when present; otherwise the three fields stay null.
        if (i.getExtras() != null) {
            page_flag = i.getStringExtra("flag");
            video_key = i.getStringExtra("video_key");
            audio_url = i.getStringExtra("audio_url");
            Log.e("======params::", video_key + "," + audio_url);
        }

        // Runs after the extras are read, because the station branch uses page_flag, and before
        // the listeners and the starting tab, which use the views it looks up.
        initUI();

        // Goes through onBackPressed so the back arrow stops playback and returns to MainActivity
        // by the same path as the system back key.
        img_setting_back.setOnClickListener((v) -> {
            onBackPressed();
        });

        img_setting.setOnClickListener((v) -> {
            navigateToUrl();
        });

        txt_audio.setOnClickListener((v) -> {
            playAudioStreamInsteadVideo();
        });

        txt_video.setOnClickListener((v) -> {
            showLiveStream();
        });

        img_play.setOnClickListener((v) -> {
            playStream();
        });

        Log.e("======mExoPlayer::", "==" + MainActivity.shared.mExoPlayer);

        // A new player is built on every onCreate and stored on the shared MainActivity, after
        // the one it replaces is released. Everything below reaches it only through that field.
        try {
            if (MainActivity.shared.mExoPlayer != null) {
                MainActivity.shared.mExoPlayer.release();
            }
            MainActivity.shared.mExoPlayer = new SimpleExoPlayer.Builder(this.getApplicationContext()).build();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The editor is kept statically because onResume and onStop write radio_page_on through it.
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();
        preAudio = GeneralUtils.pref.getBoolean("switch_audio", false);
        preGTA = GeneralUtils.pref.getBoolean("switch_gta", false);
        preCoburg = GeneralUtils.pref.getBoolean("switch_coburg", false);
        preCollingwood = GeneralUtils.pref.getBoolean("switch_collingwood", false);

        // Example: flag "radio2" hides the video tab and starts audio; flag "zr" with switch_audio
        // true also starts audio, but with the video tab still offered.
        if (page_flag.equals("radio2") || page_flag.equals("radio3")) {
            txt_video.setVisibility(View.GONE);
            playAudioStreamInsteadVideo();
        } else {
            if (preAudio) {
                playAudioStreamInsteadVideo();
            } else {
                showLiveStream();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("======onResume::", "start");

        // commit writes synchronously, so the flag is stored before the rest of onResume runs;
        // onStop writes false the same way.
        GeneralUtils.editor.putBoolean("radio_page_on", true).commit();
        // Restores the full layout in case the activity is returning from the collapsed
        // picture-in-picture view.
        showCollapseView(true);
        goSettings = false;

        // Must run before pipMode is reset below, so it can still see the 2 left by leaving
        // picture-in-picture; in the other order the stream would never restart after that exit.
        mediaReloadProcess();
        pipMode = 0;

        // Registered once and kept until onDestroy, so screen on and off still reach it while
        // stopped.
        if (mReceiver == null) {
            IntentFilter mFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            mFilter.addAction(Intent.ACTION_SCREEN_OFF);
            mReceiver = new LockReceiver(this);
            registerReceiver(mReceiver, mFilter);
        }

        // Starts the poll chain; onStop removes it, so each visible period has one chain running.
        handler.postDelayed(runnable, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("===onPause", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("===onStop", "onStop," + pipMode);

        // Brings back the bars and the top and bottom rows that minimize hid.
        showCollapseView(true);

        GeneralUtils.editor.putBoolean("radio_page_on", false).commit();

        // The runnable reposts itself only when it runs, so removing the pending post ends the
        // chain.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration made on the first onResume.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    // Polls the YouTube playback state to keep the play button and pause time in sync
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With video selected, the icon mirrors isYoutubePlay; while playing the pause time is
            // 0, and the first tick after a stop records the time. Example: video stops at t=5000
            // ms, the next tick stores 5000 and later ticks keep it until playback resumes.
            if (isSelectedVideo) {
                if (MainActivity.shared.isYoutubePlay) {
                    img_play.setImageResource(R.drawable.ic_pause_circle_white);
                    MainActivity.shared.youtubePausedTime = 0;
                } else {
                    img_play.setImageResource(R.drawable.ic_play_circle_white);
                    if (MainActivity.shared.youtubePausedTime == 0) {
                        MainActivity.shared.youtubePausedTime = System.currentTimeMillis();
                    }
                }
            } else {
                // On the audio tab the video counts as paused from the first tick, so a later
                // switch back to video can rebuild the fragment.
                if (MainActivity.shared.youtubePausedTime == 0) {
                    MainActivity.shared.youtubePausedTime = System.currentTimeMillis();
                }
            }
            // Repeats every 200 ms until onStop removes it.
            handler.postDelayed(this, 200);
        }
    };

    /**
     * Toggles in a fixed order: a playing video is paused first, else playing audio is stopped,
     * else the stream for the selected tab is started.
     */
    private void playStream() {
        if (MainActivity.shared.isYoutubePlay) {
            img_play.setImageResource(R.drawable.ic_play_circle_white);
            MainActivity.shared.mYouTubePlayer.pause();
        } else {
            if (MainActivity.shared.mExoPlayer.isPlaying()) {
                img_play.setImageResource(R.drawable.ic_play_circle_white);
                stopAudioStream();
            } else {
                img_play.setImageResource(R.drawable.ic_pause_circle_white);
                if (isSelectedVideo) {
                    // May resume the existing video player or reload the fragment, depending on
                    // how long the video has been paused.
                    showLiveStream();
                } else {
                    playAudioStream();
                }
            }
        }
    }


    /**
     * Looks up every view once; the package suffix then picks the branding, and a ".zaap" suffix
     * keeps the layout's defaults.
     */
    private void initUI() {
        linear_top = findViewById(R.id.linear_top);
        linear_bottom = findViewById(R.id.linear_bottom);
        linear_video_audio = findViewById(R.id.linear_video_audio);
        linear_zr_selectors = findViewById(R.id.linear_zr_selectors);
        linear_fm_selectors = findViewById(R.id.linear_fm_selectors);

        img_logo = findViewById(R.id.img_logo);
        img_setting_back = findViewById(R.id.img_setting_back);
        img_setting = findViewById(R.id.img_setting);
        img_fm_selected = findViewById(R.id.img_fm_selected);
        radioImgGif = findViewById(R.id.radio_img_gif);

        txt_video = findViewById(R.id.txt_video);
        txt_audio = findViewById(R.id.txt_audio);
        txt_fm_selected = findViewById(R.id.txt_fm_selected);
        youtubeContainer = findViewById(R.id.youtube_container);
        img_play = findViewById(R.id.img_play);

        sPackageName = getApplicationContext().getPackageName();
        if (sPackageName.endsWith(".zaap")) {

        } else if (sPackageName.endsWith(".zoomerradio")) {
            linear_zr_selectors.setVisibility(View.VISIBLE);
            linear_fm_selectors.setVisibility(View.GONE);

            img_logo.setImageResource(R.drawable.zr_logo);
        } else if (sPackageName.endsWith(".newclassicalfm")) {
            linear_zr_selectors.setVisibility(View.GONE);
            linear_fm_selectors.setVisibility(View.VISIBLE);

            img_logo.setImageResource(R.drawable.fm_logo);

            // Only for this suffix: the station icon and label come from page_flag, and any other
            // flag leaves the layout's defaults.
            if (page_flag.equals("radio1")) {
                img_fm_selected.setImageResource(R.drawable.fm_96_on);
                txt_fm_selected.setText(R.string.fm1_off);
            } else if (page_flag.equals("radio2")) {
                img_fm_selected.setImageResource(R.drawable.fm_102_on);
                txt_fm_selected.setText(R.string.fm2);
            } else if (page_flag.equals("radio3")) {
                img_fm_selected.setImageResource(R.drawable.fm_103_on);
                txt_fm_selected.setText(R.string.fm3);
            }
        }
    }

    /**
     * With no video key, audio is used only when audio_url is non-empty, and a package with
     * neither suffix does nothing; with both key and URL empty nothing plays.
     */
    private void showLiveStream() {

        if (video_key == null || video_key.equals("")) {
            if (audio_url != null && !audio_url.equals("")) {
                Log.e("=====audioBackupUrl==", audio_url);
                if (MainActivity.sPackageName.endsWith(".zoomerradio")) {
                    playAudioStreamInsteadVideo();
                } else if (MainActivity.sPackageName.endsWith(".newclassicalfm")) {
                    loadAudioStream();
                    showYoutubeContainer(false);
                }
            }
        } else {
            // Stops the audio first so the two streams never play together.
            if (MainActivity.shared.mExoPlayer.isPlaying()) {
                stopAudioStream();
            }

            MainActivity.shared.youtube_video_id = video_key;
            Log.e("=======video key:", video_key);
            // The first call creates the fragment for this key and puts it in youtube_container.
            if (youtubeRadioFragment == null) {
                youtubeRadioFragment = YoutubeRadioFragment.newInstance(video_key);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.youtube_container, youtubeRadioFragment);
                ft.commit();
            } else {
                // When GeneralUtils.isPausedOverOne accepts the current time and a pause time has
                // been recorded, a new fragment replaces the old one, reloading the live video;
                // otherwise the existing player is resumed.
                if (GeneralUtils.isPausedOverOne(System.currentTimeMillis()) && MainActivity.shared.youtubePausedTime != 0) {
                    Log.e("=======isPausedOverOne:", "ok");
                    youtubeRadioFragment = YoutubeRadioFragment.newInstance(video_key);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.youtube_container, youtubeRadioFragment);
                    ft.commit();
                } else {
                    Log.e("=======isPausedOverOne:", "no");
                    // Setting isYoutubePlay lets the next poll tick show the pause icon.
                    if (MainActivity.shared.mYouTubePlayer != null) {
                        MainActivity.shared.mYouTubePlayer.play();
                        MainActivity.shared.isYoutubePlay = true;
                    }
                }
            }

            showYoutubeContainer(true);
        }
    }

    /**
     * Pauses the video before loading audio, then shows the station image and marks the audio tab
     * as selected.
     */
    private void playAudioStreamInsteadVideo() {
        if (MainActivity.shared.mYouTubePlayer != null)
            MainActivity.shared.mYouTubePlayer.pause();

        loadAudioStream();
        showImgGif();
        showYoutubeContainer(false);
    }


    /**
     * The image follows page_flag; any other flag leaves the current image in place.
     */
    private void showImgGif() {
        if (page_flag.equals("zr")) {
            Glide.with(RadioActivity.this)
                    .load(R.drawable.zoomer_radio)
                    .into(radioImgGif);
        } else if (page_flag.equals("radio1")) {
            Glide.with(RadioActivity.this)
                    .load(R.drawable.classical_96)
                    .into(radioImgGif);
        } else if (page_flag.equals("radio2")) {
            Glide.with(RadioActivity.this)
                    .load(R.drawable.classical_1029)
                    .into(radioImgGif);
        } else if (page_flag.equals("radio3")) {
            Glide.with(RadioActivity.this)
                    .load(R.drawable.classical_1031)
                    .into(radioImgGif);
        }
    }

    /**
     * Builds a fresh media source on each call, so the stream restarts from the live point instead
     * of continuing an older buffer.
     */
    private void loadAudioStream() {
        Uri uri = Uri.parse(audio_url);

        // Create a data source factory.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.getApplicationContext(), this.getString(R.string.app_name)));
        // Wrap the data source factory in a cache-enabled data source factory.
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(ZoomerApplication.Companion.getSimpleCache(), httpDataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // Create a progressive MediaSource pointing to the audio stream.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri);

        // The arguments reset the position but keep player state; playAudioStream then sets
        // play-when-ready so output starts once data is buffered.
        MainActivity.shared.mExoPlayer.prepare(mediaSource, true, false);
        playAudioStream();
    }


    public void navigateToUrl() {
        // Set before leaving so onUserLeaveHint, which fires as this activity is left, skips
        // picture-in-picture.
        goSettings = true;
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Switches which media view is visible, highlights the chosen tab and records the choice; the
     * audio side also restarts the banner animation.
     */
    private void showYoutubeContainer(boolean isSelected) {
        if (isSelected) {
            youtubeContainer.setVisibility(View.VISIBLE);
            radioImgGif.setVisibility(View.GONE);

            txt_video.setBackgroundResource(R.drawable.default_round_video);
            txt_audio.setBackgroundResource(0);
        } else {
            youtubeContainer.setVisibility(View.GONE);
            radioImgGif.setVisibility(View.VISIBLE);

            txt_video.setBackgroundResource(0);
            txt_audio.setBackgroundResource(R.drawable.default_round);

            startStationBannerAnimation();
        }

        this.isSelectedVideo = isSelected;
    }

    /**
     * Starts only a visible, animatable image that is not already running, so a running animation
     * is left as it is.
     */
    private void startStationBannerAnimation() {
        if (radioImgGif.getVisibility() == View.VISIBLE) {
            Drawable mBackgroundAnimation = radioImgGif.getDrawable();
            if (mBackgroundAnimation instanceof Animatable) {
                if (!((Animatable) mBackgroundAnimation).isRunning()) {
                    ((Animatable) mBackgroundAnimation).start();

                }
            }
        }
    }

    /**
     * Stops the animation only while the image is visible.
     */
    private void stopStationBannerAnimation() {
        if (radioImgGif.getVisibility() == View.VISIBLE) {
            Drawable mBackgroundAnimation = radioImgGif.getDrawable();
            if (mBackgroundAnimation instanceof Animatable) {
                ((Animatable) mBackgroundAnimation).stop();
            }
        }
    }


    /**
     * Clearing isYoutubePlay here makes the next playStream tap take the audio branch; the icon
     * changes even if no player exists.
     */
    private void playAudioStream() {
        if (MainActivity.shared.mExoPlayer != null) {
            MainActivity.shared.isAudioPlay = true;
            MainActivity.shared.isYoutubePlay = false;
            MainActivity.shared.mExoPlayer.setPlayWhenReady(true);
        }
        startStationBannerAnimation();
        img_play.setImageResource(R.drawable.ic_pause_circle_white);
    }

    /**
     * Leaves isYoutubePlay untouched, so it stops only the audio side.
     */
    private void stopAudioStream() {
        if (MainActivity.shared.mExoPlayer != null) {
            MainActivity.shared.isAudioPlay = false;
            MainActivity.shared.mExoPlayer.setPlayWhenReady(false);
        }
        stopStationBannerAnimation();
        img_play.setImageResource(R.drawable.ic_play_circle_white);
    }

    /**
     * Only on API 26 and above: enters picture-in-picture at a 4:3 ratio, then hides the chrome so
     * only the media view fills the small window; older versions do nothing.
     */
    public void minimize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Rational aspectRatio = new Rational(4, 3);
            PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build();
            enterPictureInPictureMode(params);

            Log.e("=====minimize::", "start");
            showCollapseView(false);
        }
    }

    /**
     * True shows the navigation bars and both rows and sets both media heights to 0; false hides
     * them and stretches both media views to MATCH_PARENT.
     */
    private void showCollapseView(boolean flag) {
        ViewGroup.LayoutParams lp = youtubeContainer.getLayoutParams();
        ViewGroup.LayoutParams bg_params = radioImgGif.getLayoutParams();
        if (flag) {
            MainActivity.shared.showNavigationBars();

            linear_top.setVisibility(View.VISIBLE);
            linear_bottom.setVisibility(View.VISIBLE);
            lp.height = 0;
            youtubeContainer.setLayoutParams(lp);
            bg_params.height = 0;
            radioImgGif.setLayoutParams(bg_params);
        } else {
            MainActivity.shared.hideNavigationBars();

            linear_top.setVisibility(View.GONE);
            linear_bottom.setVisibility(View.GONE);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            youtubeContainer.setLayoutParams(lp);
            bg_params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            radioImgGif.setLayoutParams(bg_params);
        }

    }


    /**
     * Any screen on or off broadcast resets pipMode to 0, which drops a pending restart from a
     * picture-in-picture exit; the action tests below change nothing more.
     */
    private class LockReceiver extends BroadcastReceiver {
        private Activity activity = null;

        public LockReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            pipMode = 0;
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            } else if (intent.getAction().endsWith(Intent.ACTION_SCREEN_OFF)) {
            }
        }

    }


    /**
     * Runs when the user leaves by choice, for example by pressing Home; picture-in-picture starts
     * only on API 26 and above, when not heading to settings and when video or audio is playing.
     */
    @Override
    protected void onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!goSettings) {
                if (MainActivity.shared.isYoutubePlay || MainActivity.shared.mExoPlayer.isPlaying()) {
                    minimize();
                }
            }
        }
    }

    /**
     * Stops audio when it is flagged or actually playing, pauses the video and clears its flag,
     * then opens MainActivity with the reverse slide and finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MainActivity.shared.isAudioPlay || MainActivity.shared.mExoPlayer.isPlaying()) {
            stopAudioStream();
        }

        if (MainActivity.shared.mYouTubePlayer != null) {
            if (MainActivity.shared.isYoutubePlay) {
                MainActivity.shared.mYouTubePlayer.pause();
                MainActivity.shared.isYoutubePlay = false;
            }
        }

        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        finish();
    }

    /**
     * Restarts the video if it was playing, and starts the audio if it was playing or a
     * picture-in-picture exit left the audio tab selected; otherwise it stops the banner
     * animation. Example: leave picture-in-picture on the audio tab, with isAudioPlay cleared and
     * pipMode 2, and the audio restarts.
     */
    private void mediaReloadProcess() {
        if (MainActivity.shared.mYouTubePlayer != null) {
            // pipMode 2 lets the video resume after leaving picture-in-picture, because
            // isYoutubePlay is false by then.
            if (MainActivity.shared.isYoutubePlay || (pipMode == 2 && isSelectedVideo)) {
                Log.e("=======onResume", "youtubeplay::" + MainActivity.shared.isYoutubePlay);
                MainActivity.shared.mYouTubePlayer.play();
                MainActivity.shared.isYoutubePlay = true;
            }
        }

        if (MainActivity.shared.mExoPlayer != null) {
            if (MainActivity.shared.isAudioPlay || (pipMode == 2 && !isSelectedVideo)) {
                Log.e("=======onResume", "audio::" + MainActivity.shared.isAudioPlay);
                playAudioStream();
            } else {
                Log.e("=======onResume-else", "audio::" + MainActivity.shared.isAudioPlay);
                stopStationBannerAnimation();
            }
        }
    }


    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            // Only records the state; both players keep running inside the small window.
            pipMode = 1;
        } else {
            // Leaving picture-in-picture pauses both players and clears the play flags. With
            // pipMode at 2, mediaReloadProcess still restarts the stream for the selected tab.
            pipMode = 2;

            if (MainActivity.shared.mYouTubePlayer != null) {
                MainActivity.shared.mYouTubePlayer.pause();
                MainActivity.shared.isYoutubePlay = false;
            }
            if (MainActivity.shared.mExoPlayer != null) {
                stopAudioStream();
            }
        }
    }

}
