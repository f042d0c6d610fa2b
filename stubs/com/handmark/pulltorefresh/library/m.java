package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Stand-in for the pull-to-refresh library (a customised fork no registry serves), under the shrunk
 * name the app writes: the refresh listener given to PullToRefreshBase.setOnRefreshListener.
 * a(..) is called when a pull from the top is released, b(..) when a pull from the end is released.
 */
public interface m<T extends View> {

    void a(e<T> refreshView);

    void b(e<T> refreshView);
}
