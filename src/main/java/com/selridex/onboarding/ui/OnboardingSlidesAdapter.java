/*
 * Keeps the onboarding slides in an append-only list and builds a page view for each one, choosing
 * the layout and holder by slide type.
 */
package com.selridex.onboarding.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.onboarding.model.BaseOnboardingSlide;
import com.selridex.onboarding.model.OnboardingSlideType;

import pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnboardingSlidesAdapter extends BasePagerAdapter {

    private final List<BaseOnboardingSlide> slides = new ArrayList<>();
    private final LayoutInflater inflater;

    public OnboardingSlidesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseOnboardingSlide model = slides.get(position);

        OnboardingSlideViewHolder viewHolder;

        // A reused view's holder is taken from its tag as is, so that view must have been built
        // for the same slide type.
        if (convertView != null) {
            viewHolder = (OnboardingSlideViewHolder) convertView.getTag();
        } else {
            // A null type throws here; WALK_THROUGH and any other type share the default layout.
            switch (model.getType()) {
                case WALK_THROUGH_FINAL:
                    convertView = inflater.inflate(R.layout.onboarding_slide_walk_through_final, parent, false);
                    viewHolder = new WalkThroughFinalOnboardingViewHolder(convertView);
                    break;

                case WALK_THROUGH:
                default:
                    convertView = inflater.inflate(R.layout.onboarding_slide_walk_through, parent, false);
                    viewHolder = new WalkThroughOnboardingViewHolder(convertView);
                    break;
            }
        }

        convertView.setTag(viewHolder);
        // Raw call: a WALK_THROUGH_FINAL slide must be a WalkThroughFinalOnboardingSlide and any
        // other a WalkThroughOnboardingSlide, or the holder's bind throws ClassCastException.
        viewHolder.bind(model);

        return convertView;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant; getItemViewType returns the ordinal, so values run from
        // 0 to this count minus 1.
        return OnboardingSlideType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return slides.get(position).getType().ordinal();
    }


    public void addSlides(List<BaseOnboardingSlide> slides) {
        // Appends without clearing, so a second call adds its slides after the existing ones,
        // duplicates included.
        this.slides.addAll(slides);
        notifyDataSetChanged();
    }

    public boolean isFinalSlide(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return slides.get(position).getType() == OnboardingSlideType.WALK_THROUGH_FINAL;
    }
}
