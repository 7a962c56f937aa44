// Stand-in for the FPS meter library's frame metronome.
package g.a.b;

import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the frames the Choreographer delivers and, every o ms of frame time, tells the
 * listeners the measured frames per second.
 */
public class c_2 implements Choreographer.FrameCallback {
    public List<d_2> n = new ArrayList<>();
    /** Reporting interval in ms. */
    public long o = 500;

    private boolean running;
    private long intervalStartMs = -1;
    private int frames;

    /** Starts counting from the next frame; calling it while running changes nothing. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        intervalStartMs = -1;
        frames = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void stop() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        long nowMs = frameTimeNanos / 1000000L;
        if (intervalStartMs < 0) {
            // The first frame only marks the start; frames are counted after it.
            intervalStartMs = nowMs;
            frames = 0;
        } else {
            frames++;
            long elapsed = nowMs - intervalStartMs;
            if (elapsed > 0 && elapsed >= o) {
                double fps = frames * 1000.0 / elapsed;
                for (int i = 0; i < n.size(); i++) {
                    n.get(i).a(fps);
                }
                intervalStartMs = nowMs;
                frames = 0;
            }
        }
        // Asked for 1 ms on, not at once: still the next vsync on a device, while a host that
        // runs vsyncs as soon as they are asked for (Robolectric) is not kept busy forever.
        Choreographer.getInstance().postFrameCallbackDelayed(this, 1);
    }
}
