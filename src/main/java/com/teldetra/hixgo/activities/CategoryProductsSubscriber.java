/*
 * Handles the first-page load of a category's products and builds brand filter chips from the tags
 * in the result. showSearchResult resets activity.pageNo to 1, stores the search data, fills the
 * adapter and rebuilds one CheckBox per tag in filterRadioGroup. Each chip's TagClickListener
 * calls back onTagClicked, which sets or clears activity.brandId, empties the adapter and reloads.
 * Completion or error ends the pull-to-refresh animation, and isAttached returns the showProgress
 * flag given at construction.
 */
package com.teldetra.hixgo.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.Search;
import com.teldetra.hixgo.models.Search.SearchData;
import com.teldetra.hixgo.models.Search.SearchData.SearchTag;
import com.teldetra.hixgo.util.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;

class CategoryProductsSubscriber extends ResultSubscriber {
    final CategoryProductsActivity activity;
    final boolean showProgress;

    CategoryProductsSubscriber(CategoryProductsActivity activity, ProgressListener progressListener,
            boolean showProgress) {
        super(progressListener);
        this.showProgress = showProgress;
        this.activity = activity;
    }

    /**
     * Unchecking a chip sets brandId to -99, and checking one selects that tag's id.
     */
    final void onTagClicked(CheckBox cb, SearchTag tag, View v) {
        if (!cb.isChecked()) {
            activity.brandId = -99;
        } else {
            activity.brandId = tag.id;
        }
        // The adapter has to be cleared here because showSearchResult only sets products when the
        // new result is non-empty; without this, an empty filtered result would leave the old
        // products on screen.
        activity.productAdapter.clear();
        activity.loadProducts(true);
    }

    @Override
    public void handleResult(BaseEntity model) {
        showSearchResult((Search) model);
    }

    public void showSearchResult(Search search) {
        super.handleResult(search);
        if (search.isOKCode()) {
            activity.pageNo = 1;
            activity.searchData = search.data;
            // The first argument marks the list as empty when product is null or has size 0. The
            // second allows more pages only for exactly 15 products, so 15 gives true and 14 gives
            // false.
            activity.loadMoreContainer.loadMoreFinish(
                    (((SearchData) search.data).product == null
                    || ((SearchData) search.data).product.size() <= 0),
                    ((SearchData) search.data).product != null
                    && ((SearchData) search.data).product.size() == 15);
            if (activity.searchData.product != null && !activity.searchData.product.isEmpty()) {
                activity.productAdapter.setProducts(((SearchData) search.data).product);
            }
            // A null tag list leaves the chip strip as it was, while an empty one hides it.
            if (activity.searchData.tags != null) {
                ArrayList<SearchTag> tagList = activity.searchData.tags;
                if (tagList == null || tagList.isEmpty()) {
                    activity.categoryScrollView.setVisibility(View.GONE);
                } else {
                    activity.categoryScrollView.setVisibility(View.VISIBLE);
                    // Old chips are removed before new ones are added, so repeated loads do not
                    // stack duplicate chips.
                    activity.filterRadioGroup.removeAllViews();
                    Iterator tags = tagList.iterator();
                    while (tags.hasNext()) {
                        SearchTag searchTag = (SearchTag) tags.next();
                        CheckBox rb = (CheckBox) activity.inflater.inflate(R.layout.item_filter, null);
                        rb.setText(searchTag.name);
                        // A chip starts checked when its id matches the current brandId, so the
                        // chosen filter stays visible after the strip is rebuilt.
                        if (searchTag.id == activity.brandId) {
                            rb.setChecked(true);
                        }
                        // WRAP_CONTENT for both width and height, with an 8dp gap on the
                        // right of each chip.
                        RadioGroup.LayoutParams layoutParams =
                                new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, DensityUtils.dpToPx(activity.getApplicationContext(), 8.0f), 0);
                        rb.setLayoutParams(layoutParams);
                        // Each chip gets its own listener holding that chip's CheckBox and tag, so
                        // a click reports exactly which chip changed.
                        rb.setOnClickListener(TagClickListener.create(this, rb, searchTag));
                        activity.filterRadioGroup.addView(rb);
                    }
                }
            }
        }
    }

    @Override
    public boolean isAttached() {
        return showProgress;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Stops the pull-to-refresh header once the base handling is done; onError does the same,
        // so the header does not stay open after a failure.
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onNext(Object model) {
        showSearchResult((Search) model);
    }
}
