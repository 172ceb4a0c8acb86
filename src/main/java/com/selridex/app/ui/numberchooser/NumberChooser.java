/*
 * A compound control that inflates a minus button, a number label and a plus button into this
 * LinearLayout and shows an integer count in the label. Both buttons move the count by one through
 * setCount. setCount accepts only values in the inclusive range minValue..maxValue and then
 * notifies the single registered listener. Each click runs between the tracer's enter and exit
 * calls.
 */
package com.selridex.app.ui.numberchooser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;

import instrumentation.CallbackTracer;

public class NumberChooser extends LinearLayout {

  @BindView(R.id.minusButton)
  ImageButton mMinusButton;
  @BindView(R.id.numberView)
  TextView mNumberView;
  @BindView(R.id.plusButton)
  ImageButton mPlusButton;

  private int minValue = 0;
  private int maxValue = Integer.MAX_VALUE;
  private int count = 0;
  private OnValueChangedListener valueChangedListener;

  public NumberChooser(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public NumberChooser(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }

  /**
   * The layout is inflated with this view as root, so its children attach here. Binding must come
   * before the click listeners are set, because the button fields stay null until then.
   */
  private void initViews(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.view_number_chooser, this);
    ButterKnife.bind(this, layout);
    mMinusButton.setOnClickListener(view -> tracedMinusClick(this, view));
    mPlusButton.setOnClickListener(view -> tracedPlusClick(this, view));
  }

  public void decrement() {
    setCount(count - 1);
  }

  public void increment() {
    setCount(count + 1);
  }

  public int getCount() {
    return count;
  }

  /**
   * Out-of-range values are dropped with no listener call. For example, decrement at count 0 asks
   * for -1, which is below minValue 0, so nothing changes. Increment at Integer.MAX_VALUE
   * overflows to Integer.MIN_VALUE and is dropped the same way. An accepted value notifies the
   * listener even when it equals the current count.
   */
  public void setCount(int count) {
    if (count >= minValue && count <= maxValue) {
      this.count = count;
      mNumberView.setText(String.valueOf(count));
      if (valueChangedListener != null) {
        valueChangedListener.onValueChanged(this);
      }
    }
  }

  public void setOnValueChangedListener(OnValueChangedListener listener) {
    this.valueChangedListener = listener;
  }

  private void onMinusClick(View v) {
    decrement();
  }

  private void onPlusClick(View v) {
    increment();
  }

  // Reports the click to the tracer around the actual handler.
  private static void tracedMinusClick(NumberChooser chooser, View view) {
    CallbackTracer.onClickEnter(view);
    try {
      chooser.onMinusClick(view);
    } finally {
      CallbackTracer.onClickExit();
    }
  }

  private static void tracedPlusClick(NumberChooser chooser, View view) {
    CallbackTracer.onClickEnter(view);
    try {
      chooser.onPlusClick(view);
    } finally {
      CallbackTracer.onClickExit();
    }
  }

  public interface OnValueChangedListener {
    void onValueChanged(NumberChooser numberChooser);
  }
}
