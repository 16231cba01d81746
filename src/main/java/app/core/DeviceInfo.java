/*
 * Decides once, when the class is first initialised, whether the device counts as a tablet, and
 * stores the result in static fields. detect runs four checks: screen-layout size bucket, smallest
 * width in dp, physical diagonal from display metrics, and a string read through reflection.
 * tablet is set from three of them, while all four are packed into screenTypeCode. The static
 * block runs detect under a catch of Throwable, so a failure leaves tablet false and
 * screenTypeCode 0.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DeviceInfo {


    public static final String TAG;


    public static volatile boolean tablet = false;


    /**
     * Four decimal digits in the order layout, smallest width, diagonal, reflected value, each 1
     * for true and 2 for false; stays 0 until detect completes.
     */
    public static volatile int screenTypeCode = 0;


    public static boolean isTablet() {
        return tablet;
    }


    @Deprecated
    public static boolean isLargeDiagonalScreen(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(SCR_CRTR.SE.decode(new byte[]{}, 122));
        
        if (manager == null) {
            return false;
        }

        Display display = manager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);
        // Pixels divided by dpi gives inches per side; the squares are summed and rooted below.
        // Example: 1200 px at 200 xdpi is 6 in and 1920 px at 240 ydpi is 8 in, so the diagonal is
        // 10 in, which passes the 7 in test.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        
        Logger.logFormat(TAG, SCR_CRTR.PRI.decode(new byte[]{}, 34), 
        					   metrics.widthPixels, metrics.heightPixels, x, y, screenInches);
        return screenInches >= 7.0;
    }


    public static boolean isSmallestWidthTablet(Context con) {
        Configuration configuration = con.getResources().getConfiguration();
        Logger.logFormat(TAG, SCR_CRTR.PRI.decode(new byte[]{}, 30), configuration.smallestScreenWidthDp);
        // Threshold is 600 dp of smallest width; for example, 411 dp returns false.
        return configuration.smallestScreenWidthDp >= 600;
    }


    public static boolean isLargeScreenLayout(Context con) {
        int screenLayout = con.getResources().getConfiguration().screenLayout;
        // The masked size bits form an ordered bucket value, so the >= test also accepts XLARGE.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Looks up a class and a static method taking two Strings by name, invokes it, and compares
     * the returned string with a constant; any exception during lookup or invoke is logged and
     * gives false.
     */
    public static boolean isReflectedValueMatch() {
        try {
            Class<?> cl = Class.forName(SCR_CRTR.PRI.decode(new byte[]{}, 223));
            Method getMethod = cl.getMethod(SCR_CRTR.SE.decode(new byte[]{}, 30), 
                                                          String.class, String.class);
            String value = (String) getMethod.invoke(cl, SCR_CRTR.PRI.decode(new byte[]{}, 77), 
                                                  SCR_CRTR.PRI.decode(new byte[]{}, 5));
            Logger.logFormat(TAG, SCR_CRTR.SE.decode(new byte[]{}, 194), value);
            return SCR_CRTR.PRI.decode(new byte[]{}, 71).equals(value);
        } catch (Exception ex) {
            Logger.logError(TAG, SCR_CRTR.PRI.decode(new byte[]{}, 119), ex);
        }
        return false;
    }


    public static void detect() {
        Context con = AppHolder.Holder.getInstance().getContext();
        boolean isLargeLayout = isLargeScreenLayout(con);
        int isLargeLayoutRes = isLargeLayout ? 1 : 2;
        boolean isSmallestWidth = isSmallestWidthTablet(con);
        int isSmallestWidthRes = isSmallestWidth ? 1 : 2;
        boolean isLargeDiagonalScreen = isLargeDiagonalScreen(con);
        int isLargeDiagonalScreenRes = isLargeDiagonalScreen ? 1 : 2;
        boolean isDeviceOrEmulator = isReflectedValueMatch();
        int isDeviceOrEmulatorRes = isDeviceOrEmulator ? 1 : 2;
        // The diagonal result takes no part in this decision; it only feeds screenTypeCode.
        tablet = isLargeLayout || isSmallestWidth || isDeviceOrEmulator;
        // Example: layout true, smallest width false, diagonal true, reflected false gives 1000 +
        // 200 + 10 + 2 = 1212.
        screenTypeCode = (isLargeLayoutRes * 1000) + (isSmallestWidthRes * 100) + (isLargeDiagonalScreenRes * 10) + isDeviceOrEmulatorRes;
        Logger.logFormat(TAG, SCR_CRTR.PRI.decode(new byte[]{}, 8), tablet, screenTypeCode);
        AppHolder.Holder.getInstance().update();
    }


    static {
        // TAG must be assigned before detect runs, because detect logs with it.
        TAG = SCR_CRTR.PRI.decode(new byte[]{}, 89);
        // Throwable is caught so that a failing check does not make class initialisation itself
        // fail.
        try {
            
            detect();
            
        } catch (Throwable e) {
            Logger.logError(DeviceInfo.TAG, SCR_CRTR.SE.decode(new byte[]{}, 22), e);
        }
    }
}
