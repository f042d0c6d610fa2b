/*
 * Subclasses override setupViews instead of initViews; it always runs right after the parent's
 * initViews has finished.
 */
package com.teldetra.hixgo.activities;

/**
 * Base of the dialog-like screens: BottomDialogActivity, with setupViews as another name for the
 * views hook.
 */
public class BaseActivity extends BottomDialogActivity {

    public void setupViews() {
    }

    @Override
    public void initViews() {
        super.initViews();
        setupViews();
    }
}
