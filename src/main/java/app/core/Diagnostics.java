/*
 * Writes a diagnostic line to standard error instead of the Android log.
 */
package app.core;

public class Diagnostics {

    public static class Printer {

        public static void print(String line) {
            System.err.println(line);
        }
    }
}
