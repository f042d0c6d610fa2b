/*
 * Swipeable list adapter for collected products that flattens each non-empty group of CollectList
 * data into a header entry followed by that group's products. Header rows get a title and an icon
 * chosen by group status. Product rows get a name, a price, a start countdown, a status icon and
 * an uncollect button. Pressing the button opens the row's swipe layout and sends an uncollect
 * request; an OK result is chained into a new fetch of the collected list, and setData rebuilds
 * the flat items and notifies the list. A countdown reaching its end also refetches the whole
 * list.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.CollectList;
import com.teldetra.hixgo.models.CollectList.CollectListData;
import com.teldetra.hixgo.models.CollectList.CollectListData.products;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.teldetra.hixgo.views.widgets.countdown.CountdownView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;

public class CollectListAdapter extends SwipeBaseAdapter {

    private CollectList collectList;
    private Context context;
    /**
     * The list view on which this adapter installs its scroll listener during construction.
     */
    private ListView listView;
    /**
     * Groups as received. When both list and items exist, setData clears and refills this list in
     * place, so the list object passed to the constructor is modified.
     */
    private ArrayList<CollectListData> list;
    /**
     * Flattened rows: a CollectHeaderItem for each non-empty group, followed by that group's
     * products objects. List view positions index directly into this list.
     */
    private ArrayList<Object> items;
    /**
     * Status of the group header of the row being bound. A product row sets it from its own
     * group's header, which need not be the last header bound.
     */
    private int headerStatus;


    /**
     * listView must be non-null because bindScrollListener installs a listener on it. items are
     * built here from list, so getCount already has rows before the first notify.
     */
    public CollectListAdapter(CollectList collectList, Context context, ListView listView,
                              ArrayList<CollectListData> list) {
        this.collectList = collectList;
        this.context = context;
        this.listView = listView;
        this.list = list;

        if (this.items != null) {
            this.items.clear();
        }

        // Single mode keeps at most one swipe layout open at a time.
        swipeManager.setMode(Attributes.Mode.Single);
        bindScrollListener();
        rebuildItems();
    }

    /**
     * Opens the swipe layout at this position first, then requests that the product be uncollected
     * by its productId.
     */
    final void onProductClick(int position, products product, View view) {
        openItem(position);
        uncollectProduct(product.productId);
    }

    /**
     * Parses startDate as device-local time in the yyyy-MM-dd HH:mm:ss format and counts down the
     * remaining milliseconds; a start 90 seconds ahead gives diff 90000 and a visible countdown.
     * An empty startDate leaves the view untouched, and a parse failure is only printed.
     */
    private void bindCountdown(products product, CollectProductHolder holder) {
        if (!TextUtils.isEmpty(product.startDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date start = sdf.parse(product.startDate);
                long diff = start.getTime() - System.currentTimeMillis();
                // More than one second must remain. A start less than a second away, or already in
                // the past, hides the countdown.
                if (diff > 1000) {
                    holder.countdownView.setVisibility(View.VISIBLE);
                    holder.countdownView.start(diff);
                    // A new handler is attached on each start, and reaching zero refetches the
                    // list through onCountdownEnd.
                    holder.countdownView.setOnCountdownEndListener(CountdownEndHandler.create(this));
                } else {
                    holder.countdownView.setVisibility(View.GONE);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When both list and items exist, list is refilled in place; otherwise the incoming data list
     * itself is adopted. Either way, items are rebuilt and the list view is notified.
     */
    void setData(CollectList collectList) {
        if (this.list != null && this.items != null) {
            this.list.clear();
            this.items.clear();

            this.list.addAll(collectList.data);
            rebuildItems();
        } else {
            list = collectList.data;
            rebuildItems();
        }
        notifyDataSetChanged();
    }

    /**
     * The finished countdown view is not inspected; any countdown that ends refetches the whole
     * list.
     */
    void onCountdownEnd(CountdownView cv) {

        refreshList();
    }

    /**
     * Groups with a null or empty product list get no header, so every header has at least one
     * product after it. For example, groups with 2, 0 and 1 products give header, p, p, header, p.
     * A null list leaves items as they were.
     */
    private void rebuildItems() {
        if (list != null) {
            items = new ArrayList<Object>();
            collectList.data.size();
            for (int i = 0; i < list.size(); i++) {
                CollectListData collectListData = list.get(i);
                if (collectListData.product == null || collectListData.product.isEmpty()) continue;
                items.add(new CollectHeaderItem(this, collectListData.type, collectListData.status));
                for (products product : collectListData.product) {
                    items.add(product);
                }
            }
        }
    }

    /**
     * BaseMessageFunc chains the delete response: an OK code becomes a fetch of the collected
     * products, and any other message passes through unchanged. Whatever arrives goes to
     * CollectListSubscriber.
     */
    private void uncollectProduct(int id) {
        ApiService apiService = ApiClient.getInstance().getService();
        Observable<CollectList> observable = apiService.uncollectProduct(id)
                .flatMap(BaseMessageFunc.create(apiService));
        observable.subscribe(new CollectListSubscriber(this));
    }

    private void bindScrollListener() {
        listView.setOnScrollListener(new CollectCloseOnScrollListener(this));
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.collect_swipe;
    }

    /**
     * Refetches the collected list; CollectListRefreshSubscriber applies the result only when its
     * code is OK.
     */
    public void refreshList() {
        ApiClient.getInstance().fetchCollectList(new CollectListRefreshSubscriber(this));
    }

    /**
     * Status 1 hides the icon, and 2 and 3 show their own drawables. Any other value leaves the
     * icon as it was, which in getView is the drawable set just before this call.
     */
    public void setStatusIcon(CollectProductHolder holder, int status) {
        switch (status) {
            case 1:
                holder.statusIcon.setVisibility(View.GONE);
                break;
            case 2:
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.collect_status_sold);
                break;
            case 3:
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.collect_status_unshelve);
                break;
            default:
                break;
        }
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id changes whenever rows before it are inserted or
        // removed.
        return position;
    }


    /**
     * Headers are type 0 and products are type 1; getView switches on these same values.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        return object instanceof CollectHeaderItem ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        HeaderViewHolder headerViewHolder;
        CollectProductHolder productViewHolder;
        switch (type) {
            case 0:
                // Recycled views carry their holder under a tag key. A view with no header holder
                // under R.id.example is inflated afresh instead of being reused.
                if (convertView == null || convertView.getTag(R.id.example) == null) {
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.item_collect_header, parent, false);
                    headerViewHolder = new HeaderViewHolder();
                    headerViewHolder.titleText = (TextView) convertView.findViewById(R.id.text);
                    headerViewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(R.id.example, headerViewHolder);
                } else {
                    headerViewHolder = (HeaderViewHolder) convertView.getTag(R.id.example);
                }

                CollectHeaderItem headerItem = (CollectHeaderItem) getItem(position);

                headerStatus = headerItem.status;
                // Status 2 gets the upcoming icon; every other status gets the on-sale icon.
                if (headerItem.status == 2) {
                    headerViewHolder.titleText.setText(headerItem.title);
                    headerViewHolder.typeIcon.setImageResource(R.drawable.collect_group_upcoming);
                } else {
                    headerViewHolder.titleText.setText(headerItem.title);
                    headerViewHolder.typeIcon.setImageResource(R.drawable.collect_group_onsale);
                }

                break;
            case 1:
                // Product holders use a different tag key, R.id.image, so a recycled header view
                // is never taken for a product view.
                if (convertView == null || convertView.getTag(R.id.image) == null) {
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.item_collect_product, parent, false);

                    productViewHolder = new CollectProductHolder();
                    productViewHolder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.item_container);
                    productViewHolder.tagText = (TextView) convertView.findViewById(R.id.tag_text);
                    productViewHolder.productNameText = (TextView) convertView.findViewById(R.id.product_name_text);
                    productViewHolder.priceText = (TextView) convertView.findViewById(R.id.price_text);
                    productViewHolder.startLabel = (TextView) convertView.findViewById(R.id.start_label);
                    productViewHolder.productLogo = (ImageView) convertView.findViewById(R.id.product_logo);
                    productViewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
                    productViewHolder.buyButton = (TextView) convertView.findViewById(R.id.button_buy);
                    productViewHolder.countdownView = (CountdownView) convertView.findViewById(R.id.countdown_text);

                    // New views are registered with the swipe manager for this position; recycled
                    // views are moved to the new position in the else branch.
                    swipeManager.initialize(convertView, position);

                    convertView.setTag(R.id.image, productViewHolder);
                } else {
                    productViewHolder = (CollectProductHolder) convertView.getTag(R.id.image);
                    swipeManager.updateConvertView(convertView, position);

                }

                products product = (products) items.get(position);
                // Every product row follows its group's header.
                int header = position;
                // Stops at the nearest header above. With items header, p, p, header, p, position
                // 4 stops at 3 and position 2 stops at 0.
                while (!(items.get(header) instanceof CollectHeaderItem)) {
                    header--;
                }
                headerStatus = ((CollectHeaderItem) items.get(header)).status;

                if (product != null) {

                    SpannableString spanString;
                    // With a selling point, the text reads "point | name" and only the point's
                    // characters are colored text_warning. The end index is exclusive, so a
                    // 4-character point colors indices 0 to 3.
                    if (!TextUtils.isEmpty(product.sellingPoint)) {
                        spanString = new SpannableString(product.sellingPoint + " | " + product.productName);
                        int start = 0;
                        int end = product.sellingPoint.length();
                        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_warning)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spanString = new SpannableString(product.productName);
                    }
                    productViewHolder.productNameText.setText(spanString);


                    productViewHolder.priceText.setText(NumberFormatUtil.format(product.price));

                    // Products with no start date, or in a group of status 1, show neither the
                    // start label nor the countdown.
                    if (TextUtils.isEmpty(product.startDate) || headerStatus == 1) {
                        productViewHolder.startLabel.setVisibility(View.GONE);
                        productViewHolder.countdownView.setVisibility(View.GONE);
                    } else {
                        productViewHolder.startLabel.setVisibility(View.VISIBLE);
                        productViewHolder.startLabel.setText("后开抢");
                        bindCountdown(product, productViewHolder);
                    }

                    productViewHolder.statusIcon.setImageResource(R.drawable.product_status_unshelve);

                    if (productViewHolder.productLogo.getDrawable() != null) {
                        Picasso.with(context)
                                .load(product.productLogo)
                                .placeholder(R.drawable.default_product)
                                .resizeDimen(R.dimen.product_list_logo_width, R.dimen.product_list_logo_height)
                                .into(productViewHolder.productLogo);
                    }
                    // The listener captures this position and product, so a new one replaces the
                    // old each time the row is bound.
                    productViewHolder.buyButton.setOnClickListener(ProductClickListener.create(this, position, product));

                }

                setStatusIcon(productViewHolder, product.status);

                break;
        }

        return convertView;

    }

    /**
     * Used by BaseMessageFunc. An OK message switches to a fresh listCollectedProducts request,
     * and any other message is emitted unchanged as a single item.
     */
    static Observable filterOkCode(ApiService apiService, BaseMessageEntity entity) {
        return entity.isOKCode() ? apiService.listCollectedProducts() : Observable.just(entity);
    }
}
