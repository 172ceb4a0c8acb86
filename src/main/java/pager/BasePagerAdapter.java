package pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A PagerAdapter that works like a list adapter: pages come from getView, and a page the pager
 * drops is kept per view type and handed back as convertView for the next page of that type.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    private final SparseArray<Deque<View>> recycled = new SparseArray<>();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * How many view types getItemViewType returns; one unless a subclass says otherwise.
     */
    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        Deque<View> scrap = recycled.get(viewType);
        View convertView = scrap != null ? scrap.poll() : null;
        View view = getView(position, convertView, container);
        container.addView(view);
        return new Page(view, viewType);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Page page = (Page) object;
        container.removeView(page.view);
        Deque<View> scrap = recycled.get(page.viewType);
        if (scrap == null) {
            scrap = new ArrayDeque<>();
            recycled.put(page.viewType, scrap);
        }
        scrap.push(page.view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((Page) object).view;
    }

    /**
     * Pages are rebuilt when the data changes, so the pager asks for every page again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private static final class Page {
        final View view;
        final int viewType;

        Page(View view, int viewType) {
            this.view = view;
            this.viewType = viewType;
        }
    }
}
