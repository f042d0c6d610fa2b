/*
 * Each hook runs after the parent's version, so a subclass's findViews and loadData come after
 * TitleBarActivity's initViews and initData; a subclass that overrides initData without calling
 * super skips loadData.
 */
package com.teldetra.hixgo.activities;

/**
 * Title-bar screen base of most screens. It is TitleBarActivity with the hook names some screens
 * use instead: findViews runs with initViews, and loadData with initData.
 */
public class BaseTitleBarActivity extends TitleBarActivity {

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void findViews() {
    }

    public void loadData() {
    }

    @Override
    public void initViews() {
        super.initViews();
        findViews();
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }
}
