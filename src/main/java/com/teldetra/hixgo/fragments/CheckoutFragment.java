/*
 * Checkout screen hosted in PayActivity: it shows address, pay method, coupon and order item pages
 * in a collapsible pager and asks the server to settle the cart for the product ids in its
 * arguments. The first settle response goes to CheckoutCartCallback, which fills every page and
 * applies default choices. Later coupon or points changes go through refreshCart, whose
 * CartRefreshCallback updates only totals and items. Choices made in the child pages arrive as
 * ResultHolder events, which collapse the open page and update the fields that submitOrder sends.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.PayActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.models.PayTypeList;
import com.teldetra.hixgo.models.SettleCart;
import com.teldetra.hixgo.views.widgets.HixgoInboxLayout;

import java.util.ArrayList;

/**
 * 提交结算界面
 */
public class CheckoutFragment extends BaseStateFragment implements CheckBox.OnCheckedChangeListener {

    CheckoutAddressFragment addressFragment;
    PayMethodFragment payMethodFragment;
    SettleCartFragment settleCartFragment;
    CouponSelectFragment couponSelectFragment;

    PayTypeList selectedPayType;

    HixgoInboxLayout contentPager;
    TextView totalPriceText;
    TextView payTypeText;
    TextView addressText;
    TextView integralDeductionText;
    Button submitButton;
    TextView couponText;
    TextView integralObtainText;
    ImageView integralImage;
    CheckBox integralCheckBox;

    /**
     * Set in onActivityCreated by casting the host activity; the callbacks use it, so the host
     * must be a PayActivity.
     */
    PayActivity payActivity;
    /**
     * Stays -1 until applyAddress receives a non-null address. If no address exists, the order is
     * submitted with -1; likewise with pay type 0 while no pay type is applied.
     */
    private long addressId = -1;
    /**
     * 0 until a coupon is applied; -1 after event 50001 clears the coupon.
     */
    private int couponId;
    private String couponIdText;//优惠劵id
    /**
     * Points flag sent to the server: null until the points box is toggled, then "1" when checked
     * and "2" when not.
     */
    private String payMethod;
    String productIds;


    /**
     * Both strings go into the arguments: product_ids is read by initData and refreshCart, and
     * postage_desc by initViews as the banner text of the item list.
     */
    public static CheckoutFragment newInstance(String productIds,String postageDesc){
        CheckoutFragment fragment = new CheckoutFragment();
        Bundle arguments = new Bundle();
        arguments.putString("product_ids", productIds);
        arguments.putString("postage_desc",postageDesc);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns the first address whose isDefault is 1, else the first in the list, else null for a
     * null or empty list; e.g. [A isDefault 0, B isDefault 1] gives B, and [A 0, C 0] gives A.
     */
    AddressList.AddressListData pickDefaultAddress(ArrayList<AddressList.AddressListData> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            int size = addresses.size();
            for (int i = 0; i < size; i++) {
                AddressList.AddressListData data = addresses.get(i);
                if (data.isDefault == 1) return data;
            }
            return addresses.get(0);
        }
        return null;
    }

    PayTypeList pickDefaultPayType(ArrayList<PayTypeList> payTypes) {
        if (payTypes != null && !payTypes.isEmpty()) {
            return payTypes.get(0);
        }
        return null;
    }

    void onSubmitClick(View view) {
        submitOrder();
    }

    void applyAddress(AddressList.AddressListData address) {
        // A null address changes nothing, so addressId keeps its last value; otherwise the id is
        // also passed to the address page.
        if (address != null) {
            addressId = address.id;
            addressFragment.setAddressId(addressId);
            addressText.setTextColor(getResources().getColor(R.color.light_black1));
            addressText.setText(address.name + ", " + address.address);
        }
    }

    void applyPayType(PayTypeList payType) {
        // Stores the choice for submitOrder and also hands it to PayActivity.
        if (payType != null) {
            selectedPayType = payType;
            payTypeText.setTextColor(getResources().getColor(R.color.light_black1));
            payTypeText.setText(payType.value);
            payActivity.setPayType(payType);
        }
    }

