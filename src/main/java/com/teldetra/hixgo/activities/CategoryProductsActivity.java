/*
 * Lists products for one category or one search keyword, sorted by default, sales or price. It
 * supports pull-to-refresh, paging on scroll, an optional title and banner from the intent, and
 * throttled taps that open a product's details or the search screen. Every sort change clears the
 * adapter and reloads page 1 through loadProducts, while the load-more handler bumps pageNo and
 * appends through loadPage. Both requests send the same keyword, category, brand and sort fields,
 * so those fields are the shared query state.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.Search;
import com.teldetra.hixgo.util.DensityUtils;
import com.teldetra.hixgo.views.adapters.SearchResultAdapter;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListViewContainer;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.concurrent.TimeUnit;

public class CategoryProductsActivity extends BaseTitleBarActivity {

    PtrClassicFrameLayout refreshLayout;
    ListView productListView;
    LinearLayout emptyView;
    LoadMoreListViewContainer loadMoreContainer;

    SearchResultAdapter productAdapter;

    LinearLayout filterLayout;
    Search.SearchData searchData;
    LayoutInflater inflater;

    CheckBox defaultSortBox;
    CheckBox saleSortBox;
    CheckBox priceSortBox;

    HorizontalScrollView categoryScrollView;
    RadioGroup filterRadioGroup;

    /**
     * -99 is what the query sends for category or brand when the intent supplies none.
     */
    String categoryId = "-99";
    String searchKeyword = "";
    int pageNo = 1;
    /**
     * Empty until a sort button sets it to top, sale, priceAsc or priceDesc, so the first load
     * sends it empty.
     */
    private String sortType = "";

    int brandId = -99;

    ImageView bannerImage;

    void onBackClicked(View source) {
        finish();
    }

    void onLoadMore(LoadMoreEvent event) {
        // The page is advanced before the request, so the first load-more after the initial page-1
        // load asks for page 2.
        pageNo += 1;
        loadPage();
    }

    void openProductDetail(Integer position) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product_id", productAdapter.getProduct(position).productId);
        startActivity(intent);
    }

    /**
     * Always requests page 1 with size 15. showProgress is passed to the subscriber. The page size
     * must match loadPage so later pages line up.
     */
    void loadProducts(boolean showProgress) {
        ApiClient.getInstance().getService().searchProducts(
                searchKeyword, categoryId, brandId, 1, sortType, 1, 15)
                .subscribe(new CategoryProductsSubscriber(this, this, showProgress));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A keyword search takes precedence: when is_from_keyword is set, category_id is ignored
        // and categoryId keeps -99.
        boolean isFromKeyword = getIntent().getBooleanExtra("is_from_keyword", false);
        if (isFromKeyword) {
            searchKeyword = getIntent().getStringExtra("search_keyword");
        } else {
            if (getIntent() != null && getIntent().hasExtra("category_id")) {
                categoryId = getIntent().getStringExtra("category_id");
            }
        }
        productAdapter = new SearchResultAdapter(this);

        productListView.setAdapter(productAdapter);

        // The default box is checked to mark the initial load, although that load sends an empty
        // sortType rather than top.
        defaultSortBox.setChecked(true);
        loadProducts(true);

        String title = getIntent().getStringExtra("category_name");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String bannerUrl = getIntent().getStringExtra("category_banner");
        if (!TextUtils.isEmpty(bannerUrl)) {
            bannerImage.setVisibility(View.VISIBLE);
            Picasso.with(this).load(bannerUrl).noFade().into(bannerImage);
        }

    }

    void openSearch(Void aVoid) {
        startActivity(new Intent(this, SearchProductActivity.class));
    }

    // Toggles the price sort between ascending and descending
    void onPriceSortClicked(View v) {
        defaultSortBox.setChecked(false);
        saleSortBox.setChecked(false);
        priceSortBox.setChecked(true);

        Drawable drawable;

        // Each tap flips the order. Starting from empty, top or sale, the first tap gives priceAsc
        // with the up arrow, the next gives priceDesc with the down arrow, and the one after gives
        // priceAsc again.
        if (TextUtils.equals(sortType, "priceAsc")) {
            drawable = getResources().getDrawable(R.drawable.shop_detail_price_down);
            sortType = "priceDesc";
            priceSortBox.setText("价格最高");
        } else {
            drawable = getResources().getDrawable(R.drawable.shop_detail_price_up);
            sortType = "priceAsc";
            priceSortBox.setText("价格最低");
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized here to 5.5 by
        // 11.5 dp converted to pixels.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 5.5f), DensityUtils.dpToPx(this, 11.5f));
        priceSortBox.setCompoundDrawables(null, null, drawable, null);

        // Clearing first stops rows from the old order from staying above the reloaded page.
        productAdapter.clear();
        loadProducts(true);
    }

    void onSaleSortClicked(View v) {
        // The click has already toggled the box, so unchecked here means it was the active sort.
        // It is re-checked and nothing reloads, which keeps exactly one sort selected.
        if (saleSortBox.isChecked()) {
            defaultSortBox.setChecked(false);
            priceSortBox.setChecked(false);
            Drawable drawable = getResources().getDrawable(R.drawable.shop_detail_price);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 5.5f), DensityUtils.dpToPx(this, 11.5f));
            priceSortBox.setCompoundDrawables(null, null, drawable, null);
            priceSortBox.setText("价格最低");

            sortType = "sale";
            productAdapter.clear();
            loadProducts(true);
        } else {
            saleSortBox.setChecked(true);
        }
    }

    final void onDefaultSortClicked(View v) {
        if (defaultSortBox.isChecked()) {
            saleSortBox.setChecked(false);
            priceSortBox.setChecked(false);

            sortType = "top";

            // Resets the price button to its neutral icon and ascending label, since price sort is
            // no longer active.
            Drawable drawable = getResources().getDrawable(R.drawable.shop_detail_price);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 5.5f), DensityUtils.dpToPx(this, 11.5f));
            priceSortBox.setCompoundDrawables(null, null, drawable, null);
            priceSortBox.setText("价格最低");

            productAdapter.clear();
            loadProducts(true);
        } else {
            defaultSortBox.setChecked(true);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        inflater = LayoutInflater.from(this);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.store_product_frame);

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more);
        loadMoreContainer.useDefaultFooter();
        // Shows the loading footer during the first page as well.
        loadMoreContainer.setShowLoadingForFirstPage(true);

        emptyView = (LinearLayout) findViewById(R.id.home_page_empty_view);

        // The list lives inside the pull-to-refresh frame and shows emptyView when the adapter has
        // no rows.
        productListView = (ListView) refreshLayout.findViewById(R.id.store_product_list);
        productListView.setEmptyView(emptyView);

        filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        defaultSortBox = (CheckBox) findViewById(R.id.default_sort);
        saleSortBox = (CheckBox) findViewById(R.id.sale_sort);
        priceSortBox = (CheckBox) findViewById(R.id.price_sort);
        categoryScrollView = (HorizontalScrollView) findViewById(R.id.category_scrollview);
        filterRadioGroup = (RadioGroup) findViewById(R.id.category_radio_group);

        bannerImage = (ImageView) findViewById(R.id.banner_image);

    }

    @Override
    public void initData() {
        super.initData();
        defaultSortBox.setOnClickListener(CategoryDefaultSortClickListener.create(this));
        saleSortBox.setOnClickListener(CategorySaleSortClickListener.create(this));
        priceSortBox.setOnClickListener(CategoryPriceSortClickListener.create(this));
        refreshLayout.setPtrHandler(new CategoryRefreshHandler(this));

        findViewById(R.id.common_search).setOnClickListener(CategoryBackClickListener.create(this));
        loadMoreContainer.setLoadMoreHandler(CategoryLoadMoreListener.create(this));

        // throttleFirst passes the first click and drops others within 500 ms, so a double tap
        // opens search only once.
        RxView.clicks(findViewById(R.id.right_btn))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(CategorySearchClickAction.create(this));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry restarts from page 1 with the progress indicator.
        loadProducts(true);
    }

    private void loadPage() {
        ApiClient.getInstance()
                .getService()
                .searchProducts(searchKeyword, categoryId, brandId, 1, sortType, pageNo, 15)
                .subscribe(new CategoryMoreSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_product);
        // productListView must already be bound by initViews at this point. The 500 ms throttle
        // stops a double tap from opening two detail screens.
        RxAdapterView.itemClicks(productListView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(CategoryProductClickAction.create(this));

    }
}
