/*
 * Exposes UTF-8 as one shared Charset constant for text conversion.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encodings {

    public static class Utf8 {

        public static final Charset CHARSET = StandardCharsets.UTF_8;
    }
}
