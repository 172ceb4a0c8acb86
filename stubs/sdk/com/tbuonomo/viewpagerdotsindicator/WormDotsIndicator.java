// Stand-in for the dots page indicator (com.tbuonomo:dotsindicator, not served here):
// WormDotsIndicator, a row of dots, one per page of its ViewPager or ViewPager2, the current page's
// dot filled. It follows the pager's page changes and its adapter's page count.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class WormDotsIndicator extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float dotSpacing;
    private int dotCount;
    private int selectedPosition;

    private ViewPager viewPager;
    private ViewPager2 viewPager2;

    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    private final RecyclerView.AdapterDataObserver pager2Observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }
    };

    public WormDotsIndicator(Context context) {
        this(context, null);
    }

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are ignored, so XML attributes such as dotsColor, dotsSize and dotsSpacing change
     * nothing here, unlike the library, which reads them. This stub always uses 12dp dots with 8dp
     * gaps in dark gray.
     */
    public WormDotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 12 * density;
        dotSpacing = 8 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(Color.DKGRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager2 = null;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> {
            if (oldAdapter != null) {
                oldAdapter.unregisterDataSetObserver(pagerObserver);
            }
            if (newAdapter != null) {
                newAdapter.registerDataSetObserver(pagerObserver);
            }
            refresh();
        });
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(pagerObserver);
        }
        refresh();
    }

    public void setViewPager2(ViewPager2 pager) {
        viewPager2 = pager;
        viewPager = null;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(pager2Observer);
        }
        refresh();
    }

    /** The number of dots (the pager's page count). */
    public int getDotCount() {
        return dotCount;
    }

    /** The page whose dot is filled. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void refresh() {
        int count = 0;
        int current = 0;
        if (viewPager != null && viewPager.getAdapter() != null) {
            count = viewPager.getAdapter().getCount();
            current = viewPager.getCurrentItem();
        } else if (viewPager2 != null && viewPager2.getAdapter() != null) {
            count = viewPager2.getAdapter().getItemCount();
            current = viewPager2.getCurrentItem();
        }
        if (count != dotCount) {
            dotCount = count;
            requestLayout();
        }
        select(current);
    }

    /**
     * The filled dot jumps only when a page is selected. The library's worm indicator instead
     * stretches and slides between dots as the pager scrolls.
     */
    private void select(int position) {
        selectedPosition = Math.max(0, Math.min(position, Math.max(0, dotCount - 1)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotCount * dotSize + Math.max(0, dotCount - 1) * dotSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dotSize / 2f;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < dotCount; i++) {
            float cx = getPaddingLeft() + radius + i * (dotSize + dotSpacing);
            canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2f,
                    i == selectedPosition ? fillPaint : strokePaint);
        }
    }
}
