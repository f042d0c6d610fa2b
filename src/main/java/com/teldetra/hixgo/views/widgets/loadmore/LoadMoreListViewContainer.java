/*
 * After inflation the container finds its first ListView child and becomes that list's scroll
 * listener. Any scroll that shows the last item calls loadMore, which proceeds only when no load
 * is running, more pages exist, the result was not empty and a handler is set. The handler must
 * end each page with loadMoreFinish, which clears loading. The optional footer shows these flags
 * as text through updateFooter.
 */
package com.teldetra.hixgo.views.widgets.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Wraps a ListView: when the list is scrolled to its last item and more pages exist, it asks its
 * LoadMoreListener for the next page, and its footer tells the state.
 */
public class LoadMoreListViewContainer extends LinearLayout implements AbsListView.OnScrollListener {

    private ListView listView;
    private TextView footer;
    private LoadMoreListener handler;
    /**
     * True from loadMore until loadMoreFinish, so repeated scroll callbacks cannot start a second
     * request.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * While this is true, no load starts until a later loadMoreFinish call clears it.
     */
    private boolean emptyResult;
    private boolean showLoadingForFirstPage;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Stops at the first ListView found; the loop condition ends the search once listView is
        // set.
        for (int i = 0; i < getChildCount() && listView == null; i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
            }
        }
        if (listView != null) {
            // A ListView holds one scroll listener, so any listener set on it earlier is replaced.
            listView.setOnScrollListener(this);
        }
    }

    /**
     * Adds the footer line under the list.
     */
    public void useDefaultFooter() {
        // Needs the list found in onFinishInflate; a second call does nothing.
        if (footer != null || listView == null) {
            return;
        }
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setTextColor(0xFF999999);
        // Passing false for selectable keeps the footer row from being clicked or selected.
        listView.addFooterView(footer, null, false);
        updateFooter();
    }

    public void setShowLoadingForFirstPage(boolean show) {
        showLoadingForFirstPage = show;
        updateFooter();
    }

    public void setLoadMoreHandler(LoadMoreListener handler) {
        this.handler = handler;
    }

    /**
     * Ends the page in progress: hasMore false stops further loads until the next first page.
     */
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        this.emptyResult = emptyResult;
        this.hasMore = hasMore;
        loading = false;
        updateFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 items, first visible 15 and 5 visible, 15 + 5 >= 20, so a load starts;
        // an empty list never starts one.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    private void loadMore() {
        if (loading || !hasMore || emptyResult || handler == null) {
            return;
        }
        // Set before the handler is called, so a loadMoreFinish called synchronously inside
        // onLoadMore is not undone.
        loading = true;
        updateFooter();
        handler.onLoadMore(new LoadMoreEvent(this));
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        // The order of the checks sets precedence: loading beats empty, and empty beats no more
        // pages.
        if (loading) {
            footer.setText("加载中...");
        } else if (emptyResult) {
            footer.setText("暂无数据");
        } else if (!hasMore) {
            footer.setText("没有更多了");
        } else {
            footer.setText(showLoadingForFirstPage ? "加载中..." : "上拉加载更多");
        }
        footer.setVisibility(View.VISIBLE);
    }
}