    private void applyCoupon(SettleCart.SettleCartData.CouponUse couponUse) {
        // Keeps the id as a number for submitOrder and as text for refreshCart, then settles the
        // cart again so the totals include the coupon.
        if (couponUse != null) {
            couponText.setText(couponUse.couponName);
            couponText.setTextColor(getResources().getColor(R.color.light_black1));
            couponIdText = String.valueOf(couponUse.couponId);
            couponId = couponUse.couponId;
            refreshCart();
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        contentPager = (HixgoInboxLayout) rootView.findViewById(R.id.pager_content);
        totalPriceText = (TextView) rootView.findViewById(R.id.total_price_txt);
        payTypeText = (TextView) rootView.findViewById(R.id.pay_method_text);
        addressText = (TextView) rootView.findViewById(R.id.recipients_address);
        integralDeductionText = (TextView) rootView.findViewById(R.id.integral_deduction_txt);
        submitButton = (Button) rootView.findViewById(R.id.submit_order);
        couponText = (TextView) rootView.findViewById(R.id.coupon_select);
        integralObtainText = (TextView) rootView.findViewById(R.id.integral_obtain_txt);
        integralImage = (ImageView) rootView.findViewById(R.id.integral_use_arrow);
        integralCheckBox = (CheckBox) rootView.findViewById(R.id.integral_use_checkBox);
        integralCheckBox.setOnCheckedChangeListener(this);

        // Pages appear in this order in the pager: address, pay method, coupon, item list.
        ArrayList<BaseStateFragment> fragmentPages = new ArrayList<>();
        addressFragment = new CheckoutAddressFragment();  //地址选择
        fragmentPages.add(addressFragment);
        payMethodFragment = new PayMethodFragment();
        fragmentPages.add(payMethodFragment);
        couponSelectFragment = new CouponSelectFragment();
        fragmentPages.add(couponSelectFragment);
        settleCartFragment = new SettleCartFragment(); //结算订单商品列表
        fragmentPages.add(settleCartFragment);
        settleCartFragment.setSubmitListener(this);
        settleCartFragment.setBannerText(getArguments().getString("postage_desc"));
        // A failure here is only printed, so the rest of view setup still completes.
        try {
            contentPager.setFragments(fragmentPages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
        productIds = getArguments().getString("product_ids");

        if (!TextUtils.isEmpty(productIds)) {
            // The first request sends empty coupon and points values, and its callback fills all
            // pages; with no product ids no request is made.
            ApiClient.getInstance().settleCart(productIds, "", "",new CheckoutCartCallback(this,this));
        }


    }

    @Override
    public void setListeners() {
        super.setListeners();
        submitButton.setOnClickListener(CheckoutPayListener.create(this));
    }

    public void submitOrder() {
        // A missing pay type is sent as 0; addressId, couponId and payMethod are sent as they
        // stand, which is -1, 0 and null when nothing was chosen.
        ApiClient.getInstance().createOrder(addressId, productIds, selectedPayType == null ? 0 : selectedPayType.key, couponId,payMethod, new PayOrderCallback(this, this));
    }

    public void collapseOpenPage() {
        if (contentPager != null) {
            contentPager.collapseSelected();
        }
    }

    /**
     * Re-reads the product ids and settles again with the current coupon text and points flag;
     * both may still be null.
     */
    public void refreshCart() {
        productIds = getArguments().getString("product_ids");
        if (!TextUtils.isEmpty(productIds)) {
            ApiClient.getInstance().settleCart(productIds, couponIdText, payMethod,new CartRefreshCallback(this, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View contentView = inflater.inflate(R.layout.fragment_checkout, null);
        setCustomView(contentView);

        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the address page, whatever its request code.
        if (addressFragment != null) {
            addressFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Scans every usable coupon and applies each one marked isSelected 1, so when several are
     * marked the last one wins. Only couponId is set; couponIdText is left as it was.
     * data.couponList must not be null.
     */
    public void applyCouponList(SettleCart.SettleCartData data) {
        if (data != null && data.couponList.canUse.size() > 0) {
            for (int i = 0; i < data.couponList.canUse.size(); i++) {
                if (data.couponList.canUse.get(i).isSelected == 1) {
                    String couponName = data.couponList.canUse.get(i).couponName;   //优惠劵名称
                    couponId = data.couponList.canUse.get(i).couponId;      //优惠劵id
                    couponText.setText(couponName);
                    couponText.setTextColor(getResources().getColor(R.color.light_black1));
                }

            }
        }
    }

    /**
     * couponName must be non-null; an empty name leaves the coupon text unchanged.
     */
    public void applyCouponName(String couponName){
        if (!couponName.isEmpty()){
            couponText.setText(couponName);
            couponText.setTextColor(getResources().getColor(R.color.light_black1));
        }
    }

    public void showIntegral(SettleCart.SettleCartData data){
        if (data!=null){
            integralObtainText.setText(data.integralObtain);
            integralDeductionText.setText(data.integralDeduction);
            // isIntegral 1 shows the points checkbox in place of the arrow; any other value hides
            // the box while keeping its space (INVISIBLE) and shows the arrow.
            if (data.isIntegral == 1){
                integralCheckBox.setVisibility(View.VISIBLE);
                integralImage.setVisibility(View.GONE);
            }else {
                integralCheckBox.setVisibility(View.INVISIBLE);
                integralImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        payActivity = (PayActivity) getActivity();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle settles the cart again with the new points flag.
        if (isChecked){
            payMethod = "1";
            refreshCart();
        }else {
            payMethod = "2";
            refreshCart();
        }
    }

    @Override
    public void onEventMainThread(ResultHolder event) {
        // Every handled event first collapses the open page, then applies what the child page
        // posted in event.data.
        switch (event.code) {
            case 10001:
                collapseOpenPage();
                applyPayType((PayTypeList) event.data);
                break;

            case 10002:
                collapseOpenPage();
                applyAddress((AddressList.AddressListData) event.data);
                break;

            case 50000:
                collapseOpenPage();
                applyCoupon((SettleCart.SettleCartData.CouponUse)event.data);
                break;

            // Clears the coupon: the message becomes the coupon text, the id is set to -1 in both
            // forms, and the cart is settled again.
            case 50001:
                collapseOpenPage();
                applyCouponName(event.message);
                couponId = -1;
                couponIdText = "-1";
                refreshCart();
                break;

            default:
                break;
        }
    }
}
