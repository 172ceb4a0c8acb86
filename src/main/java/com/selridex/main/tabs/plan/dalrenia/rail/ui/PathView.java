package com.selridex.main.tabs.plan.dalrenia.rail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selridex.main.tabs.plan.dalrenia.rail.net.models.PathType;

/**
 * The timeline beside a calling point: a vertical line through the row with a dot for the stop.
 * A point where the traveller boards (or changes) gets a larger, filled dot.
 */
public class PathView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PathType type;

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFF00304A);
        linePaint.setStrokeWidth(3 * density);
        dotPaint.setColor(0xFF00304A);
    }

    public void setType(@Nullable PathType type) {
        this.type = type;
        invalidate();
    }

    @Nullable
    public PathType getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float density = getResources().getDisplayMetrics().density;
        // The dot sits as far below the row's top as the centre of the 24dp train mark (view_calling_points_train), which
        // RailCallingPointsPresenter moves from a row's top by its share of the row: the mark then passes from dot to dot.
        float y = 12 * density;
        canvas.drawLine(x, 0, x, getHeight(), linePaint);
        dotPaint.setStyle(type != null ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(x, y, (type != null ? 7 : 5) * density, dotPaint);
    }
}
