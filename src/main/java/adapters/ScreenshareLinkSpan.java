/*
 * Clickable text span that opens a screenshare link in the app's web view screen, passing the URL,
 * the name held by SessionData, and "Screenshare" as the tab title.
 */
package adapters;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solberix.activities.CCWebViewActivity;
import com.solberix.utils.SessionData;

class ScreenshareLinkSpan extends ClickableSpan {
	final String url;
	final GroupMessageAdapter adapter;

	ScreenshareLinkSpan(GroupMessageAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity, CCWebViewActivity.class);
		intent.putExtra("WEBSITE_URL", this.url);
		intent.putExtra("USERNAME", SessionData.getInstance().getName());
		intent.putExtra("WEBSITE_TAB_NAME", "Screenshare");
		this.adapter.activity.startActivity(intent);
	}
}
