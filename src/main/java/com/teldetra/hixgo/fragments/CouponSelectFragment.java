/*
 * Lets the user pick a coupon for a cart settlement and reports the choice through EventBus.
 * setSettleData must be called before the view is built, because initViews calls buildCouponList,
 * which reads settleData. The list mixes four kinds of rows in couponItems: String[] section
 * titles, usable coupons, the int[] no-coupon option and unusable coupons. onItemClick tells these
 * rows apart by type. Tapping a usable coupon only marks it; the confirm button posts it with
 * ResultHolder code 50000, while the no-coupon row posts code 50001 at once.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.CashCouponActivity;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.SettleCart.SettleCartData;
import com.teldetra.hixgo.views.adapters.SettleCouponAdapter;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/*
 * Fragment for choosing a coupon while settling the cart.
 */
public class CouponSelectFragment extends BaseStateFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

  SettleCartData settleData;
  public ArrayList<SettleCartData.CouponUse> canUseCoupons;
  public ArrayList<SettleCartData.CouponUse> noUseCoupons;
  public ArrayList<Object> couponItems;
  private ListView couponListView;
  private SettleCouponAdapter couponAdapter;
  private Button confirmButton;
  private RelativeLayout addCouponLayout, emptyView;
  private Object selectedCoupon;
  public String[] canUseTitle = new String[]{"可用优惠券"};
  public String[] noUseTitle = new String[]{"不可用优惠券"};
  public int[] noCouponOption = new int[]{1};
  /**
   * 0 means nothing is selected; it is the start value and the value after the no-coupon row is
   * tapped.
   */
  private int selectedCouponId = 0;

  private void buildCouponList() {
    // Tags every unusable coupon with isnotuse 2, the value that onItemClick refuses with a toast.
    for (int i =0;i<=settleData.couponList.noUse.size()-1;i++){
      settleData.couponList.noUse.get(i).setIsnotuse(2);
    }

    canUseCoupons.addAll(settleData.couponList.canUse);
    noUseCoupons.addAll(settleData.couponList.noUse);
    // For example, two usable coupons and one unusable coupon give six rows: title, two coupons,
    // the no-coupon option, title, one coupon. With no coupons at all the list stays empty and
    // emptyView shows.
    if (canUseCoupons.size() > 0) {
      couponItems.add(canUseTitle);
      couponItems.addAll(canUseCoupons);
      // The no-coupon option appears only when at least one usable coupon exists.
      couponItems.add(noCouponOption);
    }
    if (noUseCoupons.size() > 0) {
      couponItems.add(noUseTitle);
      couponItems.addAll(noUseCoupons);
    }

    couponAdapter = new SettleCouponAdapter(getContext(), couponItems, couponListView);
    couponAdapter.setSelectedCouponId(selectedCouponId);
    couponListView.setAdapter(couponAdapter);
  }

  /**
   * Init views from layout.
   */
  @Override
  protected void initViews() {
    super.initViews();
    couponListView = (ListView) rootView.findViewById(R.id.coupon_list_view);
    confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
    addCouponLayout = (RelativeLayout) rootView.findViewById(R.id.add_coupon_from_code_layout);
    emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);
    confirmButton.setOnClickListener(this);
    addCouponLayout.setOnClickListener(this);
    couponListView.setOnItemClickListener(this);
    // The lists are created fresh here, right before buildCouponList fills them, so a rebuilt view
    // does not duplicate rows.
    canUseCoupons = new ArrayList<>();
    noUseCoupons = new ArrayList<>();
    couponItems = new ArrayList<>();
    buildCouponList();
    couponListView.setEmptyView(emptyView);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final View customView = inflater.inflate(R.layout.fragment_coupon_select, null);
    setCustomView(customView);
    return rootView;
  }

  public void setSettleData(SettleCartData settleData) {
    this.settleData = settleData;
  }

  @Override
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.add_coupon_from_code_layout:
        // add coupon from code
        this.startActivity(new Intent(getActivity(), CashCouponActivity.class));
        // getActivity() is finished right after CashCouponActivity is started.
        getActivity().finish();
        break;
      case R.id.confirm_button:
        // confirm selected coupon
        ResultHolder holder = new ResultHolder(50000);
        // Holds null if no coupon has been tapped or the no-coupon row was chosen.
        holder.data = selectedCoupon;
        EventBus.getDefault().post(holder);
        break;
    }
  }

  @Override
  public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
    Object couponObj = couponAdapter.getItem(i);
    // Title rows (String[]) match neither branch, so tapping them does nothing.
    if (couponObj instanceof SettleCartData.CouponUse) {
      SettleCartData.CouponUse coupon = (SettleCartData.CouponUse)couponObj;
      if (coupon != null) {
        int isNotUse = coupon.getIsnotuse();
        if (isNotUse != 2) {
          selectedCoupon = coupon;
          selectedCouponId = coupon.couponId;
          // The adapter highlights by coupon id, so the list is redrawn after the id changes.
          couponAdapter.setSelectedCouponId(selectedCouponId);
          couponAdapter.notifyDataSetChanged();
        }else{
          Toast.makeText(getActivity(),"该优惠券不符合使用标准",Toast.LENGTH_SHORT).show();
        }
      }
    } else if (couponObj instanceof int[]) {
      // "no coupon" option
      ResultHolder holder = new ResultHolder(50001);
      // Posts 50001 at once, without waiting for the confirm button, and resets the selected
      // coupon and id.
      holder.message = "不使用优惠券";
      selectedCoupon = null;
      selectedCouponId = 0;
      EventBus.getDefault().post(holder);
    }
  }
}
