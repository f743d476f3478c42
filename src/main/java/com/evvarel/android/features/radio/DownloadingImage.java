/*
 * Hands each given URL to the system download service in the background and shows a toast once
 * every URL has been queued. doInBackground makes sure the directory exists, queues one request
 * per URL and fills an array of local paths index by index. onPostExecute reads that array on the
 * main thread, and any null entry suppresses the toast.
 */
package com.evvarel.android.features.radio;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.evvarel.android.MainActivity;
import com.evvarel.android.ZoomerApplication;

import java.io.File;
import java.util.Arrays;

public class DownloadingImage extends AsyncTask<String, Integer, String[]>{
    private File mydir;

    public DownloadingImage(File mydir) {
        this.mydir = mydir;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String[] doInBackground(String... paths) {
        if (!this.mydir.exists()) {
            this.mydir.mkdirs();
        }
        // Entries line up with paths by index, and an entry stays null when building or queueing
        // its request throws.
        String filenames[] = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            try {
                DownloadManager dm = (DownloadManager) MainActivity.shared.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(paths[i]);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                String filename = paths[i].substring(paths[i].lastIndexOf("/") + 1);
                Log.e("========down-filename", filename + "");
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle("Downloading")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                        .setMimeType("*/*")
                        .setDestinationInExternalPublicDir("/EvvaRel", filename);
                // enqueue only queues the request and the system writes the file later, so "Media
                // Saved" means queued, not finished.
                dm.enqueue(request);
                // The returned path is built from mydir plus the file name, not read back from the
                // download request.
                filenames[i] = this.mydir.getAbsolutePath() + File.separator + filename;
            } catch (Exception e) {
                e.printStackTrace();
                ZoomerApplication.crashlytics.recordException(e);
            }
        }
        return filenames;
    }

    @Override
    public void onPostExecute(String[] result) {
        super.onPostExecute(result);
        // A path that failed to enqueue has no file name, and then nothing is reported saved.
        if (Arrays.asList(result).contains(null)) {
            return;
        }
        Toast.makeText(FacebookSdk.getApplicationContext(), "Media Saved", Toast.LENGTH_SHORT).show();
    }
}
