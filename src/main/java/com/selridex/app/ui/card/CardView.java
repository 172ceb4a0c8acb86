/*
 * A FrameLayout that inflates a dashboard card with a title, a "more" view and a switcher between
 * a list and an empty message. Construction inflates, binds and configures the list; setAdapter
 * installs the adapter and then picks which switcher child to show. selectedChild remembers the
 * last child shown so the switcher is only touched when the state changes.
 */
package com.selridex.app.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;

import app.ui.decoration.InsetDividerDecoration;

/**
 * A {@link FrameLayout} containing the dashboard card.
 */
public class CardView extends FrameLayout {

    @BindView(R.id.cardTitle) TextView mCardTitle;
    @BindView(R.id.cardMore) View mCardMore;
    @BindView(R.id.cardViewSwitcher) ViewSwitcher mViewSwitch;
    @BindView(R.id.cardRecyclerView) RecyclerView mCardRecyclerView;
    @BindView(R.id.cardEmptyMessage) TextView mCardEmptyMessage;

    /**
     * Starts at -1, which matches neither 0 nor 1, so the first updateEmptyState call always sets
     * the displayed child.
     */
    private int selectedChild = -1;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupRecyclerView();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupRecyclerView();
    }

    /**
     * Inflates the card layout and applies the standard configuration to the recycler view.
     */
    private void setupRecyclerView() {
        // Inflating with this as root attaches the layout to the card, and the returned view is
        // the card itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_card_dashboard, this);
        ButterKnife.bind(this, rootView);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCardRecyclerView.addItemDecoration(new InsetDividerDecoration(getContext(), R.drawable.card_view_divider));
        // Nested scrolling is off so the list does not run its own nested scroll.
        mCardRecyclerView.setNestedScrollingEnabled(false);
        // Not fixed size, so the list's own size may follow its item count.
        mCardRecyclerView.setHasFixedSize(false);
    }

    /**
     * Shows the list when the adapter has items, otherwise the empty message.
     */
    public void updateEmptyState() {
        // getAdapter is dereferenced directly, so call this only after setAdapter; callers should
        // call it again after the adapter's data changes.
        int itemCount = mCardRecyclerView.getAdapter().getItemCount();
        // Child 0 is the list and child 1 the empty message: 5 items give 0, 0 items give 1.
        int index = itemCount > 0 ? 0 : 1;

        // Skips setDisplayedChild when the child already shown matches, so repeated calls with the
        // same item count do nothing.
        if (selectedChild != index) {
            mViewSwitch.setDisplayedChild(index);
            selectedChild = index;
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mCardRecyclerView.setAdapter(adapter);
        updateEmptyState();
    }

    public void setTitle(String title) {
        mCardTitle.setText(title);
    }

    public void setTitle(int titleRsc) {
        mCardTitle.setText(titleRsc);
    }

    public void setEmptyMessage(int messageRsc) {
        mCardEmptyMessage.setText(messageRsc);
    }

    public void setMoreVisible(boolean visible) {
        // INVISIBLE, not GONE, keeps the view's space so the title layout does not shift.
        mCardMore.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
