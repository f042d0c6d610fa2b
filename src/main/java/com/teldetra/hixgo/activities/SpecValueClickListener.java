/*
 * Ties one spec value and its radio button to SpecProductActivity: each click calls onSpecChecked
 * with the button and spec value captured at creation, plus the view that was clicked.
 */
package com.teldetra.hixgo.activities;

import android.view.View;
import android.widget.RadioButton;

import com.teldetra.hixgo.models.ProductDetail;

final class SpecValueClickListener implements View.OnClickListener {
  private final SpecProductActivity activity;
  /**
   * Kept apart from the clicked view, and both are passed on, so the listener may sit on a
   * different view than the button it reports.
   */
  private final RadioButton button;
  private final ProductDetail.ProductDetailData.SpecProduct.Spec.SpecValue specValue;

  private SpecValueClickListener(SpecProductActivity activity, RadioButton button, ProductDetail.ProductDetailData.SpecProduct.Spec.SpecValue specValue) {
    this.activity = activity;
    this.button = button;
    this.specValue = specValue;
  }

  public static View.OnClickListener create(SpecProductActivity activity, RadioButton button, ProductDetail.ProductDetailData.SpecProduct.Spec.SpecValue specValue) {
    return new SpecValueClickListener(activity, button, specValue);
  }

  @Override public void onClick(View v) {
    activity.onSpecChecked(button, specValue, v);
  }
}
