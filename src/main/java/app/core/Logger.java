package app.core;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Logger {

    static {
        new ReentrantReadWriteLock();
    }

    public static void whirtFormat(String tag, String str, Object... args) {
    }

    public static void whirtError(String tag, String str, Throwable th) {
    }

    public static void whirt(String tag, String str) {
        whirtError(tag, str, null);
    }

    public static void wirtInit(String tag) {
    }

    public static void whirtDebug(String tag, String str) {
    }

    public static void whirtException(String tag, Throwable th) {
    }

    public static void whirtArgs(String tag, Object... args) {
    }
}
