package services;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import activities.CometChatActivity;
import models.OneOnOneMessage;
import testsupport.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CCSubscribeServiceTest {

    @Test
    public void incomingMessageIsStoredOnceShownInOpenChatAndMarkedRead() throws Exception {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        Activity chat = AppLauncher.openRow(main, 1, "Bianca Ortiz");
        CCSubscribeService service = AppLauncher.service();
        JSONObject message = new JSONObject(
                "{\"id\":900,\"from\":2,\"to\":1,\"message\":\"Lunch at noon?\",\"type\":\"text\",\"sent\":1700000000}");
        service.listener.onMessage(message);
        service.listener.onMessage(message);
        AppLauncher.idle();

        List<OneOnOneMessage> stored = OneOnOneMessage.getAllMessages(1, 2);
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).messagetick);
        assertNotNull(AppLauncher.findText(chat.getWindow().getDecorView(), "Lunch at noon?"));
        service.listener.onReadReceipt("2");
        AppLauncher.idle();
        assertEquals(3, OneOnOneMessage.getAllMessages(1, 2).get(0).messagetick);
    }
}
