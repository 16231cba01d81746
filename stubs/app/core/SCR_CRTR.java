/*
 * Stand-in for the app's string tables, which hide its own strings. It decodes nothing: each call
 * returns a label of the table's name and the number (SE and 26 give "SE26"), so that names built
 * from it stay apart.
 */
package app.core;

public enum SCR_CRTR {
    PRI,
    SE;

    public String decode(byte[] data, int index) {
        return name() + index;
    }
}
