/*
 * Shows the list of type 3 coupons. onCreateView hands the inflated layout to the base class and
 * returns its rootView. initViews then finds the list and its empty view, resets couponData and
 * sends the request. ExpiredCouponListSubscriber later appends the response to couponData and
 * attaches a new adapter built over it. The list, adapter and data fields are package-private so
 * the subscriber can read and replace them directly.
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

/*
 * Fragment that lists the coupons of type 3.
 */
public class ExpiredCouponListFragment extends BaseStateFragment {

  /**
   * Read by ExpiredCouponListSubscriber, which calls setAdapter on it when coupons arrive.
   */
  ListView couponListView;
  CouponAdapter couponAdapter;
  private RelativeLayout emptyView;
  ArrayList<CouponShow.CouponListData> couponData;

  private void loadExpiredCoupons() {
    // couponData is recreated before each request, so a response replaces the shown coupons rather
    // than adding to them.
    couponData = new ArrayList<>();
    // Requests type 3; the subscriber builds its adapter with 1 where the type 2 list uses 0.
    ApiClient.getInstance().listCoupons(3, new ExpiredCouponListSubscriber(this));
  }

  /**
   * Init views from layout.
   */
  @Override
  protected void initViews() {
    super.initViews();
    couponListView = (ListView) rootView.findViewById(R.id.coupon_history_list_view);
    emptyView = (RelativeLayout) rootView.findViewById(R.id.coupon_history_empty_view);
    // Not attached to couponListView here; the subscriber replaces this field with an adapter
    // built over couponData.
    couponAdapter = new CouponAdapter(getActivity());
    couponAdapter.clear();
    loadExpiredCoupons();
    // ListView shows the empty view while it has no adapter or no rows, so also before the
    // response.
    couponListView.setEmptyView(emptyView);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflated with a null parent, so the layout root's own layout parameters are not applied by
    // inflate itself.
    final View customView = inflater.inflate(R.layout.fragment_coupon_history, null);
    setCustomView(customView);
    return rootView;
  }

}
