/*
 * Clickable text span for collaborative document links: a tap opens the URL in the app's web view
 * screen, with the SessionData user name and the tab title "Collaborative Document".
 */
package adapters;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solberix.activities.CCWebViewActivity;
import com.solberix.utils.Logger;
import com.solberix.utils.SessionData;

class WebsiteLinkSpan extends ClickableSpan {
	final String url;
	final GroupMessageAdapter adapter;

	WebsiteLinkSpan(GroupMessageAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity, CCWebViewActivity.class);
		intent.putExtra("WEBSITE_URL", this.url);
		intent.putExtra("USERNAME", SessionData.getInstance().getName());
		// Logs the name and URL sent on each tap under the adapter's tag.
		Logger.error(GroupMessageAdapter.TAG, "username: " + SessionData.getInstance().getName());
		Logger.error(GroupMessageAdapter.TAG, "WEBSITE URL: " + this.url);
		intent.putExtra("WEBSITE_TAB_NAME", "Collaborative Document");
		this.adapter.activity.startActivity(intent);
	}
}
