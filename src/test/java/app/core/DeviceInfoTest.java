/*
 * Runs DeviceInfo.detect under Robolectric's default device and under the qualifiers sw600dp and
 * xlarge. Each run checks the tablet flag and single digits of screenTypeCode. On the default
 * device every digit is 2 (2222); sw600dp makes the hundreds digit 1, and xlarge makes the
 * thousands digit 1.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void phoneIsNoTabletAndDetectLogsUnderItsTag() {
        DeviceInfo.detect();
        assertFalse(DeviceInfo.isTablet());
        assertEquals(2222, DeviceInfo.screenTypeCode);
        // On the default device, detect logs an ERROR carrying a ClassNotFoundException under
        // DeviceInfo.TAG, plus an INFO line equal to entry 8 of the PRI string table.
        assertTrue(ShadowLog.getLogsForTag(DeviceInfo.TAG).stream()
                .anyMatch(item -> item.type == Log.ERROR && item.throwable instanceof ClassNotFoundException));
        assertTrue(ShadowLog.getLogsForTag(DeviceInfo.TAG).stream()
                .anyMatch(item -> item.type == Log.INFO && item.msg.equals(SCR_CRTR.PRI.decode(new byte[]{}, 8))));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void smallestWidthMakesATablet() {
        DeviceInfo.detect();
        assertTrue(DeviceInfo.isTablet());
        // Digits are read by division, so 2222 / 100 % 10 gives 2; here the test expects 1.
        assertEquals(1, DeviceInfo.screenTypeCode / 100 % 10);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void largeScreenLayoutMakesATablet() {
        DeviceInfo.detect();
        assertTrue(DeviceInfo.isTablet());
        assertEquals(1, DeviceInfo.screenTypeCode / 1000);
    }
}
