/*
 * Displays the checkout price breakdown from settleCartData: shipping, product and total prices,
 * tax when there is any, a banner when given, and one row per discount. The data, the banner text
 * and the CheckoutFragment to notify are all set through the setters before initData runs.
 * initData does nothing when settleCartData is null. The submit button goes through
 * SettleSubmitClickListener to onSubmitClick, which asks the CheckoutFragment to submit the order.
 */
package com.teldetra.hixgo.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.SettleCart.SettleCartData;
import com.teldetra.hixgo.models.SettleCart.SettleCartData.PreferentialList;
import com.teldetra.hixgo.util.NumberFormatUtil;

import java.util.ArrayList;

/**
 * 结算Fragment
 */
public class SettleCartFragment extends BaseStateFragment {
    TextView expressPriceText;
    LinearLayout preferentialContainer;
    TextView productsPriceText;
    TextView taxText;
    TextView discountText;
    TextView totalPriceText;
    TextView bannerView;
    Button submitButton;
    RelativeLayout taxLayout;

    /**
     * Set through setSettleCartData; initData renders nothing without it.
     */
    SettleCartData settleCartData;
    private String bannerText;
    private CheckoutFragment submitListener;

    /**
     * Does nothing when no submit listener has been set.
     */
    void onSubmitClick(View rootView) {
        if (submitListener != null) {
            submitListener.submitOrder();
        }
    }

    /**
     * A null or empty list hides the container. Otherwise the old rows are removed first, so a
     * repeated call does not stack duplicates, and then one row is inflated per entry. For
     * example, two entries give two rows, each showing the way name and its price as "-￥" plus the
     * formatted amount.
     */
    private void showPreferentials(final ArrayList<PreferentialList> preferentials) {
        if (preferentials != null && preferentials.size() > 0) {
            preferentialContainer.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            if (preferentialContainer.getChildCount() > 0) {
                preferentialContainer.removeAllViews();
            }
            for (PreferentialList preferential : preferentials) {
                // Inflating with a null parent means the row root's layout_ attributes are
                // ignored, and the container applies its own default layout parameters.
                LinearLayout wayLayout = (LinearLayout) inflater.inflate(R.layout.list_item_preferential_way, null);
                TextView wayText = (TextView) wayLayout.findViewById(R.id.way_name);
                TextView wayPrice = (TextView) wayLayout.findViewById(R.id.way_price);
                wayText.setText(preferential.way);
                wayText.setTextColor(getResources().getColor(R.color.secondary_text_color));
                wayPrice.setText("-￥" + NumberFormatUtil.format(preferential.price));
                preferentialContainer.addView(wayLayout);
            }
        } else {
            preferentialContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        expressPriceText = (TextView) rootView.findViewById(R.id.express_price);
        productsPriceText = (TextView) rootView.findViewById(R.id.products_price);
        taxText = (TextView) rootView.findViewById(R.id.tax_price);
        totalPriceText = (TextView) rootView.findViewById(R.id.total_price);
        discountText = (TextView) rootView.findViewById(R.id.discount);
        bannerView = (TextView) rootView.findViewById(R.id.banner_view);
        submitButton = (Button) rootView.findViewById(R.id.settle_submit);
        taxLayout = (RelativeLayout) rootView.findViewById(R.id.tax);
        preferentialContainer = (LinearLayout) rootView.findViewById(R.id.preferentials);
    }

    @Override
    protected void initData() {
        super.initData();

        if (settleCartData != null) {
            expressPriceText.setText("￥" + NumberFormatUtil.format(settleCartData.expressPrice));
            productsPriceText.setText("￥" + NumberFormatUtil.format(settleCartData.productsPrice));
            totalPriceText.setText("￥" + NumberFormatUtil.format(settleCartData.totalPrice));

            // The banner is only ever shown here; with no text it keeps the visibility set in the
            // layout.
            if (!TextUtils.isEmpty(bannerText)) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setText(bannerText);
            }

            // A shipping price of exactly zero is drawn struck through; setFlags replaces all
            // paint flags with strike-through plus anti-alias.
            if (settleCartData.expressPrice == 0) {
                expressPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            // A zero tax hides the whole tax row instead of showing a zero amount.
            if (settleCartData.taxPrice == 0) {
                taxLayout.setVisibility(View.GONE);
            } else {
                taxText.setText("￥" + NumberFormatUtil.format(settleCartData.taxPrice));
            }
            // 显示优惠列表
            showPreferentials(settleCartData.preferentialList);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        submitButton.setOnClickListener(SettleSubmitClickListener.create(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.settle_cart_fragment, null));
        return rootView;
    }

    public void setSubmitListener(CheckoutFragment submitListener) {
        this.submitListener = submitListener;
    }

    public void setSettleCartData(SettleCartData result) {
        this.settleCartData = result;
    }

    public void setBannerText(String text) {
        this.bannerText = text;
    }
}
