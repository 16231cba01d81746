/*
 * Thin static wrappers over android.util.Log that format their arguments before logging. log
 * routes through logError with a null Throwable, so plain messages are written at error level.
 */
package app.core;

import android.util.Log;

import java.util.Arrays;

public class Logger {

    public static void logFormat(String tag, String str, Object... args) {
        Log.i(tag, String.format(str, args));
    }

    public static void logError(String tag, String str, Throwable th) {
        Log.e(tag, str, th);
    }

    public static void log(String tag, String str) {
        logError(tag, str, null);
    }

    public static void logInit(String tag) {
        Log.i(tag, "init");
    }

    public static void logDebug(String tag, String str) {
        Log.d(tag, str);
    }

    public static void logException(String tag, Throwable th) {
        Log.e(tag, String.valueOf(th), th);
    }

    /**
     * Arrays.toString renders the varargs as a bracketed, comma-separated list, for example [name,
     * 3, {}].
     */
    public static void logArgs(String tag, Object... args) {
        Log.i(tag, Arrays.toString(args));
    }
}
