// Stand-in for the arc chart library's view; draws its series as arcs and runs move events.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import c.e.a.b.k;
import c.e.a.c.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each series as a full-circle arc from its minimum to its current position, starting at
 * the top. Events run on the main looper, so a paused test looper drives them.
 */
public class DecoView extends View {
    private static final long FRAME_MS = 16L;

    private final List<k> series = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DecoView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Adds a series and returns its index for events. */
    public int b(k item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** Runs an event after its delay. */
    public void a(final a_2 event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start(event);
            }
        }, event.delay);
    }

    private void start(final a_2 event) {
        if (event.listener != null) {
            event.listener.a(event);
        }
        // Only moves change anything; other events, or a move of an unknown series, just end.
        if (!event.move || event.index < 0 || event.index >= series.size()) {
            if (event.listener != null) {
                event.listener.b(event);
            }
            return;
        }
        final k item = series.get(event.index);
        final float from = item.position;
        final float to = event.position;
        final long startTime = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - startTime;
                float t = Math.min(1f, elapsed / (float) event.duration);
                if (t >= 1f) {
                    item.position = to;
                } else {
                    float eased = item.interpolator != null ? item.interpolator.getInterpolation(t) : t;
                    item.position = from + (to - from) * eased;
                }
                if (item.p != null) {
                    for (int i = 0; i < item.p.size(); i++) {
                        item.p.get(i).b(item.percentOf(item.position), item.position);
                    }
                }
                invalidate();
                if (t < 1f) {
                    handler.postDelayed(this, FRAME_MS);
                } else if (event.listener != null) {
                    event.listener.b(event);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widest = 0f;
        for (k item : series) {
            widest = Math.max(widest, item.lineWidth);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The widest line must fit inside the view, so the circle shrinks by its width.
        float size = Math.min(width, height) - widest;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        for (k item : series) {
            float share = Math.max(0f, Math.min(1f, item.percentOf(item.position)));
            if (share <= 0f) {
                continue;
            }
            paint.setColor(item.color);
            paint.setStrokeWidth(item.lineWidth);
            paint.setStrokeCap(item.roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            canvas.drawArc(oval, -90f, 360f * share, false, paint);
        }
    }
}
