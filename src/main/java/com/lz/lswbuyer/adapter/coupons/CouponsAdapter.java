/*
 * Renders one coupon card with its face value, subject, redeem code and validity period, formatted
 * from millisecond timestamps. Every bind first restores the default background and the text
 * colors remembered by defaultColors. Then, when validityStatus is not 1, it greys the texts,
 * swaps in the invalid background and shows a stamp image chosen by status. Resetting first stops
 * a holder that is bound again from carrying the greyed look onto a valid coupon.
 */
package com.lz.lswbuyer.adapter.coupons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lsw.data.model.res.coupon.CouponBean;
import com.fenbelix.widget.LsBaseAdapter;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponsAdapter extends LsBaseAdapter<CouponBean> {

    public CouponsAdapter(List<CouponBean> itemData, @LayoutRes int layoutId) {
        super(itemData, layoutId);
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, CouponBean itemBean, int position) {

        if (itemBean != null) {
            Context mContext = vh.itemView.getContext();
            // Groups the three info texts that share one grey color in the invalid state and one
            // reset step.
            List<TextView> mTexts = new ArrayList<>();
            TextView mCouponsSymbol = (TextView) vh.getView(R.id.symbol);
            TextView mCouponsPrice = (TextView) vh.getView(R.id.price);
            TextView mCouponsName = (TextView) vh.getView(R.id.cardName);
            TextView mCouponsCode = (TextView) vh.getView(R.id.cardCode);
            TextView mCouponsDate = (TextView) vh.getView(R.id.cardDate);
            ImageView mCouponsStates = (ImageView) vh.getView(R.id.couponStatus);
            if (mTexts.size() > 0) {
                mTexts.clear();
            }
            mTexts.add(mCouponsName);
            mTexts.add(mCouponsCode);
            mTexts.add(mCouponsDate);

            // couponFee must be a whole-number string; Integer.parseInt throws
            // NumberFormatException on anything else, such as "5.5" or null.
            int couponFee = Integer.parseInt(itemBean.couponFee);
            String couponName = itemBean.subject;
            String couponCode = itemBean.couponSn;
            int status = itemBean.validityStatus;
            long validateStartTime = itemBean.validateStartTime;
            long validateEndTime = itemBean.validateEndTime;
            mCouponsStates.setVisibility(View.GONE);
            vh.itemView.setBackgroundResource(R.drawable.coupons_item_bg);
            mCouponsSymbol.setTextColor(defaultColors(mCouponsSymbol));
            mCouponsPrice.setTextColor(defaultColors(mCouponsPrice));
            for (TextView mText : mTexts) {
                mText.setTextColor(defaultColors(mText));
            }
            // Status 1 keeps the default look; 2 shows pic_yishiyong, and any other value shows
            // pic_yiguoqi.
            if (status != 1) {

                mCouponsSymbol.setTextColor(mContext.getResources().getColor(R.color.c_ccc));
                mCouponsPrice.setTextColor(mContext.getResources().getColor(R.color.c_ccc));
                for (TextView mText : mTexts) {
                    mText.setTextColor(mContext.getResources().getColor(R.color.f_999));
                }
                mCouponsStates.setVisibility(View.VISIBLE);
                if (status == 2) {
                    mCouponsStates.setBackgroundResource(R.mipmap.pic_yishiyong);
                } else {
                    mCouponsStates.setBackgroundResource(R.mipmap.pic_yiguoqi);
                }
                vh.itemView.setBackgroundResource(R.drawable.coupons_item_bg_invalid);
            }

            mCouponsPrice.setText(String.valueOf(couponFee));

            // An empty name or code leaves the view with whatever text it already held.
            if (!TextUtils.isEmpty(couponName)) {
                mCouponsName.setText(couponName);
            }
            if (!TextUtils.isEmpty(couponCode)) {
                mCouponsCode.setText("兑换码 " + couponCode);
            }
            String mStartTime = parserDate(validateStartTime);
            String mEndTime = parserDate(validateEndTime);
            mCouponsDate.setText("使用期限 " + mStartTime + "-" + mEndTime);
        }
    }

    /**
     * Returns the text colors the view had from its layout, remembering them on first use.
     */
    private ColorStateList defaultColors(TextView view) {
        // The tag is keyed by the couponStatus id. On the first call it stores getTextColors(), so
        // later calls return the layout colors even after setTextColor has changed the view.
        Object saved = view.getTag(R.id.couponStatus);
        if (!(saved instanceof ColorStateList)) {
            saved = view.getTextColors();
            view.setTag(R.id.couponStatus, saved);
        }
        return (ColorStateList) saved;
    }

    /**
     * Formats milliseconds since the epoch as a four-digit year, month and day joined by dots, in
     * the device's default time zone; a new formatter is built on each call.
     */
    private String parserDate(long time) {
        Date mDate = new Date(time);
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy.MM.dd");
        return mSDF.format(mDate);
    }
}
