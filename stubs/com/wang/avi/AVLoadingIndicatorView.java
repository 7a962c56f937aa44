// Stand-in for the loading indicator library's view; draws one pulsing dot.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long PULSE_MS = 1000L;
    private static final long FRAME_MS = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout attributes are ignored in this stub, so the dot is always white; the library's
        // view reads its indicator colour and style from them.
        paint.setColor(Color.WHITE);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    /** Shows the indicator. */
    public void b() {
        setVisibility(VISIBLE);
        invalidate();
    }

    /** Hides the indicator. */
    public void a() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot grows from half to full size and back once per pulse.
        float phase = (SystemClock.uptimeMillis() % PULSE_MS) / (float) PULSE_MS;
        float scale = 0.75f + 0.25f * (float) Math.sin(phase * 2 * Math.PI);
        float radius = Math.min(getWidth(), getHeight()) / 2f * scale;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
