/*
 * WebChromeClient for the single-player game screen: it passes console messages to the default
 * handler, then returns true to report them as handled.
 */
package activities;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class GameWebChromeClient extends WebChromeClient {
    final CCSinglePlayerGameActivity activity;

    GameWebChromeClient(CCSinglePlayerGameActivity activity) {
        this.activity = activity;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        super.onConsoleMessage(consoleMessage);
        return true;
    }
}
