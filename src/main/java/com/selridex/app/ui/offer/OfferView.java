/*
 * A frame that shows an offer image loaded by Picasso and an optional caption. The whole view
 * hides itself when the image fails to load and shows itself when loading succeeds. The caption
 * hides on its own whenever its text is null or empty.
 */
package com.selridex.app.ui.offer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class OfferView extends FrameLayout {

  @BindView(R.id.offerImage)
  ImageView offerImage;
  @BindView(R.id.offerText)
  TextView offerText;

  public OfferView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public OfferView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context) {
    // With no root the attach flag has no effect, so the inflated tree is bound and then added as
    // this frame's child by hand. The layout parameters of its root element are not applied by
    // inflation.
    View view = LayoutInflater.from(context).inflate(R.layout.view_offer, null, true);
    ButterKnife.bind(this, view);
    addView(view);
  }

  public void loadImage(String url, Picasso picasso) {
    picasso.load(Uri.parse(url)).into(offerImage, new Callback() {
      @Override
      public void onError(Exception e) {
        setVisibility(View.GONE);
      }

      @Override
      public void onSuccess() {
        setVisibility(View.VISIBLE);
      }
    });
  }

  public void setText(String msg) {
    if (TextUtils.isEmpty(msg)) {
      offerText.setVisibility(GONE);
    } else {
      offerText.setVisibility(VISIBLE);
      offerText.setText(msg);
    }

  }
}
