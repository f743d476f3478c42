/*
 * Full-screen activity that shows the help page from a string resource in a WebView, with the app
 * version in a label. Back navigation from the key, the system back or the back image steps
 * through the page history before closing. Links with non-web schemes are routed to other apps or
 * loaded directly.
 */
package com.evvarel.android.widgets.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;

public class InfoWebViewActivity extends Activity {

    private WebView webView;
    private ImageView img_back;
    private TextView version_txt;

    String web_flag = "", web_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_webview);

        Intent intent = getIntent();
        // The extras are only checked for presence; the URL always comes from the help string
        // resource, whatever web_flag holds.
        if (intent.getExtras() != null) {
            web_flag = intent.getStringExtra("web_flag");
            web_url = getString(R.string.action_help_url);
            Log.e("=======url", "" + web_url);
        } else {
            finish();
        }

        version_txt = findViewById(R.id.version_txt);
        img_back = findViewById(R.id.back_img);
        img_back.setOnClickListener(v -> webPageFinish());
        version_txt.setVisibility(View.VISIBLE);
        version_txt.setText("Version " + GeneralUtils.versionName());

        webView = findViewById(R.id.webView);
        // Alpha 1 out of 255 leaves the background almost fully transparent.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InsideWebViewClient());
        webView.loadUrl(web_url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after stepping back in web history; otherwise the
        // key falls to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Keeps web links in the view and hands mailto: and tel: links to other apps
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http and https pages itself.
            if (url.startsWith("http") || url.startsWith("https")) {
                return false;
            } else if (url.startsWith("mailto:")) {
                try {
                    // mailto links open in an email app, with a warning dialog when none can
                    // handle them; true stops the WebView loading them.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    GeneralUtils.openWarningDialog(InfoWebViewActivity.this, "Error !", "There is no email client installed in your phone.\nPlease install an email application");
                }
                return true;
            } else if (url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                // We do nothing on purpose.
            } else if (url.startsWith("tel:")) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. Without a dialer app a warning is shown instead.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(phoneIntent);
                } catch (ActivityNotFoundException anfe) {
                    GeneralUtils.openWarningDialog(InfoWebViewActivity.this, "Error !", "There is no phone app on this device to dial the number.");
                }
            } else {
                // Any other scheme is loaded into this WebView directly. The final true marks the
                // URL as handled, and SMS-style links reach it without any action.
                view.loadUrl(url);
            }
            return true;
        }
    }

    private void webPageFinish() {
        // The back image reuses back handling, so it also walks web history before leaving.
        onBackPressed();
    }
}
