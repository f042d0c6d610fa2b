/*
 * Lists the type 1 coupons. initViews finds the list and its empty view, then calls loadCoupons.
 * loadCoupons starts a fresh coupons list and passes UsedCouponListSubscriber with the request.
 * The subscriber appends the results to coupons and sets a new adapter over them. The fields are
 * package-private because that subscriber writes to them.
 */
package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.CouponShow;
import com.teldetra.hixgo.views.adapters.CouponAdapter;

import java.util.ArrayList;

/**
 * Shows the coupon list. Loading starts as soon as the views are found.
 */
public class UsedCouponListFragment extends BaseStateFragment {

    /**
     * Replaced by loadCoupons before each request and filled by the subscriber.
     */
    ArrayList<CouponShow.CouponListData> coupons;

    /**
     * Assigned only by UsedCouponListSubscriber, so it stays null until the first OK response.
     */
    CouponAdapter adapter;

    ListView listView;

    private RelativeLayout emptyView;

    private void loadCoupons() {
        // The list is replaced before each request, so the subscriber's addAll starts from empty.
        coupons = new ArrayList<>();
        ApiClient.getInstance().listCoupons(1, new UsedCouponListSubscriber(this));
    }

    @Override
    protected void initViews() {
        super.initViews();

        listView = (ListView) rootView.findViewById(R.id.coupon_list);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view_layout);

        loadCoupons();
        // While the adapter is unset or empty, the list shows emptyView.
        listView.setEmptyView(emptyView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout root's own layout parameters are not applied
        // by inflate itself.
        setCustomView(inflater.inflate(R.layout.ui_coulpon_list, null));
        return rootView;
    }
}
