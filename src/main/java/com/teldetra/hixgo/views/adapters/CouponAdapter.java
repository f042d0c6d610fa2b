/*
 * Binds a list of coupons to coupon_item rows for a ListView, reusing each row's child views
 * through a CouponViewHolder kept as the view's tag. The style chosen at construction decides the
 * look of every row: style 1 gets the unavailable background with highlight text colors, any other
 * style the available background. Each row shows the price, either a spending threshold or the
 * no-threshold layout, the validity range, scope text, name and an exclusive label.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.CouponShow.CouponListData;
import com.teldetra.hixgo.util.NumberFormatUtil;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CouponListData> coupons;
    private int style;

    /**
     * The list is stored by reference, not copied, so the caller's changes to it appear after
     * notifyDataSetChanged.
     */
    public CouponAdapter(Context context, int style, ArrayList<CouponListData> coupons) {
        this.context = context;
        this.style = style;
        this.coupons = coupons;
    }

    /**
     * Leaves coupons null and style 0, so getCount returns 0 and clear does nothing.
     */
    public CouponAdapter(Context context) {
        this.context = context;
    }

    public CouponListData getCoupon(int position) {
        return coupons.get(position);
    }

    /**
     * Empties the caller's own list object, since the adapter holds it by reference, then redraws
     * the ListView.
     */
    public void clear() {
        if (coupons != null) {
            coupons.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {

        // A null or empty list both give 0; otherwise the size, e.g. three coupons give 3.
        return coupons != null && coupons.size() > 0 ? coupons.size() : 0;

    }

    @Override
    public Object getItem(int i) {

        return getCoupon(i);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        CouponViewHolder holder;

        // A null view means there is no row to recycle, so the layout is inflated and each child
        // looked up once; otherwise the holder stored in the tag is reused.
        if(view == null)
        {

            holder = new CouponViewHolder(this);

            view = LayoutInflater.from(context).inflate(R.layout.coupon_item, viewGroup, false);

            holder.container = ((LinearLayout) view.findViewById(R.id.container));
            holder.dateText = (TextView)view.findViewById(R.id.coupon_date);

            holder.thresholdText = (TextView)view.findViewById(R.id.coupon_threshold);
            holder.priceText = (TextView)view.findViewById(R.id.coupon_price);

            holder.thresholdLayout = ((LinearLayout)view.findViewById(R.id.threshold_layout));
            holder.noThresholdLayout = ((LinearLayout)view.findViewById(R.id.no_threshold_layout));
            holder.titleText = (TextView)view.findViewById(R.id.coupon_title);

            holder.scopeText = ((TextView)view.findViewById(R.id.coupon_desc));

            holder.exclusiveText = ((TextView)view.findViewById(R.id.coupon_scope));

            holder.nameText = ((TextView)view.findViewById(R.id.coupon_name));

            view.setTag(holder);

        }

        else {

            holder = ((CouponViewHolder)view.getTag());
        }

        CouponListData coupon = getCoupon(i);

        Resources res = context.getResources();

        ColorStateList colorStateList = res.getColorStateList(R.color.coupon_highlight);

        Drawable unavailable = res.getDrawable(R.drawable.coupon_unavailable);

        holder.container.setBackgroundDrawable(unavailable);

        holder.priceText.setText(NumberFormatUtil.format(coupon.couponPrice) + "");

        // Exactly -99.0 selects the no-threshold layout; any other orderPrice, e.g. 100, puts the
        // formatted amount into the threshold text. Both visibilities are set each time because
        // the row may be a recycled one.
        if(coupon.orderPrice != -99.0) {

            holder.thresholdText.setText("满" + NumberFormatUtil.format(coupon.orderPrice) + "元");

            holder.noThresholdLayout.setVisibility(View.GONE);

            holder.thresholdLayout.setVisibility(View.VISIBLE);

        }

        else {

            holder.noThresholdLayout.setVisibility(View.VISIBLE);

            holder.thresholdLayout.setVisibility(View.GONE);

        }

        holder.dateText.setText(coupon.effectiveDate + "-" + coupon.failureDate);

        holder.scopeText.setText(coupon.scopeDesc);

        holder.nameText.setText(coupon.couponName);

        // Only appExclusive 1 shows the label; both branches set visibility so a recycled row does
        // not keep the previous coupon's state.
        if(coupon.appExclusive == 1){

            holder.exclusiveText.setVisibility(View.VISIBLE);

        }

        else {

            holder.exclusiveText.setVisibility(View.GONE);
        }

        // With style 1, title and scope text take the coupon_highlight color list; otherwise only
        // the background is switched to coupon_available.
        if(style == 1) {

            holder.container.setBackgroundDrawable(unavailable);

            holder.titleText.setTextColor(colorStateList);

            holder.scopeText.setTextColor(colorStateList);

        }

        else {

            holder.container.setBackgroundDrawable(res.getDrawable(R.drawable.coupon_available));
        }

        return view;

    }

}
