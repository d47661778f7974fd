/*
 * Checks how MainActivity sets up its WebView under Robolectric: the address loaded at start, the
 * progress bar hidden when a page finishes and shown when one starts, and the window title
 * following the page title. It also checks which URLs the client loads itself.
 */
package social.chat.freeapp.job.messenger.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void webViewLoadsFixedPageAndFollowsLoads() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = activity.findViewById(R.id.freeapp_webview);
        View progressBar = activity.findViewById(R.id.progressBar);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("https://messenger.yahoo.com/", shadowWebView.getLastLoadedUrl());

        WebViewClient client = shadowWebView.getWebViewClient();
        // The test calls the installed clients directly because Robolectric's WebView loads
        // nothing; finish is called before start so that each call changes the bar's visibility.
        client.onPageFinished(webView, "https://messenger.yahoo.com/");
        assertEquals(View.GONE, progressBar.getVisibility());
        client.onPageStarted(webView, "https://messenger.yahoo.com/", null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());

        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "Page title");
        assertEquals("Page title", activity.getTitle().toString());

        // A true result means the client loaded the URL in the same WebView, which the last loaded
        // URL confirms; a mailto link or an empty string returns false and leaves that URL
        // unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowWebView.getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:someone@example.org"));
        assertFalse(client.shouldOverrideUrlLoading(webView, ""));
        assertEquals("https://example.org/next", shadowWebView.getLastLoadedUrl());
    }
}
