/*
 * Lists a settlement cart's pay types in a RecyclerView and marks the selected row with a check
 * mark. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindPayType, which
 * work through PayTypeViewHolder. The selected index is state shared across binds and compared on
 * each one.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.PayTypeList;
import com.teldetra.hixgo.models.SettleCart;
import com.teldetra.hixgo.models.SettleCart.SettleCartData;

import java.util.ArrayList;

public class SettleCartAdapter extends RecyclerView.Adapter {

  SettleCartData cart;

  /**
   * A value of -1 means no pay type is selected, so no row shows a check mark.
   */
  private int selectedPosition = -1;

  public SettleCartAdapter() {
  }

  public SettleCartAdapter(ArrayList<PayTypeList> payType) {
    // SettleCartData is an inner class, so it is created through a new SettleCart instance.
    cart = new SettleCart().new SettleCartData();
    cart.payType = payType;
  }

  public SettleCartAdapter(SettleCartData cart) {
    this.cart = cart;
  }

  @Override
  public int getItemCount() {
    return cart == null || cart.payType == null ? 0 : cart.payType.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindPayType((PayTypeViewHolder) holder, position);

  }

  public void setCart(SettleCartData cart) {
    this.cart = cart;
    this.notifyDataSetChanged();
  }

  public void bindPayType(PayTypeViewHolder holder, int pos) {
    PayTypeList payType = cart.payType.get(pos);
    holder.icon.setImageResource(payType.getResourceId());
    holder.name.setText(payType.value);
    if (selectedPosition == pos)
      holder.checkMark.setVisibility(View.VISIBLE);
    else
      holder.checkMark.setVisibility(View.GONE);

  }

  public PayTypeViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_pay_type, null);
    return new PayTypeViewHolder(view);
  }

  /**
   * Only stores the index; the check mark moves when rows are next bound.
   */
  public void setSelected(int position) {
    selectedPosition = position;
  }

  public PayTypeList getPayType(int position) {
    return cart != null ? cart.payType.get(position) : null;
  }
}
