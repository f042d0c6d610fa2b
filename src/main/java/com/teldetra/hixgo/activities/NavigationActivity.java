/*
 * initViews makes one ProductImageFragment per GUIDE_IMAGES entry, each given its drawable id
 * under nav_image_resource_id. It puts them in a BannerPagerAdapter with icons enabled and binds
 * the pager to an icon indicator. The start button's listener calls openMainScreen, which starts
 * MainActivity and then finishes this screen, so going back does not return to the guide.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.BaseStateFragment;
import com.teldetra.hixgo.fragments.ProductImageFragment;
import com.teldetra.hixgo.views.adapters.BannerPagerAdapter;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;

/**
 * First-run guide: one image page per guide picture, then the start button opens the main screen.
 */
public class NavigationActivity extends BaseTitleBarActivity {

    /**
     * Pages follow this array's order, and each entry adds one page.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        titleBarLayout.setVisibility(View.GONE);
        setSwipeBackEnable(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        ArrayList<BaseStateFragment> pages = new ArrayList<>();
        for (int image : GUIDE_IMAGES) {
            Bundle args = new Bundle();
            args.putInt("nav_image_resource_id", image);
            pages.add(ProductImageFragment.newInstance(args));
        }
        BannerPagerAdapter adapter = new BannerPagerAdapter(getSupportFragmentManager());
        adapter.setShowIcons(true);
        adapter.setFragments(pages);
        ViewPager pager = (ViewPager) findViewById(R.id.navigation_pager);
        // The adapter is set before the indicator is bound, because the indicator needs a pager
        // that already has an adapter.
        pager.setAdapter(adapter);
        ((IconPageIndicator) findViewById(R.id.navigation_indicator)).setViewPager(pager);
        findViewById(R.id.navigation_start).setOnClickListener(NavigationStartClickListener.create(this));
    }

    void openMainScreen(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
