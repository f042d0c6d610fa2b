/*
 * Shows a paged list of product search results, filtered by keyword or category and sortable by
 * default, sales or price. initListeners takes the keyword or category from the launching intent,
 * then fetches the first page. The three sort check boxes act as one exclusive group: each changes
 * sortOrder, clears the adapter and reloads page one. Reaching the end of the list raises page and
 * fetches the next page with the same filters. Tapping the search box reopens
 * SearchProductActivity with the current keyword.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.Search;
import com.teldetra.hixgo.util.DensityUtils;
import com.teldetra.hixgo.util.ViewUtils;
import com.teldetra.hixgo.views.adapters.SearchResultAdapter;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseTitleBarActivity {

    LinearLayout sortBar;

    CheckBox defaultSortBox;
    CheckBox salesSortBox;
    CheckBox priceSortBox;

    HorizontalScrollView filterScroll;
    RadioGroup filterGroup;

    EditText searchInput;

    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;

    LinearLayout emptyView;

    SearchResultAdapter productAdapter;

    LayoutInflater inflater;

    /**
     * These defaults are sent to the search API unless the intent supplies a category_id; a
     * keyword launch leaves categoryId at its default.
     */
    String categoryId = "-99";
    String keyword = "";

    Search.SearchData searchData;

    /**
     * Number of the last page requested for loading more; only onLoadMore raises it, and
     * loadNextPage sends it.
     */
    int page = 1;
    /**
     * Sort key sent with every request: empty on the first load, then top, sale, priceAsc or
     * priceDesc as the sort boxes are tapped.
     */
    private String sortOrder = "";
    int filterId = -99;

    void onBackClicked(View button) {
        finish();
    }

    /**
     * The page is raised before the request, so starting from 1 the first load-more fetches page
     * 2.
     */
    void onLoadMore(final LoadMoreEvent event) {
        page++;
        loadNextPage();
    }

    /**
     * The position comes from the throttled item-click stream set up in onCreate; the adapter maps
     * it to the product id the detail screen needs.
     */
    void openProductDetail(Integer position) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product_id", productAdapter.getProduct(position).productId);
        startActivity(intent);
    }

    /**
     * CLEAR_TOP reuses an existing SearchProductActivity lower in the task and finishes the
     * activities above it, so going back to refine a search does not stack further screens.
     */
    void openSearchProduct(Void v) {
        Intent intent = new Intent(this, SearchProductActivity.class);
        intent.putExtra("search_keyword", keyword);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Always requests the first page with the current keyword, category, filter and sort;
     * showProgress is passed on to SearchSubscriber.
     */
    void loadProducts(boolean showProgress) {
        ApiClient.getInstance().getService().searchProducts(keyword, categoryId, filterId, 1, sortOrder, 1, 15).subscribe(new SearchSubscriber(this, this, showProgress));
    }

    void onPriceSortClick(View button) {
        defaultSortBox.setChecked(false);
        salesSortBox.setChecked(false);
        priceSortBox.setChecked(true);
        Drawable drawable;
        // Only a current priceAsc switches to priceDesc. Coming from top, sale or the initial
        // empty order, the first tap gives priceAsc, the next priceDesc, and the next priceAsc
        // again.
        if (TextUtils.equals(sortOrder, "priceAsc")) {
            drawable = getResources().getDrawable(R.drawable.selector_ic_arrow_2);
            sortOrder = "priceDesc";
            priceSortBox.setText("价格最高");
        } else {
            drawable = getResources().getDrawable(R.drawable.selector_ic_arrow_1);
            sortOrder = "priceAsc";
            priceSortBox.setText("价格最低");
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first to 5.5
        // by 11.5 dp converted to pixels.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 5.5f), DensityUtils.dpToPx(this, 11.5f));
        priceSortBox.setCompoundDrawables(null, null, drawable, null);
        // Emptying the list before reloading keeps rows from the old order out of the new first
        // page.
        productAdapter.clear();
        loadProducts(true);
    }

    void onSalesSortClick(View button) {
        // A CheckBox flips its state before the click listener runs, so a tap on the
        // already-checked box arrives here unchecked. The else branch checks it again, which makes
        // the three boxes behave like radio buttons.
        if (salesSortBox.isChecked()) {
            defaultSortBox.setChecked(false);
            priceSortBox.setChecked(false);

            // Leaving price sorting resets its arrow and label to the ascending state, matching
            // the priceAsc that the next price tap will pick.
            Drawable drawable = getResources().getDrawable(R.drawable.selector_ic_arrow);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 5.5f), DensityUtils.dpToPx(this, 11.5f));
            priceSortBox.setCompoundDrawables(null, null, drawable, null);
            priceSortBox.setText("价格最低");

            sortOrder = "sale";
            productAdapter.clear();
            loadProducts(true);
        } else {
            salesSortBox.setChecked(true);
        }
    }

    /**
     * Same pattern as onSalesSortClick, with the sort key top.
     */
    final void onDefaultSortClick(View button) {
        if (defaultSortBox.isChecked()) {
            salesSortBox.setChecked(false);
            priceSortBox.setChecked(false);

            sortOrder = "top";

            Drawable drawable = getResources().getDrawable(R.drawable.selector_ic_arrow);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 5.5f), DensityUtils.dpToPx(this, 11.5f));
            priceSortBox.setCompoundDrawables(null, null, drawable, null);
            priceSortBox.setText("价格最低");

            productAdapter.clear();
            loadProducts(true);
        } else {
            defaultSortBox.setChecked(true);
        }
    }

    /**
     * Same query as loadProducts, except that page takes the place of the first-page argument and
     * the results go to SearchNextPageSubscriber.
     */
    private void loadNextPage() {
        ApiClient.getInstance().getService().searchProducts(keyword, categoryId, filterId, 1, sortOrder, page, 15).subscribe(new SearchNextPageSubscriber(this));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A keyword launch takes precedence: any category extra is then ignored and categoryId
        // keeps its default.
        if (getIntent().getBooleanExtra("is_from_keyword", false)) {
            keyword = getIntent().getStringExtra("search_keyword");
            searchInput.setText(keyword);
        } else {
            if (getIntent() != null && getIntent().hasExtra("category_id")) {
                categoryId = getIntent().getStringExtra("category_id");
            }
        }
        productAdapter = new SearchResultAdapter(this);
        listView.setAdapter(productAdapter);
        // The default box starts checked while sortOrder is still empty, so the first request
        // sends an empty sort key rather than top.
        defaultSortBox.setChecked(true);
        loadProducts(true);
        ViewUtils.setSearchHint(searchInput);
    }

    @Override
    public void initData() {
        super.initData();
        defaultSortBox.setOnClickListener(SearchDefaultClickListener.create(this));
        salesSortBox.setOnClickListener(SearchSalesClickListener.create(this));
        priceSortBox.setOnClickListener(SearchPriceClickListener.create(this));

        refreshLayout.setPtrHandler(new SearchRefreshListener(this));
        findViewById(R.id.sort_price_layout).setOnClickListener(SearchBackClickListener.create(this));
        loadMoreContainer.setLoadMoreHandler(SearchLoadMoreListener.create(this));
        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // opens the keyword screen only once.
        RxView.clicks(findViewById(R.id.et_search)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(SearchBoxClickAction.create(this));
    }

    @Override
    public void initViews() {
        super.initViews();

        inflater = LayoutInflater.from(this);

        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setShowLoadingForFirstPage(true);

        emptyView = (LinearLayout) findViewById(R.id.empty);
        // The list is looked up inside the pull-to-refresh frame, and it shows emptyView whenever
        // the adapter has no rows.
        listView = (ListView)refreshLayout.findViewById(R.id.list_view);
        listView.setEmptyView(emptyView);

        sortBar = (LinearLayout) findViewById(R.id.lay_bar);

        defaultSortBox = (CheckBox) findViewById(R.id.sort_default);
        salesSortBox = (CheckBox) findViewById(R.id.sort_sale);
        priceSortBox = (CheckBox) findViewById(R.id.sort_price);

        filterScroll = (HorizontalScrollView) findViewById(R.id.scroll_filter);
        filterGroup = (RadioGroup) findViewById(R.id.rg_filter);

        searchInput = (EditText) findViewById(R.id.et_search);

        findViewById(R.id.ic_search).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        // Retry repeats the first-page load with the current filters and sort.
        super.onRetry();
        loadProducts(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Item taps are throttled the same way, so one quick double tap opens a single product
        // detail.
        RxAdapterView.itemClicks(listView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(SearchItemClickAction.create(this));
        titleBarLayout.setVisibility(View.GONE);
    }
}
