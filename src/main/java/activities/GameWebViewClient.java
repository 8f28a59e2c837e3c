/*
 * Watches navigation in the single-player game web view. Any URL other than the game's start URL
 * turns on overview mode and hides the action bar, and the default handling then decides the load.
 */
package activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GameWebViewClient extends WebViewClient {
    final CCSinglePlayerGameActivity activity;

    GameWebViewClient(CCSinglePlayerGameActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Leaving the start page: fit the content and hide the action bar
        if (!this.activity.gameUrl.equals(url)) {
            this.activity.webView.getSettings().setLoadWithOverviewMode(true);
            this.activity.getSupportActionBar().hide();
        }
        // The default result lets the web view load the URL itself.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
