/*
 * Resolves MorePresentationImpl's toolbar and list views by id from the given root, and clears
 * them again on unbind. Each lookup fails with an error naming the field if the view is missing or
 * has another type. A second unbind throws because the target is already cleared.
 */
package com.selridex.main.tabs.more.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class MorePresentationImpl_ViewBinding implements Unbinder {
    private MorePresentationImpl target;

    public MorePresentationImpl_ViewBinding(MorePresentationImpl target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MorePresentationImpl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mList = null;
    }
}
