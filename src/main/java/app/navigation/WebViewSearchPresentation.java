/*
 * WebView-based presentation that passes the search listener to its superclass and also keeps it
 * in a protected field for subclasses.
 */
package app.navigation;

import android.content.Context;

import com.selridex.app.presentation.WebViewBasePresentationImpl;

import app.base.SearchListener;

public class WebViewSearchPresentation extends WebViewBasePresentationImpl {

    protected SearchListener listener;

    public WebViewSearchPresentation(Context context, SearchListener listener) {
        super(context, listener);
        this.listener = listener;

    }

}
