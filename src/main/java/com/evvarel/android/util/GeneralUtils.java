/*
 * Holds static helpers shared across the app: JSON readers that return null, or false, instead of
 * throwing; URL and deep-link navigation; warning dialogs; and device checks. It also holds the
 * static preferences handles pref and editor, which other code assigns before use;
 * SettingsDetailActivity sets them, and openDeepLinkApp writes through editor. Several helpers
 * read or change state on MainActivity.shared, so they need that activity to be alive.
 */
package com.evvarel.android.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import static com.evvarel.android.util.LogUtils.LOGE;
import static com.evvarel.android.util.LogUtils.LOGW;

/**
 * General Utilities
 */
@SuppressWarnings("ALL")
public class GeneralUtils {
    private static final String TAG = LogUtils.makeLogTag(GeneralUtils.class);
    /**
     * Null until some caller assigns it. Every user of pref or editor depends on that having
     * happened first.
     */
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;

    public static final String PREF_NAME = "zoomer";
    public static final String VIDEO_PLAYING = "video_playing";
    public static final String SERVICED_VIDEO_NUM = "serviced_video_num";

    public static final String BROADCAST_ACTION = "com.evvarel.android.BROADCAST";

    public static int ServicedNum = 0;

    public static String getAbsoluteUrl(String url) {
        if (url != null) {
            // A protocol-relative address starting with "//" gets "https:" in front. Any other
            // string comes back unchanged, and null stays null.
            if (url.startsWith("//")) return String.format("https:%s", url);
            return url;
        }

        return null;
    }

