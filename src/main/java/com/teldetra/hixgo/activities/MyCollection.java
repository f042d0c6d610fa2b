/*
 * The radio group decides which list fragment fills the container. The listener is set before the
 * product tab is checked in onCreate, so that check fires it and the first list appears without a
 * separate call. Any checked id other than the knowledge tab shows the product list. The platform
 * fragment manager is used here, not the support one.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.CollectListFragment;
import com.teldetra.hixgo.fragments.KnowledgeListFragment;

/**
 * My collection: the collected products and the saved knowledge articles, one tab each.
 */
public class MyCollection extends BaseTitleBarActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setTitle("我的收藏");
        hideRightButton();
        RadioGroup tabs = (RadioGroup) findViewById(R.id.collection_tabs);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.collection_tab_product);
    }

    /**
     * Each tab change puts a new list in the container, so the list loads afresh.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        getFragmentManager().beginTransaction().replace(R.id.collection_content,
                checkedId == R.id.collection_tab_knowledge ? new KnowledgeListFragment() : new CollectListFragment())
                .commit();
    }
}
