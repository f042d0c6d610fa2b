/*
 * Feeds a ListView with a shopping cart split into delivery groups, each shown as a header row
 * with a group checkbox, swipeable product rows, a summary row with prices and a buy button, and a
 * divider. setCartList flattens a CartList into the items list, which getView, getItemViewType and
 * the check logic all read. Row listeners call the adapter's package-private handlers. These
 * change local check state and then send the selection, quantity change or deletion to ApiService
 * through RxJava. Subscribers built with the adapter and host fragment handle the results, and
 * swipe state comes from the inherited swipeManager.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.PayActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.fragments.CartFragment;
import com.teldetra.hixgo.models.CartList;
import com.teldetra.hixgo.models.CartList.CartListData;
import com.teldetra.hixgo.models.CartList.CartListData.Cart;
import com.teldetra.hixgo.models.ChooseCart;
import com.teldetra.hixgo.models.DeleteCart;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.teldetra.hixgo.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Observable;

public class CartAdapter extends SwipeBaseAdapter {
    /**
     * Fragment that supplies the context, strings and activity launches, and is handed to every
     * response subscriber.
     */
    CartFragment host;
    /**
     * Last list passed to setCartList; buildItems rebuilds items from it only when its code is OK
     * and its data is non-null.
     */
    CartList cartList;
    /**
     * Each delivery group adds, in order, a GroupHeader, its Cart rows, the CartListData summary
     * row and then a GroupDivider. The divider after the last group is dropped. Several
     * methods find a group's carts by scanning this order.
     */
    ArrayList<Object> items;
    /**
     * When true, item clicks do not open product details, and in-stock rows show the quantity
     * editor in place of the name.
     */
    private boolean editMode;
    /**
     * Receives the item click listener in the constructor, so it must be non-null when the adapter
     * is built.
     */
    ListView listView;

    public CartAdapter(CartFragment host, ListView listView) {
        this.host = host;
        this.listView = listView;
        bindListeners();
    }

    /**
     * Only Cart rows open ProductDetailActivity with their product id. Header, summary and divider
     * rows do nothing, and every row does nothing in edit mode.
     */
    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!this.editMode) {
            Object object  = getItem(position);
            if (object != null && object instanceof Cart) {
                Intent intent = new Intent(host.getActivity(), ProductDetailActivity.class);
                intent.putExtra("product_id",
                        ((Cart)object).productId);
                host.startActivity(intent);
            }
        }
    }

    void onDeleteClick(Cart cart, View view) {
        deleteCart(cart.productId);
    }

    void onCheckChanged(Cart cart, CartViewHolder holder, View view) {
        // This runs after the click has toggled the box, so the holder already shows the new
        // state. isCheck becomes 1 when ticked and 2 otherwise, then updateGroupCheck recomputes
        // the header and sends the group's selection.
        cart.isCheck = holder.checkBox.isChecked() ? 1 : 2;
        updateGroupCheck(cart.productId);
    }

    void onDecreaseClick(Cart cart, View view) {
        // The quantity never goes below 1 here, and a row reaches zero only through the delete
        // action. The product id is sent as a string with a change of -1.
        if (cart.count > 1) {
            ApiClient.getInstance().addCartAndRefresh("" + cart.productId, -1,
                    new CartListSubscriber(this, host));
        }
    }

    void onIncreaseClick(Cart cart, View view) {
        // Sends a change of +1 for this product and lets the subscriber handle the refreshed list.
        ApiClient.getInstance().addCartAndRefresh("" + cart.productId, 1,
                new CartRefreshSubscriber(this, host));
    }

    void onPayClick(CartListData data, View view) {
        // Logged-out users go to LoginActivity instead of checkout.
        if (!UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(host.getActivity(), LoginActivity.class);
            host.startActivity(intent);
        } else {
            // Joins the id of every cart in the group, ticked or not, with "_", then drops the
            // trailing separator, so carts 12 and 34 give "12_34". data.carts must not be empty,
            // because substring(0, -1) throws.
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<data.carts.size();i++) {
                builder.append(data.carts.get(i).productId + "_");
            }
            startPayActivity(builder.substring(0, builder.length()-1), data.postageDesc);
        }
    }

    private void startPayActivity(String prods, String postageDesc) {
        Intent intent = new Intent(host.getActivity(), PayActivity.class);
        intent.putExtra("product_ids", prods);
        intent.putExtra("postage_desc", postageDesc);
        host.startActivity(intent);
    }

    /**
     * position is the header's index in items, captured when the row was bound.
     */
    void onGroupCheckClick(GroupHeaderHolder vh, int position, View view) {
        setGroupChecked(vh.checkBox.isChecked(), position);
    }

    private void setGroupChecked(boolean checked, int position) {
        int start = -1, end = -1;
        int deliverId = -1;
        // Finds the group's range: start is the row after the header at position, and end is the
        // first CartListData after it, so items in [start, end) are that group's Cart rows. With
        // the header at 0, carts at 1 and 2 and the summary at 3, start is 1 and end is 3. The
        // item at position must be a GroupHeader for the cast to hold.
        for(int i=0;i<items.size();i++) {
            Object object = items.get(i);
            if (position == i) {
                GroupHeader groupHeader = (GroupHeader) object;
                deliverId = groupHeader.deliverId;
                start = i+1;
                groupHeader.checked = checked;
            } else if (object instanceof CartListData) {
                if (start > -1) {
                    end = i;
                    break;
                }
            }
        }

        // change cart's checked status
        String cartIds = "";
        StringBuilder builder = new StringBuilder();
        // Only checking collects ids. Unchecking unticks the group's carts here and sends an empty
        // id string for the group's delivery id.
        if (checked) {
            // Ticks every cart in the range, including rows whose checkbox is hidden because their
            // status is not 1.
            for(int i=start;i<end;i++) {
                Cart cart = (Cart) items.get(i);
                cart.isCheck = checked ? 1 : 2;
                builder.append(cart.productId + "_");
            }
            // Ids 12 and 34 become "12_34"; an empty range leaves cartIds empty.
            cartIds = builder.length() > 0 ? builder.toString().substring(0, builder.length()-1) : "";
        } else {
            for(int i=start;i<end;i++) {
                ((Cart) items.get(i)).isCheck = 2;
            }
        }
        // Redraws the header and rows from local state before the request is sent.
        notifyDataSetChanged();
        selectCarts(cartIds, deliverId);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(CartItemClickListener.create(this));
    }

    /**
     * Finds the group holding productId and sets its header checked only if every cart in it is
     * ticked, then sends the ticked ids for that delivery id.
     */
    private void updateGroupCheck(int productId) {
        int deliverId = -1, start = -1, end = -1;
        int groupIndex = -1;
        // Tracks the last header seen and stops at the matching cart, so deliverId and groupIndex
        // belong to that cart's group. If no cart matches, both end at the last header.
        for(int i=0;i<items.size();i++) {
            Object object = items.get(i);
            if (object instanceof GroupHeader) {
                GroupHeader groupHeader = (GroupHeader) object;
                deliverId = groupHeader.deliverId;
                groupIndex = i;
                continue;
            }
            if (object instanceof Cart && ((Cart) object).productId == productId) {
                break;
            }
        }

        // Finds the range again by deliverId. start follows the matching header, and end is the
        // first summary row after it.
        for(int i=0;i<items.size();i++) {
            Object object = items.get(i);
            if (object instanceof GroupHeader &&
                    deliverId == ((GroupHeader) object).deliverId) {
                start = i+1;
            }
            if (object instanceof CartListData) {
                if (start > -1) {
                    end = i;
                    break;
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        int checkedCnt = 0;
        for(int i=start;i<end;i++) {
            Cart cart = (Cart) items.get(i);
            if (cart.isChecked()) {
                builder.append(cart.productId + "_");
                checkedCnt++;
            }
        }
        // With 3 carts and 2 ticked, 2 != 3 and the header is unchecked; with all 3 ticked it is
        // checked. An empty range gives 0 == 0, so it is checked.
        if (checkedCnt == (end-start)) {
            ((GroupHeader)items.get(groupIndex)).checked = true;
        } else {
            ((GroupHeader)items.get(groupIndex)).checked = false;
        }
        notifyDataSetChanged();
        // Sends the ticked ids joined by "_", or an empty string when none are ticked.
        selectCarts(builder.length() > 0 ? builder.toString().substring(0, builder.length()-1) : "", deliverId);
    }

    /**
     * On an OK response the whole cart list is fetched again. Otherwise the ChooseCart response
     * itself reaches CartSyncSubscriber, so that subscriber gets either type.
     */
    private void selectCarts(String chooseIds, int deliverId) {
        ApiClient client = ApiClient.getInstance();
        ApiService service = client.getService();
        service.chooseProduct(chooseIds, deliverId)
                .flatMap(ChooseCartMapper.create(service))
                .subscribe(new CartSyncSubscriber(this, host));
    }

    private void deleteCart(int id) {
        // Closes every swiped-open row before the removal request.
        swipeManager.closeAllItems();
        ApiService service = ApiClient.getInstance().getService();
        // On success DeleteCartMapper refetches the cart, so CartDeleteSubscriber receives either
        // the new list or the failed DeleteCart.
        service.removeCart(id)
                .flatMap(
                        DeleteCartMapper.create(service))
                .subscribe(new CartDeleteSubscriber(this, host));

    }

    // Layout id of the swipe container in each row.
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    /**
     * Replaces the data and rebuilds items. If the new list is not OK or has no data, items stays
     * empty (or null on the first call), and the list shows no rows.
     */
    public void setCartList(CartList cartList) {
        this.cartList = cartList;
        if (items != null) {
            this.items.clear();
        }
        buildItems();
    }

    public void setEditMode(boolean flag) {
        // Redraws so in-stock rows switch between the name and the quantity editor.
        this.editMode = flag;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items is rebuilt.
        return position;
    }

    /**
     * Called by ChooseCartMapper inside flatMap. The raw Observable type lets both the refreshed
     * list and the failed ChooseCart flow to one subscriber.
     */
    static Observable toChooseObservable(ApiService service,
                                         ChooseCart chooseCart) {
        return chooseCart.isOKCode() ? service.listCart() : Observable.just(chooseCart);
    }

    static Observable toDeleteObservable(ApiService service,
                                         DeleteCart deleteCart) {
        // On success this posts a ResultHolder carrying the response's count on the default
        // EventBus, then refetches the list; on failure it emits the DeleteCart itself.
        Observable observable;
        if (deleteCart.isOKCode()) {
            ResultHolder rh = new ResultHolder(40000);
            rh.count = deleteCart.data.counts;
            EventBus.getDefault().post(rh);
            observable = service.listCart();
        } else {
            observable = Observable.just(deleteCart);
        }
        return observable;
    }

    private void buildItems() {
        // Flattens the groups in order. Two groups with 2 and 1 carts give header, cart, cart,
        // summary, divider, header, cart, summary, because the final divider is removed.
        if (cartList.isOKCode() && cartList.data != null) {
            items = new ArrayList<Object>();
            for (int i=0;i<cartList.data.size();i++) {
                CartListData cartListData = cartList.data.get(i);
                // The header starts checked only when the group's isCheck is 1. It also carries
                // the group's name, delivery id, tag flags and price.
                items.add(new GroupHeader(this, cartListData.deliverName, cartListData.deliverId,
                        cartListData.isCheck==1,
                        cartListData.isPreferential, cartListData.isDiscount,
                        cartListData.saleSettingPrice));
                for (Cart cart : cartListData.carts) {
                    items.add(cart);
                }
                items.add(cartListData);
                items.add(new GroupDivider(this));
            }
            if (items.size() > 0) {
                items.remove(items.size()-1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row types are 1 for a product, 2 for a summary, 3 for a header and 4 for a divider.
        // Anything not matched falls to 1.
        Object object = getItem(position);
        if (object instanceof GroupHeader) {
            return 3;
        } else if (object instanceof GroupDivider) {
            return 4;
        } else if (object instanceof CartListData) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each case reuses convertView only if it carries that type's holder tag and otherwise
        // inflates its own layout, so a recycled view of another type is never bound as this type.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                CartViewHolder vh1;
                if (convertView == null || convertView.getTag(R.id.CartViewHolderTag) == null) {
                    vh1 = new CartViewHolder();
                    convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.item_swip_cart, null);
                    vh1.nameView = (TextView) convertView.findViewById(R.id.cartItemName);
                    vh1.logoView = (ImageView) convertView.findViewById(R.id.cartItemLogo);
                    vh1.countView = (TextView) convertView.findViewById(R.id.cartItemCount);
                    vh1.propertiesView = (TextView) convertView.findViewById(R.id.cartItemProperties);
                    vh1.priceView = (TextView) convertView.findViewById(R.id.cartItemPrice);
                    vh1.checkBox = (CheckBox) convertView.findViewById(R.id.cartItemCheck);
                    vh1.editLayout = (LinearLayout) convertView.findViewById(R.id.cartItemEdit);
                    vh1.editCountView = (TextView) convertView.findViewById(R.id.cartItemEditCount);
                    vh1.addButton = (Button) convertView.findViewById(R.id.cartItemEditBtnAdd);
                    vh1.removeButton = (Button) convertView.findViewById(R.id.cartItemEditBtnRemove);
                    vh1.deleteView = (TextView) convertView.findViewById(R.id.cartItemDelete);
                    vh1.outOfStockView = (TextView) convertView.findViewById(R.id.cartItemOut);
                    convertView.setTag(R.id.CartViewHolderTag, vh1);
                    // New rows are registered with the swipe manager; recycled ones are rebound to
                    // the new position.
                    swipeManager.initialize(convertView, position);
                } else {
                    vh1 = (CartViewHolder) convertView.getTag(R.id.CartViewHolderTag);
                    swipeManager.updateConvertView(convertView, position);
                }

                final Cart cart = (Cart) getItem(position);
                ViewUtils.setHighlightedText(vh1.nameView, cart.sellingPoint, cart.productName);
                Picasso.with(host.getContext())
                        .load(cart.logo)
                        .placeholder(R.drawable.no_image_small)
                        .resizeDimen(R.dimen.cart_list_product_logo_width, R.dimen.cart_list_product_logo_height)
                        .into(vh1.logoView);
                vh1.countView.setText("x" + cart.count);
                vh1.editCountView.setText(cart.count + "");
                if (!TextUtils.isEmpty(cart.desc)) {
                    vh1.propertiesView.setVisibility(View.VISIBLE);
                    vh1.propertiesView.setText(cart.desc);
                } else {
                    vh1.propertiesView.setVisibility(View.GONE);
                }

                // Edit controls appear only on status-1 rows in edit mode.
                if (editMode && cart.status == 1) {
                    vh1.editLayout.setVisibility(View.VISIBLE);
                    vh1.nameView.setVisibility(View.GONE);
                } else {
                    vh1.editLayout.setVisibility(View.GONE);
                    vh1.nameView.setVisibility(View.VISIBLE);
                }

                vh1.priceView.setText("￥" + NumberFormatUtil.format(cart.price));
                vh1.checkBox.setChecked(cart.isChecked());
                // Listeners are set on every bind because recycled holders move between carts;
                // each captures the cart shown now.
                vh1.checkBox.setOnClickListener(CheckClickListener.create(this, cart, vh1));
                vh1.addButton.setOnClickListener(IncreaseClickListener.create(this, cart));
                // Disabled at 1, matching the guard in onDecreaseClick.
                vh1.removeButton.setEnabled(cart.count > 1);
                vh1.removeButton.setOnClickListener(DecreaseClickListener.create(this, cart));
                vh1.deleteView.setOnClickListener(CartDeleteClickListener.create(this, cart));
                // Rows whose status is not 1 show the out-of-stock label, hide the checkbox and
                // get a different background.
                if (cart.status != 1) {
                    vh1.outOfStockView.setVisibility(View.VISIBLE);
                    vh1.checkBox.setVisibility(View.GONE);
                    convertView.setBackgroundColor(0xfff1f1f1);
                } else {
                    vh1.outOfStockView.setVisibility(View.GONE);
                    vh1.checkBox.setVisibility(View.VISIBLE);
                    convertView.setBackgroundColor(0x0fffffff);
                }
                break;
            case 2:
                GroupFooterHolder vh2 = null;
                if (convertView == null || convertView.getTag(R.id.ItemViewHolderTag) == null) {
                    vh2 = new GroupFooterHolder();
                    convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.item_buy_cart, null);
                    vh2.checkHintView = (TextView) convertView.findViewById(R.id.buyCartCheckHint);
                    vh2.productsPriceView = (TextView) convertView.findViewById(R.id.buyCartTotalPrice);
                    vh2.taxPriceView = (TextView) convertView.findViewById(R.id.buyCartTaxPrice);
                    vh2.taxLayout = (LinearLayout) convertView.findViewById(R.id.buyCartTaxWrapper);
                    vh2.totalPriceView = (TextView) convertView.findViewById(R.id.buyCartPriceTotal);
                    vh2.postageView = (TextView) convertView.findViewById(R.id.buyCartPostage);
                    vh2.buyMsgView = (TextView) convertView.findViewById(R.id.buyCartMsg);
                    vh2.buyButton = (Button) convertView.findViewById(R.id.buyCartBuy);
                    convertView.setTag(R.id.ItemViewHolderTag, vh2);
                } else {
                    vh2 = (GroupFooterHolder) convertView.getTag(R.id.ItemViewHolderTag);
                }
                CartListData cartListData = (CartListData) getItem(position);
                vh2.checkHintView.setText(host.getString(R.string.fmt_cart_selected, cartListData.checkCounts));
                vh2.postageView.setText(cartListData.postageDesc);
                vh2.productsPriceView.setText(host.getString(R.string.fmt_cart_total_price,
                        NumberFormatUtil.format(cartListData.productsPrice)));
                // Tax shows only for groups whose bonded flag is 1 and whose tax is nonzero.
                // setFlags replaces all paint flags, so both branches set strike-through on or
                // off, which also resets recycled rows. Tax at or under taxLimit is struck
                // through.
                if (cartListData.bonded == 1 &&
                        cartListData.taxPrice != 0) {
                    vh2.taxLayout.setVisibility(View.VISIBLE);
                    vh2.taxPriceView.setText("￥" + NumberFormatUtil.format(cartListData.taxPrice));
                    if (cartListData.taxPrice <= cartListData.taxLimit) {
                        vh2.taxPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG
                                | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        vh2.taxPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    }
                } else {
                    vh2.taxLayout.setVisibility(View.GONE);
                }
                vh2.totalPriceView.setText(host.getString(R.string.fmt_cart_total_price_and_post,
                        NumberFormatUtil.format(cartListData.totalPrice)));
                if (TextUtils.isEmpty(cartListData.buyMsg)) {
                    vh2.buyMsgView.setVisibility(View.GONE);
                } else {
                    vh2.buyMsgView.setVisibility(View.VISIBLE);
                    vh2.buyMsgView.setText(cartListData.buyMsg);
                }
                // Buy is enabled only when canBuy() holds and at least one cart is selected.
                vh2.buyButton.setEnabled(cartListData.canBuy() && cartListData.checkCounts > 0);
                vh2.buyButton.setOnClickListener(PayClickListener.create(this, cartListData));
                break;
            case 3:
                GroupHeaderHolder vh3;
                if (convertView == null || convertView.getTag(R.id.OrderViewHolderTag) == null) {
                    vh3 = new GroupHeaderHolder();
                    convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.item_group_header, null);
                    vh3.titleView = (TextView) convertView.findViewById(R.id.groupHeaderTitle);
                    vh3.checkBox = (CheckBox) convertView.findViewById(R.id.groupHeaderCheck);
                    vh3.preferentialView = (ImageView) convertView.findViewById(R.id.groupTagPreferential);
                    vh3.discountView = (ImageView) convertView.findViewById(R.id.groupTagDiscount);
                    vh3.priceView = (TextView) convertView.findViewById(R.id.groupHeaderPrice);
                    vh3.priceLabelView = (TextView) convertView.findViewById(R.id.groupHeaderPriceLabel);
                    convertView.setTag(R.id.OrderViewHolderTag, vh3);
                } else {
                    vh3 = (GroupHeaderHolder) convertView.getTag(R.id.OrderViewHolderTag);
                }

                // The listener captures this row's position, which setGroupChecked uses as the
                // header index.
                vh3.checkBox.setOnClickListener(GroupCheckClickListener.create(this, vh3, position));
                final GroupHeader groupHeader = (GroupHeader) getItem(position);
                vh3.titleView.setText(groupHeader.name);
                vh3.checkBox.setChecked(groupHeader.checked);
                vh3.priceView.setText("￥" + NumberFormatUtil.format(groupHeader.price));
                // A zero price hides the price and its label with INVISIBLE, which keeps their
                // space in the row.
                if (groupHeader.price != 0) {
                    vh3.priceLabelView.setVisibility(View.VISIBLE);
                    vh3.priceView.setVisibility(View.VISIBLE);
                } else {
                    vh3.priceLabelView.setVisibility(View.INVISIBLE);
                    vh3.priceView.setVisibility(View.INVISIBLE);
                }
                if (groupHeader.preferential == 1) {
                    vh3.preferentialView.setVisibility(View.VISIBLE);
                } else {
                    vh3.preferentialView.setVisibility(View.GONE);
                }
                if (groupHeader.discount == 1) {
                    vh3.discountView.setVisibility(View.VISIBLE);
                } else {
                    vh3.discountView.setVisibility(View.GONE);
                }
                break;
            case 4:
                // Dividers have no data to bind, so only the layout and its tag matter.
                if (convertView == null || convertView.getTag(R.id.EmptyHolderTag) == null) {
                    DividerHolder vh4 = new DividerHolder();
                    convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.item_empty_divider, null);
                    convertView.setTag(R.id.EmptyHolderTag, vh4);
                } else {
                    DividerHolder vh4 = (DividerHolder) convertView.getTag(R.id.EmptyHolderTag);
                }
                break;
        }

        return convertView;
    }
}
