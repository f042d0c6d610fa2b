/*
 * Click listener for a collect-list product's button that keeps the row position and product it
 * was bound with. A click calls the adapter's onProductClick, which opens that row's swipe layout
 * and uncollects the product by id.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.CollectList.CollectListData.products;

final class ProductClickListener implements View.OnClickListener {
    private final CollectListAdapter adapter;
    private final int position;
    private final products product;

    private ProductClickListener(CollectListAdapter adapter, int position, products product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    public static View.OnClickListener create(CollectListAdapter adapter, int position, products product) {
        return new ProductClickListener(adapter, position, product);
    }

    @Override
    public void onClick(View v) {
        adapter.onProductClick(position, product, v);
    }
}
