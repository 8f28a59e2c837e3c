package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.solberix.helpers.PreferenceHelper;

import cometchat.solberix.com.readyui.R;

/**
 * Shows the games page in a WebView.
 */
public class CCSinglePlayerGameActivity extends AppCompatActivity {

    String gameUrl;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setTitle(R.string.cc_games);
        gameUrl = getString(R.string.cc_game_url);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GameWebViewClient(this));
        webView.setWebChromeClient(new GameWebChromeClient(this));
        setContentView(webView);
        webView.loadUrl(gameUrl);
    }
}
