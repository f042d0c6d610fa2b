/*
 * Shows the type 2 coupons. initViews finds the list and empty view, creates couponData and calls
 * loadCoupons. UnusedCouponListSubscriber then appends each response to couponData and attaches a
 * fresh adapter over it. An event with code 50002, handled in onEventMainThread, clears the
 * adapter and requests the list again. The list, adapter and data fields are package-private
 * because the subscriber reads and replaces them.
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
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.CouponShow;
import com.teldetra.hixgo.views.adapters.CouponAdapter;

import java.util.ArrayList;

/**
 * Fragment that lists the coupons of type 2.
 * <p>
 */
public class UnusedCouponListFragment extends BaseStateFragment {

  /**
   * Read by UnusedCouponListSubscriber, which calls setAdapter on it for each OK response.
   */
  ListView couponListView;
  CouponAdapter couponAdapter;
  private RelativeLayout emptyView;
  /**
   * Filled by UnusedCouponListSubscriber, which appends each response and wraps it in a new adapter.
   */
  ArrayList<CouponShow.CouponListData> couponData;

  /**
   * Unlike the other coupon lists, this method leaves couponData as it is, so each response is
   * added after the entries already held.
   */
  private void loadCoupons() {
    // Requests type 2; the subscriber builds its adapter with 0 where the expired list uses 1.
    ApiClient.getInstance().listCoupons(2, new UnusedCouponListSubscriber(this));
  }

  /**
   * Init views from layout.
   */
  @Override
  protected void initViews() {
    super.initViews();
    couponListView = (ListView) rootView.findViewById(R.id.coupon_list2_view);
    emptyView = (RelativeLayout) rootView.findViewById(R.id.coupon_list2_empty_view);
    // couponData is created here only, not per request, so it exists before the first response is
    // appended to it.
    couponData = new ArrayList<>();
    couponAdapter = new CouponAdapter(getActivity());
    // This adapter is not set on the list; the subscriber replaces it once coupons arrive.
    couponAdapter.clear();
    loadCoupons();
    // ListView shows the empty view while it has no adapter or no rows, so also before the
    // response.
    couponListView.setEmptyView(emptyView);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflated with a null parent, so the layout root's own layout parameters are not applied by
    // inflate itself.
    final View customView = inflater.inflate(R.layout.fragment_coupo_list2, null);
    setCustomView(customView);
    return rootView;
  }

  @Override
  public void onEventMainThread(final ResultHolder eventBusResult) {
    // The base class handles every event first; codes other than 50002 get no further handling
    // here.
    super.onEventMainThread(eventBusResult);
    switch (eventBusResult.code) {
      // Event code 50002 clears the adapter and requests type 2 again.
      case 50002:
        couponAdapter.clear();
        loadCoupons();
        break;
    }
  }

}
