/*
 * Shows one product: an image and video pager, the price with an optional sale countdown, origin,
 * tax, a talk section and tabbed web detail, plus buy, cart, collect and share actions. initViews
 * binds the views and wires up the pager, indicator and web view. initData attaches listener
 * wrappers that call back into the package-private methods here. initListeners reads product_id,
 * requests the product with ProductDetailSubscriber and shows the cart count. bindProduct fills
 * the views from productData, which is null until loaded. bindProduct, openSpecs and shareProduct
 * check for null, while onTabChanged, openTaxCalc and onCollectClick expect the data to be loaded
 * already.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshWebViewForScoller;
import com.jakewharton.rxbinding.view.RxView;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.fragments.BaseStateFragment;
import com.teldetra.hixgo.fragments.ProductMediaFragment;
import com.teldetra.hixgo.models.Config;
import com.teldetra.hixgo.models.ProductDetail;
import com.teldetra.hixgo.util.DensityUtils;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.teldetra.hixgo.util.ViewUtils;
import com.teldetra.hixgo.util.WebViewUtils;
import com.teldetra.hixgo.views.adapters.BannerPagerAdapter;
import com.teldetra.hixgo.views.widgets.FullScreenScrollLinearLayout;
import com.teldetra.hixgo.views.widgets.countdown.CountdownView;
import com.viewpagerindicator.IconPageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ProductDetailActivity extends TitleBarActivity {
    BannerPagerAdapter pagerAdapter;
    ArrayList<BaseStateFragment> pageItems;
    /**
     * Stays 0 unless the launching Intent has a product_id extra.
     */
    int productId;
    /**
     * Sent by addToCart as the SKU id; this class never assigns it.
     */
    int productSkuId;
    TextView pullHintText;

    ViewPager imagePager;
    IconPageIndicator pageIndicator;
    ImageView videoIcon;
    ImageView statusIcon;
    TextView priceText;
    TextView originalPriceText;
    LinearLayout countdownLayout;
    CountdownView countdownView;
    TextView sellingPointText;
    TextView countryText;
    ImageView countryFlag;
    TextView taxLabel;
    ImageView bondedIcon;
    ImageView talkPhoto;
    TextView talkContent;
    TextView wechatText;
    TextView talkTitle;

    Button addCartButton;
    Button buyButton;
    Button collectButton;
    RadioGroup tabGroup;
    RadioButton detailTab;
    RadioButton attrTab;
    RadioButton questionTab;

    TextView cartBadge;
    ImageView cartIcon;

    FullScreenScrollLinearLayout fullScreenLayout;
    PullToRefreshScrollView scrollRefresh;
    PullToRefreshWebViewForScoller webRefresh;

    WebView webView;

    /**
     * Null until the product response arrives.
     */
    ProductDetail.ProductDetailData productData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        setTitle("产品详情");

        rightButton.setBackgroundResource(R.drawable.main_activity_right_selector);
        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // opens one share screen.
        RxView.clicks(rightButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ProductDetailShareAction.create(this));

    }

    @Override
    public void finish() {
        // Every exit through finish, including back, returns result code 300123 to the caller.
        setResult(300123);
        super.finish();
    }

    @Override
    public void onEventMainThread(ResultHolder result) {
        super.onEventMainThread(result);
        switch (result.code) {
            case 40000:
                int cartCount = result.count;
                // A zero or negative count hides the badge.
                if(cartCount>0){
                    cartBadge.setVisibility(View.VISIBLE);
                    cartBadge.setText("" + cartCount);
                }else {
                    cartBadge.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        imagePager = (ViewPager) findViewById(R.id.image);
        pageIndicator = (IconPageIndicator) findViewById(R.id.indicator);
        videoIcon = (ImageView) findViewById(R.id.image_video);

        pagerAdapter = new BannerPagerAdapter(getSupportFragmentManager());
        imagePager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(imagePager);

        statusIcon = (ImageView) findViewById(R.id.image_status);

        priceText = (TextView) findViewById(R.id.text_price);
        originalPriceText = (TextView) findViewById(R.id.text_original_price);
        countdownLayout = (LinearLayout) findViewById(R.id.layout_countdown);
        // Looked up inside countdownLayout, which is shown or hidden as a whole.
        countdownView = (CountdownView) countdownLayout.findViewById(R.id.view_countdown);

        sellingPointText = (TextView) findViewById(R.id.text_selling_point);

        countryText = (TextView) findViewById(R.id.text_country_name);
        countryFlag = (ImageView) findViewById(R.id.text_country_image);

        taxLabel = (TextView) findViewById(R.id.text_tax_view);
        // setFlags replaces all paint flags, so the label keeps only the underline flag and drops
        // any anti-aliasing flag.
        taxLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        bondedIcon = (ImageView) findViewById(R.id.icon_bonded);

        wechatText = (TextView) findViewById(R.id.text_wechat);

        talkPhoto = (ImageView) findViewById(R.id.image_talk);
        talkContent = (TextView) findViewById(R.id.text_talk);
        talkTitle = (TextView) findViewById(R.id.title_talk);

        buyButton = (Button) findViewById(R.id.btn_buy);
        addCartButton = (Button) findViewById(R.id.btn_add_cart);
        collectButton = (Button) findViewById(R.id.btn_collect);

        fullScreenLayout = (FullScreenScrollLinearLayout) findViewById(R.id.layout_full_screen);

        scrollRefresh = (PullToRefreshScrollView) findViewById(R.id.layout_scroll);
        webRefresh = (PullToRefreshWebViewForScoller) findViewById(R.id.layout_web);
        // The WebView is taken from inside the pull-to-refresh wrapper and configured before its
        // client is set.
        webView = webRefresh.getRefreshableView();
        WebViewUtils.configure(webView);

        webView.setWebViewClient(new ProductDetailWebClient(this, this));

        // The summary scroll view pulls from its end and the web view from its top. pullHintText
        // shows the prompt for the upward pull.
        scrollRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        webRefresh.setMode(PullToRefreshBase.Mode.PULL_FORM_TOP_SIMPLE);
        pullHintText = (TextView) findViewById(R.id.pull_hint);
        tabGroup = (RadioGroup) findViewById(R.id.layout_tab);

        detailTab = (RadioButton) findViewById(R.id.tab_product_detail);
        attrTab = (RadioButton) findViewById(R.id.tab_product_attr);
        questionTab = (RadioButton) findViewById(R.id.tab_question);

        // The detail tab starts out checked.
        tabGroup.check(R.id.tab_product_detail);

        cartBadge = (TextView) findViewById(R.id.text_cart_badge);

        cartIcon = (ImageView) findViewById(R.id.image_cart);
    }

    @Override
    public void initData() {
        super.initData();
        taxLabel.setOnClickListener(ProductDetailTaxClick.create(this));
        buyButton.setOnClickListener(ProductDetailBuyClick.create(this));
        addCartButton.setOnClickListener(ProductDetailAddCartClick.create(this));
        collectButton.setOnClickListener(ProductDetailCollectClick.create(this));
        scrollRefresh.setOnRefreshListener(new ProductDetailScrollRefreshListener(this));
        scrollRefresh.setOnPullEventListener(ProductDetailPullEventListener.create(this));

        webRefresh.setOnRefreshListener(new ProductDetailWebRefreshListener(this));
        tabGroup.setOnCheckedChangeListener(ProductDetailCheckedListener.create(this));
        videoIcon.setOnClickListener(ProductDetailVideoClick.create(this));
        cartIcon.setOnClickListener(ProductDetailCartClick.create(this));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Without the extra, productId keeps its earlier value, which is 0 on a fresh start, and
        // the load still goes ahead.
        if ( getIntent() != null && getIntent().hasExtra("product_id") ) {
            productId = getIntent().getIntExtra("product_id", 0);
        }
        loadProduct();
        updateCartCount();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry repeats the same product request.
        loadProduct();
    }

    final void updatePullLabel(PullToRefreshBase refreshView, final PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        // Other pull states leave the hint text unchanged.
        if ( state == PullToRefreshBase.State.RELEASE_TO_REFRESH ) {
            pullHintText.setText("松开查看图文详情");
        } else if ( state == PullToRefreshBase.State.RESET || state == PullToRefreshBase.State.PULL_TO_REFRESH ) {
            pullHintText.setText("上拉查看图文详情");
        }
    }

    final void onTabChanged(RadioGroup group, int checkId) {
        // Each tab loads its own URL into the one shared WebView; productData must already be
        // loaded.
        if ( checkId == R.id.tab_product_detail ) {
            webView.loadUrl(productData.detailUrl);
        } else if ( checkId == R.id.tab_product_attr ) {
            webView.loadUrl(productData.attrUrl);
        } else if ( checkId == R.id.tab_question ) {
            webView.loadUrl(productData.questionUrl);
        }
    }

    final void openTaxCalc(View v ) {
        Intent intent = new Intent(this, TaxActivity.class);
        Log.e("ProductDetailActivity", "mProductDetailData.price:" + productData.activityPrice);

        // The tax amount is the percentage applied to the sale price when activity is 1, else to
        // the regular price. The cast keeps the fraction: tax 11 on price 99 gives 0.11 × 99 =
        // 10.89.
        if ( productData.activity == 1) {
            intent.putExtra("tax",  (double) (productData.tax) / 100 * productData.activityPrice);
        } else {;
            intent.putExtra("tax",  (double) (productData.tax) / 100 * productData.price);
        }
        // The raw percentage is sent along with the computed amount.
        intent.putExtra("tax_ratio", productData.tax);
        startActivity(intent);
    }

    final void openSpecs(View v) {
        if ( productData != null ) {
            // A non-empty spec list opens the spec chooser; with no specs, the item goes straight
            // into the cart. specProduct itself must be non-null.
            if ( productData.specProduct.product != null && productData.specProduct.product.size() > 0 ) {
                Intent intent = new Intent(this, SpecProductActivity.class);
                intent.putExtra("product_spec", productData.specProduct);
                startActivity(intent);
            } else {
                addToCart();
            }
        }
    }

    final void openCart(View v) {
        Intent intent = new Intent(this, CartActivity.class);
        startActivity(intent);
    }

    final void bindProduct() {
        if ( productData != null ) {
            // Status 1 hides the overlay; any other status shows the image from
            // getStatusImageResource.
            if ( productData.status == 1 ) {
                statusIcon.setVisibility(View.GONE);
            } else {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(productData.getStatusImageResource());
            }

            // During an activity the sale price is the main price and the regular price is shown
            // struck through. setFlags sets strike-through plus anti-aliasing and replaces any
            // other flags.
            if ( productData.activity == 1 ) {
                priceText.setText(NumberFormatUtil.format(productData.activityPrice));
                originalPriceText.setText("￥" + NumberFormatUtil.format(productData.price));
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            } else {
                priceText.setText(NumberFormatUtil.format(productData.price));
            }
            startCountdown();
            bindSellingPoint();

            Picasso.with(this).load(productData.countryLogo).into(countryFlag);
            countryText.setText(productData.country);

            if ( productData.bonded == 1 ) {
                bondedIcon.setVisibility(View.VISIBLE);
            } else {
                bondedIcon.setVisibility(View.GONE);
            }

            //将图片和视频加到pageitems中
            if ( productData.images != null && productData.images.size() > 0 ) {
                // Reached only when there is at least one image. With none, the pager and
                // indicator keep their old content even if a video exists.
                int size = productData.images.size();
                // The capacity leaves room for a video page when both video fields are present.
                if ( !TextUtils.isEmpty(productData.videoLogo) && !TextUtils.isEmpty(productData.videoUrl) ) {
                    pageItems = new ArrayList<BaseStateFragment>(size + 1);
                } else {
                    pageItems = new ArrayList<BaseStateFragment>(size);
                }
                for ( int i = 0; i < size; i++ ) {
                    Bundle args = new Bundle();
                    args.putString("product_image_url", productData.images.get(i));
                    pageItems.add(ProductMediaFragment.newInstance(args));
                }

                // The video page is appended last, which is the page onVideoIconClick jumps to.
                if ( !TextUtils.isEmpty(productData.videoLogo) && !TextUtils.isEmpty(productData.videoUrl) ) {
                    videoIcon.setVisibility(View.VISIBLE);
                    Bundle videoArgs = new Bundle();
                    videoArgs.putString("product_image_url", productData.videoLogo);
                    videoArgs.putString("product_video_url", productData.videoUrl);
                    pageItems.add(ProductMediaFragment.newInstance(videoArgs));
                } else {
                    videoIcon.setVisibility(View.GONE);
                }

                pagerAdapter.setFragments(pageItems);
                // Indicator icons are used only when both video fields are non-empty.
                pagerAdapter.setShowIcons(TextUtils.isEmpty(productData.videoLogo) || TextUtils.isEmpty(productData.videoUrl) ? false : true);
                // For example, one image and no video gives one page and hides the indicator; one
                // image plus a video gives two pages and shows it.
                if (pageItems!=null && pageItems.size()>1){
                    pageIndicator.setVisibility(View.VISIBLE);
                }else{
                    pageIndicator.setVisibility(View.GONE);
                }
                pageIndicator.notifyDataSetChanged();
            }

            // Empty talk fields leave the existing text or image in place, except the title, which
            // is hidden.
            if(!TextUtils.isEmpty(productData.talkContent)){
                talkContent.setText(productData.talkContent);
            }

            if(!TextUtils.isEmpty(productData.publicNumber)){
                wechatText.setText("乐选商城营养师微信号:" + productData.publicNumber
                        + "(点击复制),提供最专业的健康指导");
                wechatText.setOnClickListener(new WechatCopyClickListener(this));
            }

            if(!TextUtils.isEmpty(productData.talkPhoto)){
                Picasso.with(this).load(productData.talkPhoto).into(talkPhoto);

            }

            if(!TextUtils.isEmpty(productData.talkTitle)){
                talkTitle.setText(productData.talkTitle);
            }else{
                talkTitle.setVisibility(View.GONE);
            }


            if ( productData.tax > 0 ) {
                taxLabel.setVisibility(View.VISIBLE);
            } else {
                taxLabel.setVisibility(View.GONE);
            }

            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // 24.5 × 23 dp converted to pixels; with empty bounds the icon draws nothing.
            if ( productData.isCollected() ) {
                collectButton.setText("取消收藏");
                Drawable collectDrawable = getResources().getDrawable(R.drawable.product_action_collect_cancel);
                if ( collectDrawable != null ) {
                    collectDrawable.setBounds(0, 0, DensityUtils.dpToPx(this, 24.5f), DensityUtils.dpToPx(this, 23f));
                    collectButton.setCompoundDrawables(null, collectDrawable, null, null);
                }
            } else {
                collectButton.setText("收藏");
                Drawable collectDrawable = getResources().getDrawable(R.drawable.product_action_collect_add);
                if ( collectDrawable != null ) {
                    collectDrawable.setBounds(0, 0, DensityUtils.dpToPx(this, 24.5f), DensityUtils.dpToPx(this, 23f));
                    collectButton.setCompoundDrawables(null, collectDrawable, null, null);
                }
            }
        }
    }

    void shareProduct(Void v) {
        // Nothing happens until the product and its share content are loaded.
        if ( productData != null && productData.shareContent != null ) {
            Intent shareIntent = new Intent(this, ShareActivity.class);
            shareIntent.putExtra("share_title", productData.shareContent.title);
            shareIntent.putExtra("share_content", productData.shareContent.content);
            shareIntent.putExtra("share_url", productData.shareContent.url);
            shareIntent.putExtra("share_image_url", productData.shareContent.img);
            startActivity(shareIntent);
        }
    }

    private void scrollToTop(View v) {
        fullScreenLayout.smoothScrollTo(0, 0);
        ScrollView scrollView = scrollRefresh.getRefreshableView();
        scrollView.scrollTo(0, 0);
    }

    void onVideoIconClick(View view ) {
        // The last page is the video when one exists.
        imagePager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    void onCollectClick(View v) {
        // A logged-out user is sent to login, and no collect request is made.
        if ( !UserSession.getInstance().isLoggedIn() ) {
            Intent goLogin = new Intent(this, LoginActivity.class);
            startActivity(goLogin);
            return;
        }
        // The request follows the current state: remove if already collected, add otherwise.
        if ( productData.isCollected() ) {
            ApiClient.getInstance().deleteCollectedProduct(productData.id, new CancelCollectSubscriber(this));
        } else {
            ApiClient.getInstance().collectProduct(productData.id,  new CollectSubscriber(this));
        }
    }

    private void startCountdown() {
        // The countdown shows only during an activity that has an end time.
        if ( productData.activity == 1 && !TextUtils.isEmpty(productData.endTime) ) {
            // The end time is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date endDate = sdf.parse(productData.endTime);
                long timestamp = endDate.getTime() - System.currentTimeMillis();
                // The countdown starts only when more than one second is left: 5000 ms left runs
                // it for 5000 ms, while 800 ms hides it. A ParseException leaves the layout as it
                // was.
                if ( timestamp > 1000 ) {
                    countdownLayout.setVisibility(View.VISIBLE);
                    countdownView.start(timestamp);
                    countdownView.setOnCountdownEndListener(ProductDetailCountdownListener.create(this));
                } else {
                    countdownLayout.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            countdownLayout.setVisibility(View.GONE);
        }
    }

    void onCountdownEnd(CountdownView countdownView) {
        // Reloading at the end fetches fresh prices and countdown data from the server.
        loadProduct();
    }

    private void bindSellingPoint(){
        ViewUtils.setHighlightedText(sellingPointText, productData.sellingPoint, productData.name);
    }

    private void updateCartCount(){
        Config.ConfigData configData = UserSession.getInstance().getConfig();
        // The config's count is a string, so the badge hides when the config is missing or the
        // text is empty or exactly "0".
        if(configData!=null&&!TextUtils.isEmpty(configData.cartCount) && !TextUtils.equals(configData.cartCount, "0")){
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(configData.cartCount);
        }else{
            cartBadge.setVisibility(View.GONE);
        }
    }

    private void loadProduct() {
        ApiClient.getInstance().getProductDetail(productId, new ProductDetailSubscriber(this, this));
    }

    private void addToCart() {
        // Adds quantity 1 of productSkuId, sent as text; for example, 0 becomes "0".
        ApiClient.getInstance().addCartItem("" + productSkuId, 1, new AddCartSubscriber(this, this));
    }
}
