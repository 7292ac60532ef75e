/*
 * Paints a header backdrop: the whole view is filled with the theme's primary color, and a block
 * in the background color covers the upper part. That block ends in a downward bulge, a
 * half-ellipse wider than the view, so its lower edge is curved. All sizes come from the current
 * width and height, so the shape scales with the view.
 */
package com.example.generalknowledgequiz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.util.Constant;

public class MyView extends View {

    Paint p;
    Activity activity;


    public MyView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The radius is one eighth of the shorter side. For example, a 1080x1920 view gets 1080/8
        // = 135.
        float radius = 0;
        if (w > h) {
            radius = h / 8;
        } else {
            radius = w / 8;
        }

        Path path = new Path();
        path.addCircle(w, h, radius, Path.Direction.CW);

        p = new Paint();
        p.setColor(Color.BLACK);
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.FILL);
        RectF oval = new RectF();
        p.setStyle(Paint.Style.STROKE);
        float x = w / 2;
        // The straight edge sits a little above the middle. For h = 1800 it is 900 - 100 = 800.
        float y = (h / 2) - (h / 18);
        // The oval runs 50 px past each side and is 2*radius tall, centered on that edge, so only
        // its lower half ever shows.
        oval.set(-50, y - radius, w + 50, y + radius);
        p.setColor(Color.GRAY);

        // The primary color goes down first so the background-colored shapes drawn next cover it.
        canvas.drawColor(Constant.getPrimaryColor(activity, R.attr.colorPrimary));
        RectF r2 = new RectF();
        p = new Paint();
        p.setColor(Constant.getPrimaryColor(activity, R.attr.background));
        p.setStrokeWidth(5);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, w, y, p);
        // Starting at 360 degrees and sweeping 180 clockwise traces the oval's lower half. With
        // FILL style this paints the curved bulge below the rectangle.
        canvas.drawArc(oval, 360, 180, false, p);

    }

}
