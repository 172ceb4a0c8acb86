/*
 * Lets the user enter a promotion code and returns it to the fragment that started the screen.
 * start() passes any existing code as an extra. onCreate() inflates the layout, sets up the
 * injected view and prefills it. The Done menu item sends the entered code back as the result.
 * Cancelling through reload() finishes with no result, and each resume reports a screen view to
 * the presenter.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.avantiwestcoast.R;
import com.selridex.app.App;

import app.base.BaseActivity;
import callbacks2.ScreenCallbacks;
import promotion.inject.PromotionCodeModule;
import app.rail.promo.PromoAction;
import promoview.PromotionCodeView;
import app.network.requestsize.ClickTracer;

import javax.inject.Inject;

public class PromotionCodeActivity extends BaseActivity implements ScreenCallbacks {

    @Inject
    PromotionCodeView view;

    @Inject
    PromoAction presenter;

    public static void start(Fragment currentFragment, int requestCode, String currentPromoCode) {
        Intent intent = new Intent(currentFragment.getContext(), PromotionCodeActivity.class);
        // isEmpty covers both null and "", so when there is no current code the extra is absent
        // rather than blank.
        if (!TextUtils.isEmpty(currentPromoCode)) {
            intent.putExtra("current_promo_code", currentPromoCode);
        }
        currentFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        App.getInstance().getComponent()
                .bindSubcomponent28(new PromotionCodeModule(this))
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_code);
        view.setupViews(getWindow().getDecorView(), savedInstanceState);

        // This is null when start() added no extra, and the input then keeps its laid-out content.
        String promoCode = getIntent().getStringExtra("current_promo_code");
        if (promoCode != null) {
            view.setPromoCode(promoCode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.promo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ClickTracer.onMenuItemEnter(item);
        try {
            if (R.id.action_done == item.getItemId()) {
                showNoConnection();
                // Returning true consumes the selection so it is not handled further.
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        } finally {
            ClickTracer.onMenuItemExit();
        }
    }

    @Override
    public void showNoConnection() {
        // Pass the entered promo code back to the calling screen

        Intent resultIntent = new Intent();
        // The trimmed text goes out under "ticket_promo_code", which is a different key from the
        // incoming "current_promo_code". An empty input still returns RESULT_OK with an empty
        // string.
        resultIntent.putExtra("ticket_promo_code", view.getPromoCode());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void reload() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so returning to this screen reports it
        // again.
        presenter.trackScreenView();
    }
}
