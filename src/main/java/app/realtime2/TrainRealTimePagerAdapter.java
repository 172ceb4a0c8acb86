/*
 * Pager adapter that shows a caller-supplied list of views as pages. It adds each view to the
 * container when the page is instantiated and removes it when the page is destroyed. The page
 * object is the view itself, so isViewFromObject compares by identity.
 */
package app.realtime2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.avantiwestcoast.R;
import base.BaseApplication;

import java.util.List;

public class TrainRealTimePagerAdapter extends PagerAdapter {

    private List<View> views;

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow page position. With two views, page 0 is titled departures and page 1
        // arrivals, and any other position gets an empty title.
        switch (position) {
            case 1:
                return BaseApplication.getInstance().getResources().getString(R.string.real_time_tab_title_arrivals);
            case 0:
                return BaseApplication.getInstance().getResources().getString(R.string.real_time_tab_title_departures);
            default:
                return "";
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * notifyDataSetChanged makes the pager read getCount again after the list is replaced.
     */
    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setViews is called the list is null, so the pager sees zero pages and
        // instantiates none.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
