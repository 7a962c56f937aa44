// Stand-in for the arc chart library's animation event.
package c.e.a.c;

/**
 * Something the chart does after a delay: either a move of one series to a new position, or an
 * event that only starts and ends (the stand-in draws no show or hide effects).
 */
public class a_2 {
    /** Duration of a move when the builder sets none. */
    public static final long DEFAULT_DURATION = 3000L;

    public final int type;
    public final boolean flag;
    public final boolean move;
    public final float position;
    public final long delay;
    public final long duration;
    public final int index;
    public final c_2 listener;

    public a_2(b_2 builder, Object unused) {
        type = builder.type;
        flag = builder.flag;
        move = builder.move;
        position = builder.position;
        delay = Math.max(0L, builder.b);
        duration = builder.c > 0 ? builder.c : DEFAULT_DURATION;
        index = builder.d;
        listener = builder.g;
    }

    /** Told when the event starts and when it ends. */
    public interface c_2 {
        void a(a_2 event);

        void b(a_2 event);
    }

    public static class b_2 {
        private final int type;
        private final boolean flag;
        private final boolean move;
        private final float position;
        /** Delay before the event starts, in ms. */
        public long b;
        /** Duration of a move, in ms; 0 or less means DEFAULT_DURATION. */
        public long c;
        /** Index of the series to move, as returned by DecoView.b. */
        public int d;
        public c_2 g;

        public b_2(int type, boolean flag) {
            this.type = type;
            this.flag = flag;
            this.move = false;
            this.position = 0f;
        }

        /** A move of the series at index d to this position. */
        public b_2(float position) {
            this.type = 0;
            this.flag = false;
            this.move = true;
            this.position = position;
        }
    }
}
