/*
 * Makes a string usable as a name by replacing characters; null passes through unchanged.
 */
package app.core;

public class NameSanitizer {

    public static String sanitize(String name) {
        if (name == null) {
            return null;
        }
        // Each character that is not a Unicode letter, decimal digit, dot, underscore or hyphen
        // becomes one underscore, with no collapsing: "a/b c.txt" becomes "a_b_c.txt".
        return name.replaceAll("[^\\p{L}\\p{Nd}._-]", "_");
    }
}
