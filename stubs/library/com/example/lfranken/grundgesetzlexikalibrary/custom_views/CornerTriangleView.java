package com.example.lfranken.grundgesetzlexikalibrary.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the corner triangle of the maker's view library, which no registry serves: a solid
 * triangle filling the upper left half of the view. Mirror it with scaleX="-1" for a right corner.
 */
public class CornerTriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CornerTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF800020);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
