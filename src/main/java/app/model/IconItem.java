/*
 * Plain holder pairing an icon drawable with a label, with no behavior.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class IconItem {
    public Drawable icon;
    public String label;
}
