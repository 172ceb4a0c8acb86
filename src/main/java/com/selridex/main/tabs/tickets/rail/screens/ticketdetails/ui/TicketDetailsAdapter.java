/*
 * Renders a flat list of TicketDetail items in a RecyclerView and picks each row's kind from its
 * position alone: position 0 is a restriction row, position 1 a header, and every later position a
 * detail row. Kinds 0 and 2 share TicketDetailViewHolder with different layouts, while the header
 * uses TicketDetailsTitleViewHolder. Holders read the adapter's details list at bind time, so the
 * screen refreshes when setDetails replaces the list and calls notifyDataSetChanged.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetail;

import date.TextUtils2;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<TicketDetail> details = new ArrayList<>();

  void setDetails(List<TicketDetail> details) {
    // Stores the given list reference; with an empty list getItemCount is 0 and nothing is bound.
    this.details = details;
    notifyDataSetChanged();
  }

  // 0: restriction row, 1: header, everything after: detail rows
  @Override
  public int getItemViewType(int position) {
    if (position == 0) return 0;
    if (position == 1) return 1;
    else return 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v;

    switch (viewType) {
      // default handles view type 0, the restriction row; both default and case 2 return a
      // TicketDetailViewHolder.
      default:
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ticket_detail_restriction, parent, false);
        return new TicketDetailViewHolder(v);
      case 1:
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ticket_details_header, parent, false);
        return new TicketDetailsTitleViewHolder(v);
      case 2:
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ticket_detail, parent, false);
        return new TicketDetailViewHolder(v);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case 0:
      case 2:
        ((TicketDetailViewHolder) holder).bind(position);
        break;
      case 1:
        ((TicketDetailsTitleViewHolder) holder).bind(position);
        break;
    }
  }

  @Override
  public int getItemCount() {
    return details.size();
  }

  class TicketDetailsTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ticketDetailsTitle)
    TextView ticketDetailsTitle;

    TicketDetailsTitleViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(int position) {
      // The header row shows getContent(), not getTitle().
      TicketDetail detail = details.get(position);
      ticketDetailsTitle.setText(detail.getContent());
    }
  }

  class TicketDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ticketDetailTitle)
    TextView ticketDetailTitle;

    @BindView(R.id.ticketDetailContent)
    TextView ticketDetailContent;

    TicketDetailViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Set once per holder because holders are reused; it makes links in the HTML content respond
      // to taps.
      ticketDetailContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bind(int position) {
      TicketDetail detail = details.get(position);
      // A null title hides the title view. Visibility is set in both branches so a recycled holder
      // does not keep the previous row's state.
      if (detail.getTitle() != null) {
        ticketDetailTitle.setText(detail.getTitle());
        ticketDetailTitle.setVisibility(View.VISIBLE);
      } else ticketDetailTitle.setVisibility(View.GONE);
      // getContent() must be non-null here; empty content hides the content view.
      if (detail.getContent().isEmpty()) {
        ticketDetailContent.setVisibility(View.GONE);
      } else {
        String temp = detail.getContent();
        // The content passes through TextUtils2.replaceLast with "<p>" and then "</p>", each with
        // an empty replacement, before Html.fromHtml parses it into styled text.
        temp = TextUtils2.replaceLast(temp, "<p>", "");
        temp = TextUtils2.replaceLast(temp, "</p>", "");
        ticketDetailContent.setText(Html.fromHtml(temp));
        ticketDetailContent.setVisibility(View.VISIBLE);
      }
    }
  }
}
