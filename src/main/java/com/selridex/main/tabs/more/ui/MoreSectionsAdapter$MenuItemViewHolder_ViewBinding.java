/*
 * Butter Knife view binding for MenuItemViewHolder. The constructor fills the holder's icon and
 * title from the row view, and unbind sets both back to null. unbind can run once per binding.
 */
package com.selridex.main.tabs.more.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class MoreSectionsAdapter$MenuItemViewHolder_ViewBinding implements Unbinder {
  private MoreSectionsAdapter.MenuItemViewHolder target;

  public MoreSectionsAdapter$MenuItemViewHolder_ViewBinding(MoreSectionsAdapter.MenuItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type; the quoted
    // text names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreSectionsAdapter.MenuItemViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
