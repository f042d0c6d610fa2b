package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.views.widgets.countdown.CountdownEndListener;
import com.teldetra.hixgo.views.widgets.countdown.CountdownView;

/**
 * Runs when a CountdownView reports it has finished, and passes that same view to
 * ProductDetailActivity.onCountdownEnd.
 */
final class ProductDetailCountdownListener implements CountdownEndListener {
    private final ProductDetailActivity activity;

    private ProductDetailCountdownListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static CountdownEndListener create(ProductDetailActivity activity) {
        return new ProductDetailCountdownListener(activity);
    }

    @Override
    public void onCountdownEnd(CountdownView countdown) {
        activity.onCountdownEnd(countdown);
    }
}
