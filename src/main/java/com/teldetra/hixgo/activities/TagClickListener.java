/*
 * Ties one brand filter chip to its tag: every click passes the chip's CheckBox and SearchTag to
 * CategoryProductsSubscriber.onTagClicked, which reads the box's new checked state to pick the
 * brand filter.
 */
package com.teldetra.hixgo.activities;

import android.view.View;
import android.widget.CheckBox;

import com.teldetra.hixgo.models.Search.SearchData.SearchTag;

final class TagClickListener implements View.OnClickListener {
    private final CategoryProductsSubscriber owner;
    private final CheckBox box;
    private final SearchTag tag;

    private TagClickListener(CategoryProductsSubscriber owner, CheckBox box, SearchTag tag) {
        this.owner = owner;
        this.box = box;
        this.tag = tag;
    }

    public static View.OnClickListener create(CategoryProductsSubscriber owner, CheckBox box, SearchTag tag) {
        return new TagClickListener(owner, box, tag);
    }

    @Override
    public void onClick(View view) {
        owner.onTagClicked(box, tag, view);
    }
}
