/*
 * Drives the contact screen under Robolectric. An intent carrying a phone number opens it, and a
 * click on send either posts an SMS request to the server's outbox or is refused. The message read
 * through popup() tells which happened. Each test starts from a fresh activity built in open().
 */
package com.dallario.pros.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallario.pros.AppTest;
import com.dallario.pros.R;
import com.dallario.pros.utility.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class ContactActivityTest extends AppTest {

    private ContactActivity activity;

    @Before
    public void open() {
        // The phone extra is the value the activity must echo back as the request's phonenumber
        // field in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra(AppConstant.KEY_USER_PHONE, "512-555-0199");
        activity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheMessageToTheClient() throws Exception {
        type(activity, R.id.idEtMessage, "On my way");
        activity.findViewById(R.id.idBtnSend).performClick();
        assertEquals(AppConstant.YOUR_MESSAGE_IS_DELIVERED, popup());
        Map<String, Object> text = server.getOutbox().get(0);
        assertEquals("SendSms", text.get("service"));
        assertEquals("On my way", ((Map<?, ?>) text.get("body")).get("bodyText"));
        assertEquals("512-555-0199", ((Map<?, ?>) text.get("body")).get("phonenumber"));
    }

    @Test
    public void refusesAnEmptyMessageAndReportsAFailedSend() throws Exception {
        activity.findViewById(R.id.idBtnSend).performClick();
        assertEquals(activity.getString(R.string.enter_message), popup());
        // The server is stopped only after the empty-message refusal, so the second click goes
        // down the network path and fails, and nothing reaches the outbox.
        server.stop();
        type(activity, R.id.idEtMessage, "On my way");
        activity.findViewById(R.id.idBtnSend).performClick();
        assertEquals(activity.getString(R.string.message_not_sent), popup());
        assertTrue(server.getOutbox().isEmpty());
    }
}
