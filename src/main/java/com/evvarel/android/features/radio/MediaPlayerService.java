/*
 * Resumes whichever player the shared MainActivity was using and puts the service in the
 * foreground with a notification. onStartCommand reads the activity's playback flags, resumes the
 * YouTube player or the ExoPlayer, then calls startForegroundServ. That method picks the
 * channel-based notification on Android 8 and later and a bare Notification before that. onDestroy
 * cancels every notification posted through the application's notification manager.
 */
package com.evvarel.android.features.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evvarel.android.MainActivity;
import com.evvarel.android.ZoomerApplication;

import javax.annotation.Nullable;

public class MediaPlayerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        ZoomerApplication.notificationManager.cancelAll();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no activity instance the service neither resumes playback nor goes foreground, yet
        // it still returns START_STICKY.
        if (MainActivity.shared != null) {
            Log.e("====media-1::","no null=" + MainActivity.shared.isYoutubePlay +","+ MainActivity.shared.isAudioPlay);
            // The YouTube flag is checked first, so when both flags are set only the YouTube
            // player resumes.
            if (MainActivity.shared.isYoutubePlay) {
                MainActivity.shared.mYouTubePlayer.play();
            } else if (MainActivity.shared.isAudioPlay || MainActivity.shared.mExoPlayer.isPlaying()) {
                MainActivity.shared.mExoPlayer.setPlayWhenReady(true);
            }
            startForegroundServ();
        }
        return START_STICKY;
    }

    private void startForegroundServ() {
        // Android 8 and later need a notification channel, so only that branch builds one; older
        // versions get an empty Notification with id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }
        else {
            startForeground(1, new Notification());
        }
    }

    private void startMyOwnForeground(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "zoomer_channel";
            String channelName = "Background Service";
            // Each start reuses the same channel id, and IMPORTANCE_NONE keeps the channel from
            // making sound or interrupting the user.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setShowBadge(false);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            ZoomerApplication.notificationManager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle("App is running in background")
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();

            // startForeground needs a non-zero id; this path uses 2 and the pre-Android 8 path
            // uses 1.
            startForeground(2, notification);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {return null;}
}
