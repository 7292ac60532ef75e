package com.example.generalknowledgequiz.luckyWheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.example.generalknowledgequiz.luckyWheelView.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of one slice per item, the first slice starting under the pointer at the top and the
 * others following clockwise. A spin turns the wheel round times and stops with the target slice
 * under the pointer.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    private LuckyRoundItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Slice i has its middle at (i + 0.5) * sweep degrees clockwise from the top, so turning the
     * wheel back by that angle, plus whole rounds, brings it under the pointer.
     */
    public void startLuckyWheelWithTargetIndex(int index) {
        float sweep = 360f / items.size();
        setRotation(0);
        animate().rotation(360f * round - (index + 0.5f) * sweep)
                .setDuration(round * 400L)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> listener.LuckyRoundItemSelected(index))
                .start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        paint.setTextSize(radius / 8);
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(items.get(i).color);
            canvas.drawArc(rect, -90 + i * sweep, sweep, true, paint);
            double angle = Math.toRadians(-90 + (i + 0.5) * sweep);
            paint.setColor(Color.BLACK);
            canvas.drawText(items.get(i).topText, cx + (float) (Math.cos(angle) * radius * 0.7),
                    cy + (float) (Math.sin(angle) * radius * 0.7), paint);
        }
    }
}
