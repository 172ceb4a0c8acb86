package promoview;

import android.os.Bundle;
import android.view.View;

/** The promo code screen's view: sets up its widgets and reads or fills the entered code. */
public interface PromotionCodeView {

    void setupViews(View view, Bundle savedInstanceState);

    String getPromoCode();

    void setPromoCode(String currentPromoCode);
}
