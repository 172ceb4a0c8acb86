package com.selridex.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.avantiwestcoast.R;
import com.selridex.app.model.AssetDimensions;

import assets.DimensionsProvider;

/**
 * A simple {@link View} subclass having the pattern as background.
 */
public class PatternView extends View {
    private boolean patternApplied = false;
    private int tileWidth;
    private int tileHeight;

    public PatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadTileDimensions();
    }

    /**
     * The tile size is read once, at construction, from the tile drawable's dimensions.
     */
    private void loadTileDimensions() {
        AssetDimensions dimensions = DimensionsProvider.getDimensions(R.drawable.tile);
        tileWidth = dimensions.getWidth();
        tileHeight = dimensions.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures normally and sets the pattern background only once. Every later
        // pass ignores the specs and grows from the previous result. With a 20x10 tile, 300x200
        // becomes 320x210, then 340x220.
        if (patternApplied) {
            // Enlarge the last measured size by one tile in each direction.
            setMeasuredDimension(getMeasuredWidth() + tileWidth, getMeasuredHeight() + tileHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            patternApplied = true;
            setBackgroundResource(R.drawable.pattern);
        }
    }
}
