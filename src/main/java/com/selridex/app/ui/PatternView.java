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
        // pass also measures normally against the parent's specs.
        if (patternApplied) {
            // Measure against the current specs.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            patternApplied = true;
            setBackgroundResource(R.drawable.pattern);
        }
    }
}
