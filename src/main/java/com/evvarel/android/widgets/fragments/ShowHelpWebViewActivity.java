/*
 * Shows a web page named in the launching intent's extras inside an embedded WebView, with a back
 * button, an optional app version line and fullscreen video support. onCreate reads the "web_url"
 * and "web_flag" extras, wires the layout views, sets up the WebView, attaches a chrome client
 * that can move video into a separate layout plus a navigation client, then loads the URL. The
 * chrome client's fullscreen callback switches window flags, and the back key goes first to that
 * client, then to WebView history, then to the activity. The inner client handles links that do
 * not start with http: intent: links load their browser fallback URL, and other links are left to
 * the WebView.
 */
package com.evvarel.android.widgets.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;

import java.net.URISyntaxException;

public class ShowHelpWebViewActivity extends Activity {
    private ImageView img_back;
    private TextView version_txt;
    private VideoEnabledWebView webView;
    private VideoEnabledWebChromeClient webChromeClient;
    /**
     * Both extras start empty, but getStringExtra returns null for a missing key, and
     * "help".equalsIgnoreCase(null) is simply false.
     */
    String web_url = "";
    String web_flag = "";

    public ShowHelpWebViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.fragment_help_webview);
        Intent intent = this.getIntent();
        if (intent.getExtras() != null) {
            this.web_url = intent.getStringExtra("web_url");
            this.web_flag = intent.getStringExtra("web_flag");
            Log.e("=======url", "" + this.web_url);
        } else {
            this.finish();
        }

        this.version_txt = this.findViewById(R.id.version_txt);
        this.img_back = this.findViewById(R.id.back_img);
        this.img_back.setOnClickListener((v) -> {
            this.webPageFinish();
        });
        // Only a flag of "help", in any letter case, shows the version line; any other value hides
        // it with GONE, so it takes no space in the layout.
        if ("help".equalsIgnoreCase(this.web_flag)) {
            this.version_txt.setVisibility(View.VISIBLE);
            this.version_txt.setText("Version " + GeneralUtils.versionName());
        } else {
            this.version_txt.setVisibility(View.GONE);
        }

        this.webView = this.findViewById(R.id.webView);
        // Alpha 1 out of 255 makes the background almost fully transparent, so the layout behind
        // the page shows through.
        this.webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowContentAccess(true);
        // Content provider URLs may be loaded, but file: URLs may not.
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets embedded media start playing without a tap from the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportMultipleWindows(true);
        View nonVideoLayout = this.findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = this.findViewById(R.id.videoLayout);
        View loadingView = this.getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // onProgressChanged has an empty body, so page progress updates do nothing here.
        this.webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, this.webView) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        // The flags are changed on the fetched attributes and only take effect once they are
        // written back with setAttributes.
        this.webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                LayoutParams attrs = ShowHelpWebViewActivity.this.getWindow().getAttributes();
                if (fullscreen) {
                    attrs.flags |= LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= LayoutParams.FLAG_KEEP_SCREEN_ON;
                    ShowHelpWebViewActivity.this.getWindow().setAttributes(attrs);
                    // SYSTEM_UI_FLAG_LOW_PROFILE needs API 14 or higher, so older devices get only
                    // the window flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        ShowHelpWebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    attrs.flags &= ~LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~LayoutParams.FLAG_KEEP_SCREEN_ON;
                    ShowHelpWebViewActivity.this.getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        ShowHelpWebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        this.webView.setWebChromeClient(this.webChromeClient);
        this.webView.setWebViewClient(new ShowHelpWebViewActivity.InsideWebViewClient());
        this.webView.loadUrl(this.web_url);
    }

    @Override
    public void onBackPressed() {
        // If the chrome client returns true, the key is consumed there; otherwise the WebView
        // steps back through its history, and the activity closes only when no history is left.
        if (!this.webChromeClient.onBackPressed()) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void webPageFinish() {
        // The WebView is destroyed before the activity finishes, and the named enter and exit
        // animations are requested for the transition.
        this.webView.destroy();
        this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        this.finish();
    }

    private class InsideWebViewClient extends WebViewClient {
        /**
         * Holds the last URL passed to shouldOverrideUrlLoading; it is used only in the log line.
         */
        String currentUrl;

        private InsideWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            this.currentUrl = url;
            if (!url.startsWith("http") && !url.startsWith("https")) {
                if (url.startsWith("intent")) {
                    // For intent:// links, load the browser fallback URL if one is given
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            ShowHelpWebViewActivity.this.webView.loadUrl(fallbackUrl);
                        }
                    } catch (URISyntaxException e) {
                    }

                    // True is returned whether or not the URI parsed or had a fallback, so the
                    // WebView never tries to load an intent: URL itself.
                    return true;
                } else {
                    return false;
                }
            } else {
                Log.e("=========2", "==" + this.currentUrl);
                return false;
            }
        }
    }
}
