/*
 * Success and failure both hand over the answer as a JSONObject.
 */
package com.solberix.interfaces;

import org.json.JSONObject;

/**
 * Receives the answer to a chat client request.
 */
public interface Callbacks {
    void successCallback(JSONObject response);

    void failCallback(JSONObject response);
}
