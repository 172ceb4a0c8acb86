/*
 * Flattens the source's sections into one list of rows, in which each section contributes a header
 * row followed by its item rows. Position lookups walk the sections in order, subtracting each
 * section's size until the position falls inside one. View types are indices into a growing list
 * of keys made of section class, layout and header flag. onCreateViewHolder reads the key back and
 * lets the first section of that class create the holder.
 */
package app.searchresults;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.bus.BusService;
import store.BusServiceSource;

/**
 * Shows the sections of a BusServiceSource one after another, each as its header row and then its
 * rows. A view type stands for one kind of row (header or item) of one section class, so a
 * recycled holder always goes back to a section of the class that made it.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BusServiceSource source;
    private final Activity activity;
    /**
     * The index is the view type, and entries are only appended, never removed, even by clear(),
     * so a type number keeps its meaning.
     */
    private final List<Object> viewTypes = new ArrayList<>();

    public SearchResultsAdapter(BusServiceSource source, Activity activity) {
        this.source = source;
        this.activity = activity;
    }

    public void clear() {
        source.getSections().clear();
        notifyDataSetChanged();
    }

    public void add(BusService section) {
        addSection(section);
    }

    public void addSection(BusService section) {
        source.getSections().add(section);
        notifyDataSetChanged();
    }

    public List<BusService> getSections() {
        return source.getSections();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BusService section : source.getSections()) {
            // Each section adds one header row plus its items, so sections of 2 and 0 items give 3
            // + 1 = 4 rows.
            count += 1 + section.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (BusService section : source.getSections()) {
            int size = 1 + section.getItemCount();
            if (position < size) {
                return viewType(section.getClass(), position == 0 ? section.getHeaderLayoutRes() : section.getItemLayoutRes(),
                        position == 0);
            }
            // With sections of 2 and 0 items, position 3 is past the first section (size 3),
            // becomes 0 and is the second section's header.
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    private int viewType(Class<?> sectionClass, int layoutRes, boolean header) {
        List<Object> key = new ArrayList<>();
        key.add(sectionClass);
        key.add(layoutRes);
        key.add(header);
        // List.equals compares the class, the boxed layout and the flag element by element, so an
        // equal key finds the existing type.
        int type = viewTypes.indexOf(key);
        if (type < 0) {
            viewTypes.add(key);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        List<?> key = (List<?>) viewTypes.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate((Integer) key.get(1), parent, false);
        for (BusService section : source.getSections()) {
            // Any section of the same class can build the holder, since the key fixes its layout
            // and header flag.
            if (section.getClass() == key.get(0)) {
                return Boolean.TRUE.equals(key.get(2)) ? section.createHeaderViewHolder(view)
                        : section.createLocationViewHolder(view);
            }
        }
        throw new IllegalStateException("No section for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (BusService section : source.getSections()) {
            int size = 1 + section.getItemCount();
            if (position < size) {
                if (position == 0) {
                    section.bindHeaderViewHolder(holder, 0);
                } else {
                    // Item indices are offset by one for the header, so row 1 of a section binds
                    // item 0.
                    section.bindLocationViewHolder(holder, position - 1);
                }
                return;
            }
            position -= size;
        }
    }
}
