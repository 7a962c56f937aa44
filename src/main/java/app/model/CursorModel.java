/*
 * Plain holder for cursor settings, serialized by Gson under the cursormodel key of AppListStore.
 */
package app.model;

public class CursorModel {
    public int drawableId;
    public int color;
    public int alpha;
    public int size;
    public int marginX;
    public int marginY;
    public int delay;

    public CursorModel(int drawableId, int color, int alpha, int size, int marginX, int marginY, int delay) {
        this.drawableId = drawableId;
        this.color = color;
        this.alpha = alpha;
        this.size = size;
        this.marginX = marginX;
        this.marginY = marginY;
        this.delay = delay;
    }
}
