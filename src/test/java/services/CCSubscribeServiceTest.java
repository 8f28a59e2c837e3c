/*
 * Checks that the subscribe service keeps one copy of a repeated delivery: the same message, with
 * id 900, reaches its listener twice, yet only one message between users 1 and 2 may be stored.
 * startApp must run first so that service() returns the bound instance.
 */
package services;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import models.OneOnOneMessage;
import testsupport.AppLauncher;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CCSubscribeServiceTest {

    @Test
    public void aMessageDeliveredTwiceIsStoredOnce() throws Exception {
        AppLauncher.startApp();
        JSONObject message = new JSONObject(
                "{\"id\":900,\"from\":2,\"to\":1,\"message\":\"Lunch at noon?\",\"type\":\"text\",\"sent\":1700000000}");
        AppLauncher.service().listener.onMessage(message);
        AppLauncher.service().listener.onMessage(message);
        assertEquals(1, OneOnOneMessage.getAllMessages(1, 2).size());
    }
}
