/*
 * Lists orders in a ListView, one row per order, each with a nested product row per item and
 * action buttons chosen by the order's status. getView rebuilds a row on every bind: it resets
 * button visibility, inflates the product rows, then switches on status to show buttons and attach
 * click listeners that carry this adapter and the order. cancelOrder chains the cancel call
 * through OrderCancelMapper, which fetches the order again only on success. deleteOrder chains the
 * delete call through OrderDeleteMapper. setOrders, appendOrders, applyOrderUpdate, removeOrder
 * and clearOrders change the list in place and redraw when something changed.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.PayGateActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.OrderList;
import com.teldetra.hixgo.models.OrderShow;
import com.teldetra.hixgo.util.NumberFormatUtil;

import java.util.ArrayList;

import rx.Observable;

public class OrderListAdapter extends BaseAdapter {

  Context context;

  /**
   * Holds the holder of the row bound most recently; getView overwrites it on every call.
   */
  private OrderViewHolder holder;
  private RelativeLayout container;
  private ArrayList<OrderList.Orderlistdata> orders;
  String source;

  /**
   * Leaves orders null, so getCount returns 0 and getOrder returns null until setOrders is called.
   */
  public OrderListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Keeps the caller's list itself, so later calls to setOrders or appendOrders and later removals
   * change that same list.
   */
  public OrderListAdapter(Context context, RelativeLayout layout,
                          ArrayList<OrderList.Orderlistdata> data, String source) {
    this.context = context;
    this.container = layout;
    this.orders = data;
    this.source = source;
  }

  /**
   * Returns null only while no list is set; an index outside the list still throws.
   */
  public OrderList.Orderlistdata getOrder(int position) {
    return orders == null ? null : orders.get(position);
  }

  /**
   * Does nothing, and skips the redraw, when the list is null or already empty.
   */
  public void clearOrders() {
    if (orders != null && orders.size() > 0) {
      orders.clear();
      this.notifyDataSetChanged();
    }

  }

  /**
   * Matches rows by order number and copies status and strStatus into the first match, then
   * redraws. A null update or a missing match changes nothing. For example, an update with number
   * N and status 3 makes the row for N show the status-3 buttons on its next bind.
   */
  void applyOrderUpdate(OrderShow.OrderShowData ordershow) {
    if (ordershow == null) {
      return;
    }
    for (int i = 0; i < orders.size(); i++) {
      OrderList.Orderlistdata data = orders.get(i);
      if (TextUtils.equals(data.number, ordershow.number)) {
        data.status = ordershow.status;
        data.strStatus = ordershow.strStatus;
        this.notifyDataSetChanged();
        break;
      }
    }
  }

  /**
   * Removes only the first row whose number equals orderId; TextUtils.equals treats two nulls as
   * equal. Stopping right after the removal also keeps the loop from stepping past the element
   * that shifts into index i.
   */
  void removeOrder(String orderId) {
    for (int i = 0; i < orders.size(); i++) {
      if (TextUtils.equals(orders.get(i).number, orderId)) {
        orders.remove(i);
        this.notifyDataSetChanged();
        break;
      }
    }
  }

  /**
   * Starts PayGateActivity for an existing order, passing its number, its pay types and its total
   * price, and marks it as not coming from order creation. A null order is ignored.
   */
  public void openPayGate(OrderList.Orderlistdata listdata) {
    if (listdata != null) {
      Intent payGateIntent = new Intent(context, PayGateActivity.class);
      payGateIntent.putExtra("order_id", listdata.number);
      payGateIntent.putExtra("pay_type_list", listdata.payTypeList);
      payGateIntent.putExtra("is_from_create_order", false);
      payGateIntent.putExtra("order_total_price", listdata.totalPrice);
      context.startActivity(payGateIntent);
    }
  }

  /**
   * Sends the delete for orderId, hands the response to OrderDeleteMapper along with the same id,
   * and subscribes an OrderShowNumberSubscriber that holds this adapter.
   */
  public void deleteOrder(String orderId) {
    ApiService api = ApiClient.getInstance().getService();
    api.deleteOrder(orderId).flatMap(OrderDeleteMapper.create(api, orderId))
            .subscribe(new OrderShowNumberSubscriber(this));
  }

  /**
   * Only transactionNumber is read. It is sent to cancelOrder and, on success, to getOrder through
   * OrderCancelMapper.
   */
  public void cancelOrder(String orderId, String transactionNumber) {
    ApiService api = ApiClient.getInstance().getService();
    api.cancelOrder(transactionNumber).flatMap(OrderCancelMapper.create(api, transactionNumber))
            .subscribe(new OrderShowSubscriber(this));
  }

  /**
   * OrderCancelMapper calls this. A successful cancel is followed by getOrder for the same id,
   * while a failed one is re-emitted unchanged with Observable.just, so the subscriber still
   * receives the error result.
   */
  static Observable fetchOrderAfterCancel(ApiService api, String orderId,
                                           BaseMessageEntity result) {
    if (result.isOKCode()) {
      return api.getOrder(orderId);
    } else {
      return Observable.just(result);
    }
  }

  /**
   * Same rule as fetchOrderAfterCancel.
   */
  static Observable fetchOrderAfterDelete(ApiService api, String orderId,
                                          BaseMessageEntity result) {
    if (result.isOKCode()) {
      return api.getOrder(orderId);
    } else {
      return Observable.just(result);
    }
  }

  /**
   * The first call copies the given list. Later calls clear and refill the existing list, so this
   * method never keeps the argument itself.
   */
  public void setOrders(ArrayList<OrderList.Orderlistdata> orders) {
    if (this.orders == null) {
      this.orders = new ArrayList<OrderList.Orderlistdata>(orders);
    } else {
      this.orders.clear();
      this.orders.addAll(orders);
    }
    this.notifyDataSetChanged();
  }

  /**
   * Needs a list to exist already, either from the constructor or from setOrders. New orders are
   * added at the end.
   */
  public void appendOrders(ArrayList<OrderList.Orderlistdata> orders) {
    this.orders.addAll(orders);
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return orders != null && orders.size() > 0 ? orders.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return this.getOrder(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new holder is built on each call; for a recycled row it is replaced by the holder stored
    // in the view's tag.
    holder = new OrderViewHolder(
            this);
    if (convertView == null) {
      convertView = LayoutInflater.from(context)
              .inflate(R.layout.item_order, parent, false);
      holder.receiverNameText = (TextView) convertView.findViewById(R.id.receiver_name);
      holder.totalPriceText = (TextView) convertView.findViewById(R.id.total_price);
      holder.productCountText = (TextView) convertView.findViewById(R.id.product_count_label);
      holder.productNameText = (TextView) convertView.findViewById(R.id.product_name);
      holder.cancelButton = (Button) convertView.findViewById(R.id.cancel);
      holder.confirmButton = (Button) convertView.findViewById(R.id.confirm);
      holder.payButton = (Button) convertView.findViewById(R.id.pay_button);
      holder.logisticsButton = (Button) convertView.findViewById(R.id.logistics_button);
      holder.detailButton = (Button) convertView.findViewById(R.id.detail_button);
      holder.supplementButton = (Button) convertView.findViewById(R.id.supplement_button);
      holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.item_container);
      holder.buttonsLayout = (LinearLayout) convertView.findViewById(R.id.buttons_layout);
      holder.productsLayout = (LinearLayout) convertView.findViewById(R.id.products_layout);
      convertView.setTag(holder);
    } else {
      holder = (OrderViewHolder) convertView.getTag();
    }
    // The view names do not match their use. The product-name view shows the formatted total
    // price, the receiver-name view shows the creation date, and the count view shows totalCount
    // as text.
    holder.productNameText.setText(NumberFormatUtil.format(orders.get(position).totalPrice));
    holder.receiverNameText.setText(orders.get(position).createDate);
    holder.productCountText.setText(orders.get(position).totalCount + "");
    final OrderList.Orderlistdata listdata = getOrder(position);

    // Recycled rows keep the previous order's buttons. Every optional button is hidden first, and
    // only those for this status are shown again; the container a status may hide is shown again.
    holder.itemContainer.setVisibility(View.VISIBLE);
    holder.supplementButton.setVisibility(View.GONE);
    holder.cancelButton.setVisibility(View.GONE);
    holder.confirmButton.setVisibility(View.GONE);
    holder.payButton.setVisibility(View.GONE);
    holder.logisticsButton.setVisibility(View.GONE);
    holder.detailButton.setVisibility(View.GONE);
    // Product rows from the previous bind are removed first, so a recycled row does not pile them
    // up.
    holder.productsLayout.removeAllViews();

    if (orders.get(position).item.size() > 0) {
      // Each item of the order gets its own inflated product row. The holder's product fields
      // point at that row only while it is being filled.
      for (int k = 0; k < orders.get(position).item.size(); k++) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout singleItemLayout = (RelativeLayout) inflater
                .inflate(R.layout.item_order_product, null);
        holder.productPriceText = (TextView) singleItemLayout.findViewById(R.id.product_price);
        holder.orderNumberText = (TextView) singleItemLayout.findViewById(R.id.product_order_number);
        holder.orderStatusText = (TextView) singleItemLayout.findViewById(R.id.product_status);
        holder.orderTimeText = (TextView) singleItemLayout.findViewById(R.id.product_create_time);
        holder.productImage = (ImageView) singleItemLayout.findViewById(R.id.product_image);
        holder.countdownText = (TextView) singleItemLayout.findViewById(R.id.cancel_time_remaining);

        final OrderList.Orderlistdata listdata1 = getOrder(position);
        // An item with no spec hides the countdown view; otherwise the view shows the spec text.
        if (listdata1.item.get(k).productSpec == null) {
          holder.countdownText.setVisibility(View.GONE);
        } else {
          holder.countdownText.setText(listdata1.item.get(k).productSpec);
        }
        // Here too the names differ from their use: the time view gets the item price, the
        // order-number view gets the name text, and the status view gets the count.
        holder.orderTimeText.setText(NumberFormatUtil.format(listdata1.item.get(k).price));
        SpannableString spannableString;
        // With a selling point, the text becomes "point | name" and only the selling-point
        // characters are coloured. For example, point "New" and name "Tea" give "New | Tea", with
        // characters 0 to 3 shown in the warning colour.
        if (!TextUtils.isEmpty(listdata1.item.get(k).sellingPoint)) {
          spannableString = new SpannableString(listdata1.item.get(k).sellingPoint + " | "
                  + listdata1.item.get(k).productName);
          spannableString.setSpan(
                  new ForegroundColorSpan(context.getResources().getColor(R.color.text_warning)), 0,
                  listdata1.item.get(k).sellingPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
          spannableString = new SpannableString(listdata1.item.get(k).productName);
        }
        holder.orderNumberText.setText(spannableString);
        holder.orderStatusText.setText(listdata1.item.get(k).count);
        if (holder.productImage.getDrawable() != null) {
          Picasso.with(context).load(listdata1.item.get(k).productLogo)
                  .placeholder(R.drawable.default_product)
                  .resizeDimen(R.dimen.product_list_logo_width, R.dimen.product_list_logo_height)
                  .into(holder.productImage);
        }
        holder.productsLayout.addView(singleItemLayout);
      }
    }
    // The status picks the label set in the total-price view and the buttons that appear. Any
    // other status value leaves every optional button hidden.
    switch (listdata.status) {
      case 1:
        holder.totalPriceText.setText("等待支付");
        // Status 1 shows the cancel and pay buttons, and their listeners carry this row's order.
        holder.itemContainer.setVisibility(View.VISIBLE);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.payButton.setVisibility(View.VISIBLE);
        holder.payButton.setOnClickListener(new PayGateClickListener(this, listdata));
        holder.cancelButton.setOnClickListener(new OrderCancelClickListener(this, listdata));
        break;
      case 2:
        holder.totalPriceText.setText("待发货");
        // Status 2 shows the logistics button only when isAuth is 1; otherwise it hides the whole
        // item container. The button's SupplementIdCardClickListener is attached in both cases.
        if (listdata.isAuth == 1) {
          holder.logisticsButton.setVisibility(View.VISIBLE);
        } else {
          holder.itemContainer.setVisibility(View.GONE);
        }
        holder.logisticsButton.setOnClickListener(new SupplementIdCardClickListener(this,
                listdata));
        break;
      case 3:
        // Status 3 shows the detail button, wired to LogisticsClickListener.
        holder.detailButton.setVisibility(View.VISIBLE);
        holder.totalPriceText.setText("待收货");
        holder.detailButton.setOnClickListener(new LogisticsClickListener(this, listdata));
        break;
      case 4:
        holder.totalPriceText.setText("已完成");
        // Statuses 4 and 5 both use the confirm button but attach different delete listeners.
        holder.confirmButton.setVisibility(View.VISIBLE);
        holder.confirmButton.setOnClickListener(new CompletedOrderDeleteClickListener(this, listdata));
        break;
      case 5:
        holder.totalPriceText.setText("已取消");
        holder.confirmButton.setVisibility(View.VISIBLE);
        holder.confirmButton.setOnClickListener(new CancelledOrderDeleteClickListener(this, listdata));
        break;
      case 6:
        holder.totalPriceText.setText("投递失败");
        // Status 6 hides the item container and shows no buttons.
        holder.itemContainer.setVisibility(View.GONE);
        break;
    }
    return convertView;
  }
}
