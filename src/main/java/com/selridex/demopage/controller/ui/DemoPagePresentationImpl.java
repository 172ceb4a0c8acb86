/*
 * Binds the demo page's layout to its controller. onViewCreated keeps the root view and wires the
 * two buttons, setInsets reads root to fill or hide each part, and onDestroy drops root. setInsets
 * therefore only works between onViewCreated and onDestroy.
 */
package com.selridex.demopage.controller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avantiwestcoast.R;

import javax.inject.Inject;

import demopage.controller.DemoPageController;
import demopage.di.DemoPageView;

/**
 * Fills a demo page from resource ids: logo, title, subtitle, main text and the confirm button's
 * text (-1 keeps the layout's own text), and shows the toolbar when asked. The confirm and skip
 * buttons report to the controller.
 */
public class DemoPagePresentationImpl implements DemoPageView {

    private final DemoPageController controller;
    private View root;

    @Inject
    public DemoPagePresentationImpl(DemoPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        root = view;
        view.findViewById(R.id.demoConfirmButton).setOnClickListener(v -> controller.onConfirm());
        view.findViewById(R.id.demoSkipButton).setOnClickListener(v -> controller.onSkip());
    }

    @Override
    public void setInsets(int logoRes, int titleRes, int subtitleRes, int mainTextRes, int buttonTextRes, boolean showToolbar) {
        ImageView logo = root.findViewById(R.id.demoLogo);
        // A logo resource of 0 hides the logo instead of loading an image.
        if (logoRes != 0) {
            logo.setImageResource(logoRes);
        }
        logo.setVisibility(logoRes != 0 ? View.VISIBLE : View.GONE);
        setText(R.id.demoTitle, titleRes);
        setText(R.id.demoSubtitle, subtitleRes);
        setText(R.id.demoMainText, mainTextRes);
        // The button uses -1, not 0, to mean no change: with -1 the layout's text stays, and the
        // button's visibility is never changed here.
        if (buttonTextRes != -1) {
            ((Button) root.findViewById(R.id.demoConfirmButton)).setText(buttonTextRes);
        }
        root.findViewById(R.id.demoToolbar).setVisibility(showToolbar ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: setText(R.id.demoSubtitle, 0) leaves the old text and sets the subtitle to GONE.
     * Any other resource id sets the text and makes the view VISIBLE.
     */
    private void setText(int viewId, int textRes) {
        TextView textView = root.findViewById(viewId);
        if (textRes != 0) {
            textView.setText(textRes);
        }
        textView.setVisibility(textRes != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        root = null;
    }
}
