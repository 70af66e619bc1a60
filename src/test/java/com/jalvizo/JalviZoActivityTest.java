/*
 * Robolectric tests of the feedback screen, run on a plain Application. open starts
 * JalviZoActivity through setup with a Widget, a write key and a user id as extras.
 * feedbackHandedOn requires exactly one log line, at INFO, under tag JalviZo, and returns it, so
 * each test compares the whole result string, including widget id, user, rating, text and traits.
 */
package com.jalvizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvizo.m.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JalviZoActivityTest {

    /** Opens the screen as a caller does, with the extras that JalviZoActivity reads. */
    private JalviZoActivity open() {
        Widget widget = new Widget();
        widget.widgetId = "w1";
        widget.name = "Dr Tan";
        widget.backgroundColor = "#fff";
        widget.textColor = "#212121";
        widget.accentColor = "#1e88e5";
        widget.showPoweredBy = true;
        widget.texts.titleFormat = "How was your consult with %s?";
        widget.texts.submitLabel = "Send";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalviZoActivity.class)
                .putExtra("widget", widget).putExtra("writeKey", "key").putExtra("userId", "u1");
        return Robolectric.buildActivity(JalviZoActivity.class, intent).setup().get();
    }

    /** What the default provider handed on: the one Feedback written to the log, and no error. */
    private String feedbackHandedOn() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JalviZo");
        assertEquals(1, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        return logs.get(0).msg;
    }

    @Test
    public void ratingTypingAndSubmittingHandsOnSuccess() {
        JalviZoActivity activity = open();
        ((ViewGroup) activity.findViewById(Ids.ratingBar)).getChildAt(3).performClick();
        ((EditText) activity.findViewById(Ids.feedbackInput)).setText("Quick and kind");
        activity.findViewById(Ids.submitButton).performClick();
        // Lets two seconds of main-looper time pass, after which the activity must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(activity.isFinishing());
        assertEquals("SUCCESS widget=w1 user=u1 rating=4 text=Quick and kind traits=null", feedbackHandedOn());
    }

    @Test
    public void closingHandsOnDismissed() {
        JalviZoActivity activity = open();
        activity.findViewById(Ids.closeButton).performClick();

        assertTrue(activity.isFinishing());
        // Closing without a rating or text reports rating=0 and an empty text.
        assertEquals("DISMISSED widget=w1 user=u1 rating=0 text= traits=null", feedbackHandedOn());
    }
}
