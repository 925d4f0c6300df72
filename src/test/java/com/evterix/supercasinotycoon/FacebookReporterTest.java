/*
 * Checks that FacebookReporter.logSentFBRequestEvent builds the right app event for each of its
 * forms. The Facebook SDK is set up by hand with a do-nothing executor, a fake app id, debug mode
 * and APP_EVENTS logging. With that setup, the SDK writes a "Created app event" line for every
 * event it builds, and createdEvents picks those lines out of Robolectric's captured log. The
 * assertions then read each event's name and its label and value parameters from that logged text,
 * in the order the calls were made.
 */
package com.evterix.supercasinotycoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookReporterTest {

    private static List<String> createdEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only lines from the SDK's APP_EVENTS logging carry this text, so other log output is
            // skipped.
            if (item.msg.contains("Created app event")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    @Test
    public void logsEachFormOfEvent() {
        // The SDK's calls to its server are dropped: this machine has no network.
        FacebookSdk.setExecutor(new Executor() {
            public void execute(Runnable command) {
            }
        });
        // The SDK needs an application id before sdkInitialize. Any id will do because nothing is
        // sent.
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // Both debug mode and the APP_EVENTS behaviour must be on for the SDK to write the event
        // lines that createdEvents reads.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookReporter.init(RuntimeEnvironment.getApplication());

        FacebookReporter.logSentFBRequestEvent("spin", "slots", "10");
        FacebookReporter.logSentFBRequestEvent("bonus", "daily", "");
        FacebookReporter.logSentFBRequestEvent("open");
        List<String> events = createdEvents();
        assertEquals(3, events.size());
        // The three-argument form puts its second and third arguments under "label" and "value".
        assertTrue(events.get(0).contains("spin") && events.get(0).contains("\"label\":\"slots\"") && events.get(0).contains("\"value\":\"10\""));
        // An empty value leaves the "value" parameter out, but the label is still kept.
        assertTrue(events.get(1).contains("bonus") && events.get(1).contains("\"label\":\"daily\"") && !events.get(1).contains("\"value\""));
        assertTrue(events.get(2).contains("open") && !events.get(2).contains("label"));
    }
}
