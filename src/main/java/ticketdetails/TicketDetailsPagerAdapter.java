/*
 * Pages a list of ready-made views that the caller supplies through setViews, rather than building
 * pages itself. Until a list is set, getCount is zero, so the pager asks for no pages. Page titles
 * come from the app's string resources.
 */
package ticketdetails;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import base.BaseApplication;
import com.avantiwestcoast.R;

/** The two tabs of the ticket conditions screen: the outward ticket type, then the return one. */
public class TicketDetailsPagerAdapter extends PagerAdapter {

    private List<View> views;

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles; any other position gets an empty title.
        switch (position) {
            case 0:
                return BaseApplication.getInstance().getResources().getString(R.string.ticket_details_outward_journey);
            case 1:
                return BaseApplication.getInstance().getResources().getString(R.string.ticket_details_return_journey);
            default:
                return "";
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view object is added again each time its page is built; destroyItem removes it
        // first, so it has no parent when it is added again.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setViews(List<View> views) {
        this.views = views;
        // Tells the pager to read the count again and rebuild its pages for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A plain identity check is enough because instantiateItem returns the view itself as the
        // page's key.
        return view == o;
    }
}
