/*
 * Like TicketDetailsAdapter, but with two row kinds: position 0 is a header and every later
 * position a detail row, each with a season-specific layout. Holders read the shared details list
 * by position, and setDetails replaces the list and triggers a full refresh. Detail rows never
 * change visibility; a missing title shows as empty text.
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

public class TicketDetailsSeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<TicketDetail> details = new ArrayList<>();

  void setDetails(List<TicketDetail> details) {
    // Keeps the given list reference; an empty list shows no rows, and a one-item list shows only
    // the header.
    this.details = details;
    notifyDataSetChanged();
  }

  // 1: header, everything after: detail rows
  @Override
  public int getItemViewType(int position) {
    if (position == 0) return 1;
    else return 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v;

    switch (viewType) {
      case 2:
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ticket_detail_season, parent, false);
        return new TicketDetailViewHolder(v);
      // Any type other than 2 gets the header layout, which covers type 1 from position 0.
      default:
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ticket_details_header_season, parent, false);
        return new TicketDetailsTitleViewHolder(v);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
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
      TicketDetail detail = details.get(position);
      // The header row's text comes from getContent().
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
      // Lets links in the content respond to taps; set once because the holder is reused across
      // rows.
      ticketDetailContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bind(int position) {
      TicketDetail detail = details.get(position);
      if (detail.getTitle() != null) {
        ticketDetailTitle.setText(detail.getTitle());
      } else {
        // Setting "" clears text left from a recycled row while the view keeps its place in the
        // layout.
        ticketDetailTitle.setText("");
      }
      // There is no empty check here, unlike the other adapter, so content must be non-null. It
      // passes through replaceLast for "<p>" and then "</p>" before Html.fromHtml.
      String temp = detail.getContent();
      temp = TextUtils2.replaceLast(temp, "<p>", "");
      temp = TextUtils2.replaceLast(temp, "</p>", "");
      ticketDetailContent.setText(Html.fromHtml(temp));
    }
  }
}
