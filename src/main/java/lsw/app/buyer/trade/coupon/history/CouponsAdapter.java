/*
 * Adapter that binds each history coupon into an inflated coupon_item row: fee, subject, a
 * product-type label and a validity range. Any status other than 1 also gets a stamp image. Every
 * row uses the same inactive left icon and disabled price and symbol text. It stores the list it
 * is given, so pages the activity appends to that same list appear after notifyDataSetChanged.
 */
package lsw.app.buyer.trade.coupon.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.data.model.res.coupon.CouponBean;

import ui.view.CompatViewHolder;

public class CouponsAdapter extends RecyclerView.Adapter<CompatViewHolder> {
    private Context mContext;
    private List<CouponBean> mCouponBeen;
    /**
     * 通用产品优惠券
     */
    private final int TYPE_COMMON = 1;
    /**
     * 样布产品优惠券
     */
    private final int TYPE_CLOTH = 2;
    /**
     * 大货产品优惠券
     */
    private final int TYPE_CARGO = 3;

    CouponsAdapter(Context context, List<CouponBean> couponBeen) {
        mContext = context;
        mCouponBeen = couponBeen;
    }

    @Override
    public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.coupon_item, parent, false);
        return new CompatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CompatViewHolder holder, int position) {

        // For a null list or a null item nothing is bound, so the holder keeps whatever it last
        // showed.
        if (mCouponBeen != null && mCouponBeen.size() >= position) {

            CouponBean couponBean = mCouponBeen.get(position);

            if (couponBean != null) {
                Context context = holder.itemView.getContext();

                TextView couponPrice = holder.getView(R.id.text_price);
                TextView couponSymbol = holder.getView(R.id.text_symbol);
                TextView couponName = holder.getView(R.id.text_coupon_name);
                TextView couponType = holder.getView(R.id.text_type);
                TextView couponDate = holder.getView(R.id.text_validity_date);
                ImageView couponLeftIcon = holder.getView(R.id.image_left_icon);
                ImageView couponState = holder.getView(R.id.image_state);
                // The stamp is hidden first because holders are reused; without this a status-1
                // row could keep another row's stamp.
                couponState.setVisibility(View.GONE);

                // 判断优惠券状态：已失效 显示
                int status = couponBean.validityStatus;
                // Status 2 shows ic_use; any other value except 1, for example 3 or 0, shows
                // ic_overdue.
                if (status != 1) {
                    couponState.setVisibility(View.VISIBLE);
                    if (status == 2) {
                        Drawable drawableUse = context.getResources().getDrawable(R.mipmap.ic_use);
                        couponState.setImageDrawable(drawableUse);
                    } else {
                        Drawable drawableOverdue = context.getResources().getDrawable(R.mipmap.ic_overdue);
                        couponState.setImageDrawable(drawableOverdue);
                    }
                }

                // The left icon, price and symbol are drawn inactive for every row, whatever the
                // status.
                Drawable drawableLeftIcon = context.getResources().getDrawable(R.mipmap.ic_coupon_unactivation);
                couponSymbol.setEnabled(false);
                couponPrice.setEnabled(false);

                couponLeftIcon.setImageDrawable(drawableLeftIcon);
                couponPrice.setText(String.valueOf(couponBean.couponFee));
                couponName.setText(couponBean.subject);
                couponType.setText(productType(couponBean.couponItemType));
                // Start and end are joined with a hyphen, so start A and end B give "A-B", which
                // is then formatted into trade_coupon_date.
                String dateSpace = couponBean.startTime + "-" + couponBean.endTime;
                couponDate.setText(mContext.getString(R.string.trade_coupon_date, dateSpace));

            }
        }
    }

    /**
     * 获得产品的类型
     */
    private String productType(int type) {
        String typeStr;

        // Codes 1, 2 and 3 map to the common, sample-cloth and bulk labels. Any other code gets
        // the unknown label. The chosen word is then formatted into trade_coupon_product_type.
        if (type == TYPE_COMMON) {
            typeStr = "通用";
        } else if (type == TYPE_CLOTH) {
            typeStr = "样布";
        } else if (type == TYPE_CARGO) {
            typeStr = "大货";
        } else {
            typeStr = "不详";
        }
        return mContext.getString(R.string.trade_coupon_product_type, typeStr);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mCouponBeen == null ? 0 : mCouponBeen.size();
    }
}
