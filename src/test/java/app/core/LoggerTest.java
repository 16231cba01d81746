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
        Logger.whirtFormat("T", "%s=%d", "a", 1);
        Logger.whirtError("T", "failed", failure);
        Logger.whirtDebug("T", "debug");
        Logger.whirtException("T", failure);
        Logger.whirtArgs("T", "x", 2);
        Logger.wirtInit("T");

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
