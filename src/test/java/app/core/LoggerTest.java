/*
 * Calls each Logger method once under the tag T and reads the Robolectric log back in order. The
 * six entries show that each method writes exactly one line, with the expected message, level or
 * attached throwable.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void eachMethodWritesToTheLog() {
        Exception failure = new IllegalStateException("broken");
        // The pattern is filled like String.format, so "%s=%d" with "a" and 1 gives "a=1".
        Logger.logFormat("T", "%s=%d", "a", 1);
        Logger.logError("T", "failed", failure);
        Logger.logDebug("T", "debug");
        Logger.logException("T", failure);
        // The arguments come out as a list's text form: "x" and 2 give "[x, 2]".
        Logger.logArgs("T", "x", 2);
        // logInit writes the sixth line; its content is not checked.
        Logger.logInit("T");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(6, logs.size());
        assertEquals("a=1", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals(failure, logs.get(1).throwable);
        assertEquals(Log.DEBUG, logs.get(2).type);
        assertEquals(failure, logs.get(3).throwable);
        assertEquals("[x, 2]", logs.get(4).msg);
    }
}
