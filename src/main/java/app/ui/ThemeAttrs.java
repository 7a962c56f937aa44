/*
 * Holds a fixed table of ten int constants in one public static array, which callers can modify in
 * place.
 */
package app.ui;

public final class ThemeAttrs {
    public static final int[] attrs = new int[]{
            2130903996, 2130903997, 2130903998, 2130903999,
            2130904000, 2130904001, 2130904002, 2130904003,
            2130904004, 2130904005
    };
}
