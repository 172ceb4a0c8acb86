package com.selridex.app.ui.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that can stop taking touches, so the map under it gets them while it is open.
 */
public class TouchableNestedScrollView extends NestedScrollView {

    private boolean touchable = true;

    public TouchableNestedScrollView(Context context) {
        super(context);
    }

    public TouchableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchable && super.onTouchEvent(ev);
    }
}
