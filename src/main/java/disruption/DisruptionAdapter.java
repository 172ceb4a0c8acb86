package disruption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Disruption;
import com.selridex.main.tabs.plan.disruption.ui.DisruptionViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.realtime.BaseViewHolder;

/**
 * Feeds a RecyclerView with Disruption items: setDisruptions stores and sorts the list, then asks
 * the view to redraw, and the bind and count callbacks read that same list. Each row is inflated
 * from item_disruption and bound by a DisruptionViewHolder.
 */
public class DisruptionAdapter extends RecyclerView.Adapter<BaseViewHolder<Disruption>> {

    private List<Disruption> disruptions = new ArrayList<>();

    @Override
    public void onBindViewHolder(BaseViewHolder<Disruption> holder, int position) {
        holder.bind(disruptions.get(position));
    }

    @Override
    public BaseViewHolder<Disruption> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_disruption, parent, false);

        return new DisruptionViewHolder(view);
    }

    public void setDisruptions(List<Disruption> disruptions) {
        this.disruptions = disruptions;

        // Sorts the caller's own list in place by Disruption's natural order, since the reference
        // is kept rather than copied; a null list throws here.
        Collections.sort(disruptions);

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return disruptions.size();
    }

}