    public static int getDayOfWeek() {
        // Uses the device's default time zone and locale; the result runs from Calendar.SUNDAY (1)
        // to Calendar.SATURDAY (7).
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static Boolean safeGetNullBoolean(JSONObject json, String key) {
        try {
            // A missing key and a JSON null both give null. A value that cannot be coerced throws
            // JSONException, which is logged and also gives null.
            if (json.has(key) && !json.isNull(key)) {
                return json.getBoolean(key);
            }
        } catch (JSONException e) {
            LOGE(TAG, "Exception parsing Boolean", e);
        }

        return null;
    }

    public static boolean safeGetBoolean(JSONObject json, String key) {
        try {
            if (json.has(key) && !json.isNull(key)) {
                // Unlike the other readers, a missing, null or unparsable value yields false
                // instead of null.
                return (json.getBoolean(key)) ? true : false;
            }
        } catch (JSONException e) {
            LOGE(TAG, "Exception parsing boolean", e);
        }

        return false;
    }

    public static Double safeGetDouble(JSONObject json, String key) {
        try {
            if (json.has(key) && !json.isNull(key)) {
                return json.getDouble(key);
            }
        } catch (JSONException e) {
            LOGE(TAG, "Exception parsing Double", e);
        }

        return null;
    }

    public static Float safeGetFloat(JSONObject json, String key) {
        try {
            if (json.has(key) && !json.isNull(key)) {
                // Read as a double and narrowed, so precision beyond float is lost.
                return (float)json.getDouble(key);
            }
        } catch (JSONException e) {
            LOGE(TAG, "Exception parsing Float", e);
        }

        return null;
    }

    public static Long safeGetLong(JSONObject json, String key) {
        try {
            if (json.has(key) && !json.isNull(key)) {
                return json.getLong(key);
            }
        } catch (JSONException e) {
            LOGE(TAG, "Exception parsing Long", e);
        }

        return null;
    }

    public static Integer safeGetInt(JSONObject json, String key) {
        try {
            if (json.has(key) && !json.isNull(key)) {
                return json.getInt(key);
            }
        } catch (JSONException e) {
            LOGE(TAG, "Exception parsing Integer", e);
        }

        return null;
    }

    public static String safeGetString(JSONObject json, String key) {
        try {
            if (json.has(key) && !json.isNull(key)) {
                String val = json.getString(key);
                // getString coerces values to text, so the literal string "null" is also treated
                // as no value.
                if (val.equals("null")) {
                    return null;
                }

                return val;
            }
        } catch (JSONException e) {
            LOGE(TAG, "Exception parsing String", e);
        }

        return null;
    }

    public static Date safeGetDateFromTimestamp(JSONObject json, String key) {
        try {
            if (json.has(key) && !json.isNull(key)) {
                Long dateTimestamp = json.getLong(key);

                if (dateTimestamp != null && dateTimestamp instanceof Long) {
                    // Convert to Java millisecond timestamp
                    return new Date(dateTimestamp * 1000);
                }
            }
        } catch (JSONException e) {
            LOGE(TAG, "Exception parsing date from timestamp", e);
        }

        return null;
    }

    /**
     * Simple method to navigate to the given URL.
     * Will prepend 'http://' if needed and fail safely if device cannot
     * handle the given URL.
     */
    public static void navigateToUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(Uri.parse(url).getScheme())) {
            url = "http://" + url;
        }
        try {
            // Built only as a check; an empty url or a scheme that java.net.URL has no handler for
            // throws here and goes to the malformed branch.
            new URL(url);

            // make intent to navigate to the URL
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
        } catch (MalformedURLException e) {
            // The url is added to the message so the recorded exception shows what was attempted.
            String message = String.format("%s (%s)", e.getMessage(), url);
            ZoomerApplication.crashlytics.recordException(new MalformedURLException(message));
            LOGW(TAG, "Attempt to open a malformed URL: " + url);
        } catch (SecurityException | ActivityNotFoundException e) {
            ZoomerApplication.crashlytics.recordException(e);
            Toast.makeText(context, "Unable to navigate to url", Toast.LENGTH_SHORT).show();

        }
    }

    public static String getMimeTypeFromUrl(String url) {
        String type = null;
        // The type is looked up from the URL's extension; when the map knows no type for it, null
        // is returned.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    public static void openWarningDialog(Context context, final String title, final String message) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_warning);
        // Not cancelable, so back presses and outside taps are ignored; only the OK button closes
        // it.
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Full width and centered; the layout must contain txt_msg, txt_msg_title and btn_ok.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);

        TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        txt_msg.setText(message);

        TextView txt_msg_title = dialog.findViewById(R.id.txt_msg_title);
        txt_msg_title.setText(title);

        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void openWarningDialogView(Context context, final String title, final String message, SwipeRefreshLayout layout) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_warning);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);

        TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        txt_msg.setText(message);

        TextView txt_msg_title = dialog.findViewById(R.id.txt_msg_title);
        txt_msg_title.setText(title);

        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the refresh spinner before closing, so a failed pull-to-refresh does not
                // keep spinning.
                layout.setRefreshing(false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Deletes a file, or a directory with everything in it.
     * @param fileOrDirectory file or directory to delete
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (!fileOrDirectory.exists())
            return;
        // Children are removed first because File.delete fails on a directory that is not empty.
        // listFiles returns null on an I/O error, and then only the delete of the directory itself
        // is attempted.
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }



    public static boolean isInstalledApp(Context context, String packageName){
        PackageManager pm = context.getPackageManager();
        try{
            // Any package the manager knows counts as installed; NameNotFoundException means it
            // does not.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    public static void blinkItem(View v){
        // After a 200 ms delay the view fades from 10% to full opacity. With two reverse repeats
        // it runs in, out and in again, 150 ms in total, and ends fully visible.
        Animation anim = new AlphaAnimation(0.1f, 1.0f);
        anim.setDuration(50);
        anim.setStartOffset(200);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(2);
        v.startAnimation(anim);
    }

    public static String versionName(){
        // A fixed string, not read from the package's version information.
        return "1.0039";
    }

    public static void openDeepLinkApp(Context ctx, String packageName, String actionView, String flagData) {
        // Playback is paused first so nothing keeps playing behind the app being opened. editor
        // must already be assigned for the commit below.
        if(MainActivity.shared.mYouTubePlayer!=null)
        {
            MainActivity.shared.mYouTubePlayer.pause();
            MainActivity.shared.isYoutubePlay = false;
        }

        if(MainActivity.shared.mExoPlayer!=null)
        {
            MainActivity.shared.mExoPlayer.setPlayWhenReady(false);
            GeneralUtils.editor.putBoolean(GeneralUtils.VIDEO_PLAYING, false).commit();
            MainActivity.shared.isAudioPlay = false;
        }

        Intent launchIntent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        }

        // A package with no launch intent gets its store page in a browser. If no activity handles
        // that, the market: scheme is tried.
        if (launchIntent == null) {

            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            }

        } else {
            if(actionView.equals(""))
            {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                launchIntent.setData(Uri.parse("source://" + packageName ));
                launchIntent.putExtra("flag_data", flagData);
                ctx.startActivity(launchIntent);
            }
            else
            {
                Log.e("===============ddd", "" + actionView);
                // A non-empty actionView has a scheme prefix chosen by the host text it contains.
                // If no activity can open the result, a toast is shown.
                if(actionView.contains("google.com")) {
                    actionView = "googlepodcasts://" + actionView;
                }
                else if(actionView.contains("tunein.com")) {
                    actionView = "tuneIn://" + actionView;
                }
                else if(actionView.contains("twitter.com")) {
                    actionView = "twitter://" + "https://twitter.com/messages/compose?recipient_id= 1000000001&welcome_message_id=12345";
                }

                try {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionView)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(ctx, "Unable to navigate to url", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static boolean isTablet(Context context) {

        // Only the screen-size bits are compared: LARGE or XLARGE counts as a tablet, SMALL and
        // NORMAL do not.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);

    }

    public static boolean isPausedOverOne(long curTime){
        // curTime must be in the same milliseconds as youtubePausedTime. The division truncates,
        // so a 61,500 ms gap gives 61 and true, while 60,999 ms gives 60 and false.
        long pausedDiff = (curTime - MainActivity.shared.youtubePausedTime) / 1000;
        if(pausedDiff > 60){
            return true;
        }
        return false;
    }

    public static int getNextDayOfWeek(int dayOfTheWeek) {
        // SATURDAY (7) becomes 8, which wraps to SUNDAY (1); Tuesday (3) simply becomes 4.
        dayOfTheWeek++;
        if (dayOfTheWeek > Calendar.SATURDAY) {
            return Calendar.SUNDAY;
        }
        return dayOfTheWeek;
    }
}
