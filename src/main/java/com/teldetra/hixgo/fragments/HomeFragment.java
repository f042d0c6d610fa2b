/*
 * Home screen with a search box, a search icon and a tab pager of web pages. Each time the view is
 * created it requests topics. buildFragments makes one WebFragment per topic url, and buildTabs
 * then names the tabs and connects the adapter, pager and tab strip, so buildFragments must run
 * first on the same list. Tapping the box opens the product search screen, while the icon only
 * posts an event for another subscriber to handle.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.SearchProductActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.CommonList;
import com.teldetra.hixgo.util.ViewUtils;
import com.teldetra.hixgo.views.adapters.SectionPagerAdapter;
import com.teldetra.hixgo.views.widgets.HixgoTabViewpager;
import com.teldetra.hixgo.views.widgets.PagerSlidingTabStrip;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

public class HomeFragment extends BaseStateFragment {

    private HixgoTabViewpager viewPager;
    private SectionPagerAdapter tabAdapter;
    private PagerSlidingTabStrip tabStrip;
    private ArrayList<BaseStateFragment> fragments;
    private List<String> tabNames;
    private EditText searchBox;
    private ImageView searchIcon;

    @Override
    protected void initViews() {
        super.initViews();
        viewPager = (HixgoTabViewpager) rootView.findViewById(R.id.home_pager);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        searchIcon = (ImageView) rootView.findViewById(R.id.search_btn);
        searchBox = (EditText) rootView.findViewById(R.id.search_box);

    }

    @Override
    protected void initData() {
        super.initData();
        ViewUtils.setSearchHint(searchBox);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens search once.
        RxView.clicks(searchBox).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(SearchTextAction.create(this));
        searchIcon.setOnClickListener(SearchClickListener.getInstance());
    }

    @Override
    protected void onRetry() {
        super.onRetry();
    }

    public void loadTopics() {
        ApiClient.getInstance().getTopics(new HomeTopicsCallback(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View contentView = inflater.inflate(R.layout.fragment_home, null);
        setCustomView(contentView);

        // Topics are requested every time the view is created. The tabs are built when
        // HomeTopicsCallback receives them.
        loadTopics();
        return rootView;
    }

    void buildFragments(ArrayList<CommonList.CommonListData> dataList) {
        // Sized to the list; entry i becomes page i, which matches tab name i from buildTabs.
        fragments = new ArrayList<>(dataList.size());

        for (int i = 0; i < dataList.size(); i++) {
            fragments.add(new WebFragment(dataList.get(i).url));
        }
    }

    void buildTabs(ArrayList<CommonList.CommonListData> dataList) {
        tabNames = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            tabNames.add(dataList.get(i).name);
        }

        // Relies on the fragments list that buildFragments built from the same data.
        tabAdapter = new SectionPagerAdapter(getChildFragmentManager(), fragments, tabNames);
        viewPager.setAdapter(tabAdapter);

        tabStrip.setViewPager(viewPager);
        viewPager.getAdapter().notifyDataSetChanged();
        // Keeps every other page loaded, e.g. 5 topics give a limit of 4, so all tabs stay alive.
        viewPager.setOffscreenPageLimit(dataList.size() - 1);
    }

    static void openSearchTab(View view) {
        // The view is ignored; event code 30003 is posted to the default EventBus for whichever
        // subscriber handles it.
        EventBus.getDefault().post(new ResultHolder(30003));
    }

    void openSearch(Void nil) {
        Intent intent = new Intent(getActivity(), SearchProductActivity.class);
        startActivity(intent);
    }


}
