/*
 * Turns a search reply into SearchActivity state. It resets page, stores the data, tells the
 * load-more container whether the list is empty and whether more may follow, rebuilds the tag
 * filter buttons and gives the products to the adapter. A checked tag comes back through
 * onTagChecked, which sets filterId and reloads, so the next reply rebuilds the buttons with that
 * tag checked. onCompleted and onError both end the pull-to-refresh, so the indicator stops on
 * either outcome.
 */
package com.teldetra.hixgo.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.Search;
import com.teldetra.hixgo.models.Search.SearchData;
import com.teldetra.hixgo.util.DensityUtils;

import java.util.ArrayList;

class SearchSubscriber extends ResultSubscriber {

    final SearchActivity activity;
    final boolean showProgress;

    SearchSubscriber(SearchActivity activity, ProgressListener dialog, boolean showProgress) {
        super(dialog);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    /**
     * Answers with the showProgress flag the caller chose at construction.
     */
    @Override
    public boolean isAttached() {
        return showProgress;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        onSuccess((Search) entity);
    }

    public void onSuccess(Search search) {
        super.handleResult(search);
        if (search.isOKCode()) {
            // Resets to the first page because this reply replaces the results. A full page is
            // exactly 15 products, so loadMoreFinish gets (false, true) for 15, (false, false) for
            // 7 and (true, false) for a null or empty list.
            activity.page = 1;
            activity.searchData = search.data;
            // 参数：结果是否为空，是否可能还有下一页
            activity.loadMoreContainer.loadMoreFinish(
                    search.data.product == null ||
                            search.data.product.size() <= 0,
                    search.data.product != null &&
                            search.data.product.size() == 15
            );
            if (activity.searchData.product != null && !activity.searchData.product.isEmpty()) {
                ArrayList<SearchData.SearchTag> tags = activity.searchData.tags;
                if (tags != null && !tags.isEmpty()) {
                    activity.filterScroll.setVisibility(View.VISIBLE);
                    // Cleared first, so a repeated reply does not append a second set of tag
                    // buttons.
                    activity.filterGroup.removeAllViews();
                    for (SearchData.SearchTag tag : tags) {
                        RadioButton button = (RadioButton)
                                activity.inflater.inflate(R.layout.item_search_filter, null);
                        button.setText(tag.name);
                        // Restores the check on the tag that matches the current filterId.
                        if (tag.id == activity.filterId) {
                            button.setChecked(true);
                        }
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.setMargins(0, 0, DensityUtils.dpToPx(
                                activity.getApplicationContext(), 8), 0);
                        button.setLayoutParams(params);
                        button.setOnCheckedChangeListener(SearchTagCheckListener.create(this, tag));

                        activity.filterGroup.addView(button);
                    }
                } else {
                    activity.filterScroll.setVisibility(View.GONE);
                }
                activity.productAdapter.setProducts(search.data.product);
            } else {
                // With no products the filter strip is hidden and the adapter keeps its current
                // items.
                activity.filterScroll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the checked change acts, so a button being unchecked by a radio switch is ignored. The
     * adapter is cleared before loadProducts(true), so old items are not shown under the new
     * filter.
     */
    final void onTagChecked(SearchData.SearchTag tag, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.filterId = tag.id;
            activity.productAdapter.clear();

            activity.loadProducts(true);

            button.setChecked(true);
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onNext(Object o) {
        onSuccess((Search) o);
    }
}
