/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, inside a WebView
 * from the activity layout. onCreate first asks the shared interstitial manager to show an ad,
 * then configures the WebView settings. It attaches a chrome client that copies each page title
 * into the activity title and a view client that keeps http and https navigation in the same view,
 * and it loads the address last.
 */
package social.chat.freeapp.job.messenger.chat.main.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import social.chat.freeapp.job.messenger.chat.R;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobInterstitialManager;

public class FreeAppWebActivity extends AppCompatActivity {
    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_app_web);

        AdMobInterstitialManager.getInstance().showAd();

        // init WebView
        webView = findViewById(R.id.freeapp_web_view);

        // init data
        url = getIntent().getStringExtra("url");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // config
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            // The app cache path is set before the app cache is enabled, and both steps are
            // skipped when the app reports no cache directory.
            if (getCacheDir() != null) {
                webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
                webSettings.setAppCacheEnabled(true);
            }
            webSettings.setDomStorageEnabled(true);
            // Built-in zoom is on so pinch zoom works, while the on-screen zoom buttons stay
            // hidden.
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setAllowContentAccess(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each received title replaces the activity title, so the title follows the page
                // being shown.
                setTitle(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with http: or https: load in this same WebView and return true;
                // other schemes and empty URLs go to the default handling.
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Runs after both clients are set, so the first page's title and link clicks already pass
        // through them.
        webView.loadUrl(url);
    }
}
