package app.core;

import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Logger {

    static {
        new ReentrantReadWriteLock();
    }

    public static void whirtFormat(String tag, String str, Object... args) {
        Log.i(tag, String.format(str, args));
    }

    public static void whirtError(String tag, String str, Throwable th) {
        Log.e(tag, str, th);
    }

    public static void whirt(String tag, String str) {
        whirtError(tag, str, null);
    }

    public static void wirtInit(String tag) {
        Log.i(tag, "init");
    }

    public static void whirtDebug(String tag, String str) {
        Log.d(tag, str);
    }

    public static void whirtException(String tag, Throwable th) {
        Log.e(tag, String.valueOf(th), th);
    }

    public static void whirtArgs(String tag, Object... args) {
        Log.i(tag, Arrays.toString(args));
    }
}
