package busservice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import section.BusService;

/**
 * The rows of a list made of sections: each section gives a header row and then its own rows.
 * A view type stands for the header or the rows of one section (2 * index, 2 * index + 1).
 * A section with no rows shows nothing, not even its header.
 * (app.source.BusServiceSource is this class.)
 */
public class BusServiceSource {

    private final List<BusService> sections = new ArrayList<>();

    /** Adds a section after the ones already shown. */
    public void setListener(BusService section) {
        sections.add(section);
    }

    public void clearItems() {
        sections.clear();
    }

    private static int rows(BusService section) {
        return section.getItemCount() == 0 ? 0 : section.getItemCount() + 1;
    }

    public int getItemCount() {
        int count = 0;
        for (BusService section : sections) {
            count += rows(section);
        }
        return count;
    }

    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            int rows = rows(sections.get(i));
            if (position < start + rows) {
                return position == start ? 2 * i : 2 * i + 1;
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BusService section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.getHeaderLayoutId() : section.getItemLayoutId(), parent, false);
        return header ? section.onCreateHeaderViewHolder(view) : section.onCreateBusServiceViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (BusService section : sections) {
            int rows = rows(section);
            if (position < start + rows) {
                if (position == start) {
                    section.onBindHeaderViewHolder(holder, 0);
                } else {
                    section.onBindBusServiceViewHolder(holder, position - start - 1);
                }
                return;
            }
            start += rows;
        }
    }
}
