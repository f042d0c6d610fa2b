/*
 * findViews locates the refresh layout, the load-more container and the list. loadData then
 * attaches the pull-to-refresh and load-more handlers and fetches page 1. Refresh replies go to
 * FootprintListSubscriber and further pages go to FootprintLoadMoreSubscriber. onRetry repeats the
 * first-page load with progress shown, and the right button hands clearing to
 * ClearFootprintClickListener.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.views.adapters.ProductAdapter;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Browse history, 10 products a page, with pull-to-refresh, load-more and a right button that
 * clears it all.
 */
public class MyFootprint extends BaseTitleBarActivity {

    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ListView listView;
    ProductAdapter footprintAdapter;

    /**
     * The last requested page, starting at 1. The subscribers set or roll it back.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint);
        setTitle("我的足迹");
        setRightText("清空");
        setRightClickListener(new ClearFootprintClickListener(this));
    }

    @Override
    public void findViews() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.footprint_refresh);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.footprint_load_more);
        listView = (ListView) findViewById(R.id.footprint_list);
        loadMoreContainer.useDefaultFooter();
    }

    @Override
    public void loadData() {
        refreshLayout.setPtrHandler(new FootprintRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(FootprintLoadMoreListener.create(this));
        refreshFootprints(true);
    }

    /**
     * Asks for the first page again; the subscriber puts a new adapter on the list.
     */
    public void refreshFootprints(boolean showProgress) {
        // Always page 1 with 10 items, whatever pageNumber holds; pageNumber itself is not reset
        // here.
        ApiClient.getInstance().getService().listBrowseHistory(1, 10)
                .subscribe(new FootprintListSubscriber(this, this, showProgress));
    }

    void loadMore(LoadMoreEvent event) {
        // Incremented before the request: after the first page, pageNumber goes from 1 to 2 and
        // page 2 is requested, with 10 items.
        pageNumber++;
        ApiClient.getInstance().getService().listBrowseHistory(pageNumber, 10)
                .subscribe(new FootprintLoadMoreSubscriber(this, this));
    }

    void showLoadError() {
        onError(null);
    }

    @Override
    public void onRetry() {
        // The parent's retry runs first, then the first page is fetched again with progress shown.
        super.onRetry();
        refreshFootprints(true);
    }
}
