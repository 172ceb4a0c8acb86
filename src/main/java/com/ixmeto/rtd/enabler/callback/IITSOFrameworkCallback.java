package com.ixmeto.rtd.enabler.callback;

import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.itso.Product;

import java.util.List;

/**
 * Receives the products read from the detected card, or the outcome that stopped the read.
 */
public interface IITSOFrameworkCallback {

    void onProductsRead(List<Product> products);

    void onError(Outcome outcome);
}
