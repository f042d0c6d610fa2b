/*
 * Builds the settlement coupon list from one mixed item list, where each entry's runtime type
 * picks its row kind. getItemViewType sorts entries into header, coupon and fixed-text rows, and
 * getView inflates or reuses a row for each kind. Holders are kept under two separate view tags,
 * so a recycled row of the other kind fails the tag check and a fresh layout is inflated. Coupon
 * rows show price, name, expiry, days left from daysUntil, threshold, exclusive label and a check
 * mark decided by selectedCouponId.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.SettleCart.SettleCartData.CouponUse;
import com.teldetra.hixgo.util.NumberFormatUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 优惠券选择列表：分组标题、优惠券项以及“不使用优惠券”项
 */
public class SettleCouponAdapter extends BaseAdapter {

    /**
     * Public and stored by reference, so callers may edit it directly; rows change only after
     * notifyDataSetChanged.
     */
    public ArrayList<Object> items;
    private Context context;

    /**
     * Starts at 0, which lets each coupon's own isSelected decide the check mark.
     */
    private int selectedCouponId;

    private ListView listView;

    public SettleCouponAdapter(Context context, ArrayList<Object> items, ListView listView) {
        this.context = context;
        this.items = items;
        this.listView = listView;
    }

    /**
     * Both dates are parsed with yyyy-MM-dd as local midnights, so time of day never affects the
     * count; ParseException propagates to the caller.
     */
    public static int daysUntil(String failTime) throws ParseException {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFormatter.parse(
                String.valueOf(calendar.get(Calendar.YEAR)) +
                        "-" + (calendar.get(Calendar.MONTH) + 1) +
                        "-" + calendar.get(Calendar.DAY_OF_MONTH)));
        long todayMs = calendar.getTimeInMillis();
        // Only characters 0-3, 5-6 and 8-9 of failTime are read as year, month and day. A string
        // shorter than ten characters throws StringIndexOutOfBoundsException, which getView does
        // not catch.
        calendar.setTime(dateFormatter.parse(
                failTime.substring(0, 4) +
                        "-" +
                        failTime.substring(5, 7) +
                        "-" +
                        failTime.substring(8, 10)
        ));
        // Whole days, truncated, plus one: expiry today gives 1, two days ahead gives 3, yesterday
        // gives 0.
        long diff = (calendar.getTimeInMillis() - todayMs) / (1000 * 60 * 60 * 24) + 1;
        // Converts through text; a long outside the int range would throw NumberFormatException.
        return Integer.parseInt(String.valueOf(diff));
    }

    /**
     * Both holder fields are overwritten on every getView call and hold only the holder of the row
     * bound last.
     */
    TextHolder textHolder;

    CouponItemHolder couponHolder;

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // A null list gives null, which getItemViewType classifies as type 2.
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Does not refresh the list, so call notifyDataSetChanged afterwards to redraw check marks; 0
     * hands the choice back to each coupon's isSelected.
     */
    public void setSelectedCouponId(int couponId) {
        this.selectedCouponId = couponId;
    }

    @Override
    public int getItemViewType(int position) {

        Object object = getItem(position);

        // CouponUse gives 1, String[] gives 0, and anything else, including null, gives 2; getView
        // switches on these same numbers.
        return object instanceof CouponUse ? 1 : object instanceof String[] ? 0 : 2;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        switch (getItemViewType(i)) {

            case 0:

                textHolder = new TextHolder(this);

                // A view is reused only if it carries a header holder under R.id.coupon_group; a
                // recycled coupon row lacks it, so a header row is inflated and the holder created
                // just above is filled.
                if ((view != null) && (view.getTag(R.id.coupon_group) != null)) {

                    textHolder = (TextHolder) view.getTag(R.id.coupon_group);

                } else {

                    view = LayoutInflater.from(context).inflate(R.layout.settle_coupon_list_header, viewGroup, false);

                    textHolder.textView = ((TextView) view.findViewById(R.id.title));

                    view.setTag(R.id.coupon_group, textHolder);
                }

                // Only the first array element is shown; the cast relies on type 0 meaning
                // String[].
                String[] header = (String[]) getItem(i);
                String title = header[0];
                textHolder.textView.setText(title);

                break;

            case 1:

                couponHolder = new CouponItemHolder(this);

                // Same check with the R.id.coupon tag, so a header view is never reused for a
                // coupon.
                if ((view != null) && (view.getTag(R.id.coupon) != null)) {

                    couponHolder = (CouponItemHolder) view.getTag(R.id.coupon);

                } else {

                    view = LayoutInflater.from(context).inflate(R.layout.settle_coupon_list_item, viewGroup, false);

                    couponHolder.container = ((LinearLayout) view.findViewById(R.id.settle_container));

                    couponHolder.exclusiveView = ((TextView) view.findViewById(R.id.coupon_label));

                    couponHolder.priceText = ((TextView) view.findViewById(R.id.settle_coupon_price));

                    couponHolder.thresholdText = ((TextView) view.findViewById(R.id.coupon_threshold));

                    couponHolder.nameText = ((TextView) view.findViewById(R.id.settle_coupon_name));

                    couponHolder.dateText = ((TextView) view.findViewById(R.id.coupon_staff));

                    couponHolder.remainingText = ((TextView) view.findViewById(R.id.coupon_time_left));

                    couponHolder.checkIcon = ((ImageView) view.findViewById(R.id.coupon_time_icon));

                    couponHolder.thresholdLayout = ((LinearLayout) view.findViewById(R.id.settle_threshold_layout));

                    couponHolder.noThresholdLayout = ((LinearLayout) view.findViewById(R.id.settle_no_threshold_layout));

                    couponHolder.statusText = ((TextView) view.findViewById(R.id.coupon_status));

                    couponHolder.descText = ((TextView) view.findViewById(R.id.settle_coupon_desc));

                    view.setTag(R.id.coupon, couponHolder);

                }

                CouponUse couponUse = (CouponUse) items.get(i);


                // getIsnotuse 2 gives the unavailable background with gray texts; any other value
                // gives the available background with teal texts. Both branches set all colors
                // because rows are recycled.
                if (couponUse.getIsnotuse() == 2) {

                    Drawable unavailableDraw = context.getResources().getDrawable(R.drawable.coupon_unavailable);

                    couponHolder.container.setBackgroundDrawable(unavailableDraw);

                    couponHolder.descText.setTextColor(context.getResources().getColor(R.color.gray_600));

                    couponHolder.statusText.setTextColor(context.getResources().getColor(R.color.gray_600));

                    couponHolder.remainingText.setTextColor(context.getResources().getColor(R.color.gray_600));


                } else {

                    Drawable availableDraw = context.getResources().getDrawable(R.drawable.coupon_available);

                    couponHolder.container.setBackgroundDrawable(availableDraw);

                    couponHolder.descText.setTextColor(context.getResources().getColor(R.color.material_deep_teal_500));

                    couponHolder.statusText.setTextColor(context.getResources().getColor(R.color.material_deep_teal_500));

                    couponHolder.remainingText.setTextColor(context.getResources().getColor(R.color.material_deep_teal_500));

                }

                // couponPrice is boxed; a null value throws NullPointerException on doubleValue.
                couponHolder.priceText.setText(NumberFormatUtil.format(couponUse.couponPrice.doubleValue()) + "");

                couponHolder.nameText.setText(couponUse.couponName);

                couponHolder.dateText.setText(couponUse.failureDate + "到期");

                // On ParseException the days-left text keeps whatever it showed before, possibly a
                // previous coupon's count.
                try {
                    int days = daysUntil(couponUse.failureDate);
                    couponHolder.remainingText.setText("仅剩" + days + "天");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Exactly -99.0 shows the no-threshold layout; other values, e.g. 50, put the
                // formatted amount into the threshold text.
                if (couponUse.orderPrice != -99.0) {

                    couponHolder.thresholdText.setText("满" + NumberFormatUtil.format(couponUse.orderPrice) + "元");

                    couponHolder.noThresholdLayout.setVisibility(View.GONE);

                    couponHolder.thresholdLayout.setVisibility(View.VISIBLE);

                } else {

                    couponHolder.noThresholdLayout.setVisibility(View.VISIBLE);

                    couponHolder.thresholdLayout.setVisibility(View.GONE);
                }

                // appExclusive 2 hides the label; any other value shows it.
                if (couponUse.appExclusive == 2) {

                    couponHolder.exclusiveView.setVisibility(View.GONE);

                } else {

                    couponHolder.exclusiveView.setVisibility(View.VISIBLE);

                }

                // With no chosen id (0), a coupon is checked when its isSelected is 1; otherwise
                // only the coupon whose couponId equals selectedCouponId is checked. Example:
                // selectedCouponId 7 checks couponId 7 and clears every other row. INVISIBLE keeps
                // the icon's space so rows stay aligned.
                if (selectedCouponId == 0) {

                    if (couponUse.isSelected == 1) {

                        couponHolder.checkIcon.setVisibility(View.VISIBLE);

                    } else {

                        couponHolder.checkIcon.setVisibility(View.INVISIBLE);

                    }

                } else if (selectedCouponId == couponUse.couponId) {

                    couponHolder.checkIcon.setVisibility(View.VISIBLE);

                } else {

                    couponHolder.checkIcon.setVisibility(View.INVISIBLE);

                }

                break;
            case 2:

                // Same reuse rule as header rows, but with a fixed label instead of array text.
                textHolder = new TextHolder(this);

                if ((view != null) && (view.getTag(R.id.coupon_group) != null)) {

                    textHolder = (TextHolder) view.getTag(R.id.coupon_group);

                } else {

                    view = LayoutInflater.from(context).inflate(R.layout.settle_coupon_list_header, viewGroup, false);

                    textHolder.textView = ((TextView) view.findViewById(R.id.title));

                    view.setTag(R.id.coupon_group, textHolder);
                }
                textHolder.textView.setText("不使用优惠券");
        }

        return view;
    }

}
