/*
 * Replaces Scroller.computeScrollOffset so that any running scroll jumps to its final position on
 * its first step and reports itself finished on the next call.
 */
package com.teldetra.hixgo;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric's clock stands still while the main looper runs, so a scroll animation that posts
 * itself until its Scroller finishes (the pull-to-refresh header's) would never end: here every
 * scroll reaches its end at its first step.
 */
@Implements(Scroller.class)
public class ShadowInstantScroller {

    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        // A finished scroller returns false, which lets the caller stop reposting its animation
        // step.
        if (real.isFinished()) {
            return false;
        }
        // abortAnimation puts the scroller at its final position and marks it finished; returning
        // true makes the caller apply that end position once.
        real.abortAnimation();
        return true;
    }
}
