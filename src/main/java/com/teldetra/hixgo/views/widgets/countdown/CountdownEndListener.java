/*
 * Called by CountdownView when its time runs out, with that view.
 */
package com.teldetra.hixgo.views.widgets.countdown;

public interface CountdownEndListener {

    void onCountdownEnd(CountdownView view);
}
