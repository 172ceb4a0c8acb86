/*
 * Hands back the ViewContext given at construction as a Context, which compiles only because
 * ViewContext is a Context subtype.
 */
package app.di2;

import android.content.Context;
import app.base.ViewContext;

public class BaseViewModule {
    protected ViewContext view;

    public BaseViewModule(ViewContext view) {
        this.view = view;
    }

    protected Context provideContext() {
        return view;
    }
}
