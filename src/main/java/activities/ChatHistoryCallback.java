/*
 * Handles a page of earlier one-on-one history. Each entry in "history" is stored through
 * CCMessageHelper.processOneOnOneMessage, and a runnable then stops the refresh spinner. An empty
 * page, a parse error or a failed request instead posts a runnable that stops the spinner and
 * shows "No More Messages". All view work goes through runOnUiThread, so views are touched on the
 * main thread whichever thread delivers the callback.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import helpers.CCMessageHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatHistoryCallback implements Callbacks {

    final CCSingleChatActivity activity;

    ChatHistoryCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Get Chat History success = " + responseJson);
        try {
            JSONArray jsonArray = responseJson.getJSONArray("history");
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    CCMessageHelper.processOneOnOneMessage(jsonArray.getJSONObject(i));
                }

                activity.runOnUiThread(new HistoryRefreshRunnable(this));
            }
            else {
                activity.runOnUiThread(new NoMoreMessagesRunnable(this));
            }
        }
        catch (JSONException e) {
            // If a JSONException is thrown partway through the loop, the entries already processed
            // stay stored; only the spinner and toast follow.
            activity.runOnUiThread(new NoMoreMessagesErrorRunnable(this));
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Get Chat History fail = " + responseJson);
        activity.runOnUiThread(new NoMoreMessagesErrorRunnable(this));
    }
}
