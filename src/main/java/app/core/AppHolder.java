/*
 * Keeps one process-wide Context for code that has no Context of its own to use. CoreApplication
 * stores the Application through setContext during onCreate, and other code reads it back through
 * Holder.getInstance().getContext().
 */
package app.core;

import android.content.Context;

public class AppHolder {

    private Context context;

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Call this only after setContext has been given a non-null Context. It replaces the stored
     * Context with that Context's application-level one.
     */
    public void update() {
        this.context = this.context.getApplicationContext();
    }

    /**
     * The JVM creates INSTANCE when Holder is first loaded, so every caller gets the same
     * AppHolder.
     */
    public static class Holder {

        private static final AppHolder INSTANCE = new AppHolder();

        public static AppHolder getInstance() {
            return INSTANCE;
        }
    }
}
