// Stand-in for the arc chart library's data series (one arc of the chart).
package c.e.a.b;

import android.view.animation.Interpolator;

import java.util.List;

/**
 * One arc: its colour, range, current position and line width. The chart moves the position and
 * tells the listeners in p at each step.
 */
public class k {
    public final int color;
    public final float min;
    public final float max;
    /** Current position, in the units of min and max. */
    public float position;
    public final float lineWidth;
    /** Eases move animations; null means linear. */
    public final Interpolator interpolator;
    public final boolean roundCap;
    /** Listeners told of every animation step; callers create the list when it is null. */
    public List<c_2> p;

    k(b_2 builder) {
        color = builder.color;
        min = builder.min;
        max = builder.max;
        position = builder.initial;
        lineWidth = builder.c;
        interpolator = builder.l;
        roundCap = builder.h;
    }

    /** Share of the range covered by a position, 0 at min and 1 at max. */
    public float percentOf(float value) {
        float range = max - min;
        return range == 0 ? 1f : (value - min) / range;
    }

    public interface c_2 {
        void a(float value);

        void b(float percentComplete, float currentPosition);
    }

    public static class b_2 {
        private final int color;
        private float min = 0f;
        private float max = 100f;
        private float initial = 0f;
        /** Interpolator for move animations. */
        public Interpolator l;
        /** Round line ends when true, square ends when false. */
        public boolean h = true;
        /** Line width in pixels. */
        public float c = 10f;

        public b_2(int color) {
            this.color = color;
        }

        /** Sets the range and the position the arc starts at. */
        public b_2 b(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        public k a() {
            return new k(this);
        }
    }
}
