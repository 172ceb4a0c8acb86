/*
 * Frame layout showing a star for favourite state. It inflates its own layout, binds the icon with
 * ButterKnife and reports taps anywhere on itself to a FavouriteClickListener. The icon changes
 * only through setFavouriteIndicatorEnabled, so a tap does not flip the star itself; the
 * listener's owner decides the new state and calls back.
 */
package com.selridex.main.tabs.plan.realtime.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;

public class FavouriteView extends FrameLayout {
    private FavouriteClickListener clickListener;

    @BindView(R.id.favouriteIndicatorIcon)
    ImageView mFavouriteIndicatorIcon;

    public FavouriteView(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FavouriteView(
            Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot false returns the layout's own root, which ButterKnife binds
        // before addView places it inside this frame.
        View root = LayoutInflater.from(context).inflate(R.layout.view_favourite, this, false);
        ButterKnife.bind(this, root);
        addView(root);
        setOnClickListener(this::onFavouriteClicked);
    }

    private void onFavouriteClicked(View v) {
        // Taps that arrive before a listener is set are ignored.
        if (clickListener != null) {
            clickListener.onFavouriteToggled();
        }
    }

    public void setFavouriteClickListener(FavouriteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFavouriteIndicatorEnabled(boolean isFavourite) {
        mFavouriteIndicatorIcon.setImageResource(isFavourite ? R.drawable.ic_star_filled : R.drawable.ic_star);
    }

    public interface FavouriteClickListener {
        void onFavouriteToggled();
    }
}
