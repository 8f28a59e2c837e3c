/*
 * After the server confirms a block, hides the contact locally and closes the chat. It loads the
 * static CCSingleChatActivity.contact when it is not cached, sets showuser to 0 and saves it. It
 * then broadcasts LIST_DATA_UPDATED_BROADCAST with REFRESH_CONTACT_LIST_KEY so contact lists
 * reload. If any of these steps throws, the exception is printed, but the dialog is still
 * dismissed and the activity finished. On failure only a log line is written and the dialog stays
 * open.
 */
package activities;

import android.app.AlertDialog;
import android.content.Intent;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.Contact;

import org.json.JSONObject;

class BlockUserCallback implements Callbacks {

    final CCSingleChatActivity activity;
    final AlertDialog dialog;

    BlockUserCallback(CCSingleChatActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        try {
            if (CCSingleChatActivity.contact == null) {
                CCSingleChatActivity.contact = Contact.getContactDetails(activity.contactId);
            }
            CCSingleChatActivity.contact.showuser = 0;
            CCSingleChatActivity.contact.save();
            Intent intent = new Intent("LIST_DATA_UPDATED_BROADCAST");
            intent.putExtra("REFRESH_CONTACT_LIST_KEY", 1);
            PreferenceHelper.getContext().sendBroadcast(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Block user fail responce = " + responseJson);
    }
}
