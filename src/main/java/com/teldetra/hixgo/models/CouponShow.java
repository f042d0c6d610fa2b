/*
 * Response envelope listing coupons: couponId, name, couponPrice, orderPrice, effective and
 * failure dates, scope fields, originalPriceUse and an appExclusive int.
 */
package com.teldetra.hixgo.models;

public class CouponShow extends BaseArrayObjectEntity<CouponShow.CouponListData> {
    public class CouponListData {
        public int appExclusive;
        public String couponId;
        public String couponName;
        public double couponPrice;
        public String effectiveDate;
        public String failureDate;
        public double orderPrice;
        public String originalPriceUse;
        public String scope;
        public String scopeDesc;

        public CouponListData() {
        }
    }
}
