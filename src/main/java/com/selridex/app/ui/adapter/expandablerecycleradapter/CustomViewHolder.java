/*
 * Holds the views of one expandable group row; the constructor binds the header text view and the
 * parent layout, and setGroupName writes the header text.
 */
package com.selridex.app.ui.adapter.expandablerecycleradapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;

import expandable.ExpandableViewHolder;

public class CustomViewHolder extends ExpandableViewHolder {
    @BindView(R.id.txtHeader) public TextView txtGroupName;
    @BindView(R.id.parent_layout)
    public LinearLayout parentLinearLayout;
   public CustomViewHolder(View view) {
        super(view);
        // Binding must run here, before setGroupName is called; the generated binding looks up
        // both views as optional, so a missing id leaves the field null.
        ButterKnife.bind(this,view);
    }

    public void setGroupName(String groupName) {
        txtGroupName.setText(groupName);
    }
}
