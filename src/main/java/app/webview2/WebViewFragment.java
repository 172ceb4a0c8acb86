/*
 * Web view screen that adds a close icon to the inherited toolbar and routes titles to that
 * toolbar through setTitle. Tapping the navigation icon calls the inherited listener's close,
 * wrapped in ClickTracer start and end calls.
 */
package app.webview2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.avantiwestcoast.R;

import app.navigation.WebViewSearchPresentation;
import app.network.requestsize.ClickTracer;
import app.webview.WebViewPresenter;

public class WebViewFragment extends WebViewSearchPresentation implements WebViewContract, View.OnClickListener {

	public WebViewFragment(Context context, WebViewPresenter presenter) {
		super(context, presenter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mWebViewToolbar.setNavigationIcon(R.drawable.ic_close);
		mWebViewToolbar.setNavigationOnClickListener(this);
	}

	@Override
	public void setTitle(String str) {
		mWebViewToolbar.setTitle(str);
	}

	@Override
	public void onClick(View view) {
		ClickTracer.trackClickStart(view);
		try {
			listener.close();
		} finally {
			ClickTracer.trackClickEnd();
		}
	}

}
