/*
 * Shows a web page inside a WebView with a progress bar and an options menu. onCreate configures
 * the WebView settings and attaches two clients. The chrome client feeds load progress to the bar
 * and the page title to the activity title. The view client shows the bar while a page loads and
 * keeps http and https navigation inside the same view. onCreate then loads the start page, and
 * the menu's one item opens DirectoryActivity.
 */
package social.chat.freeapp.job.messenger.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import social.chat.freeapp.job.messenger.chat.main.activities.DirectoryActivity;

public class MainActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.freeapp_webview);
        progressBar = findViewById(R.id.progressBar);
        //显示返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            // The app cache is turned on only together with a path under the cache directory;
            // without a cache directory no cache setting is changed.
            if (getCacheDir() != null) {
                webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
                webSettings.setAppCacheEnabled(true);
            }
            webSettings.setDomStorageEnabled(true);
            webSettings.setDisplayZoomControls(false);
            // Pinch zoom stays available while the line above hides the on-screen zoom buttons.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setAllowContentAccess(false);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress arrives in the range 0 to 100 and is written to the bar unchanged.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden when a page finishes and shown again by onPageStarted below, so the bar
                // is visible only while a page is loading.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // http and https links are loaded into this same WebView and reported as
                    // handled; empty URLs and other schemes fall through to the default handling.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    }

                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


        String webUrl = "https://messenger.yahoo.com/";

        // The start page is loaded once, after both clients are attached, so its first progress
        // and title events reach them.
        webView.loadUrl(webUrl);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the default handling.
        if (item.getItemId() == R.id.action_directory) {
            startActivity(new Intent(this, DirectoryActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
