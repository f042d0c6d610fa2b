package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Stand-in for the pull-to-refresh library (a customised fork no registry serves), under the shrunk
 * name the app writes: the refresh view as handed to an {@link m} listener. d() ends the pull
 * (the refresh is complete) and puts the view back at rest. Implemented by {@link PullToRefreshBase}.
 */
public interface e<T extends View> {

    void d();
}
