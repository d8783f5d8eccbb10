/*
 * Connects the views of OrderDetailActivity's inflated layout to its fields and later clears them.
 * bind looks up each view by resource id in source, casts it to the field's declared type and
 * stores it on target; unbind sets the same twenty-five fields back to null. The two methods keep
 * the same field list in the same order, so a field added to or removed from the activity's
 * bindings must change in both. ButterKnife.bind(this) in the activity reaches bind, which only
 * works after setContentView has inflated the layout.
 */
package com.lz.lswbuyer.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.image.NetImageView;
import com.lz.lswbuyer.widget.listview.NoScrollListView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of lines first finds the view,
    // then casts and assigns it, so a field is written only once its view has been found.
    View view;
    // findRequiredView fails with an error quoting the given field description when the id is
    // absent from the layout, so every one of these views must exist in activity_order_detail;
    // none is optional.
    view = finder.findRequiredView(source, R.id.lv_orderInfo, "field 'lvOrderInfo'");
    target.lvOrderInfo = finder.castView(view, R.id.lv_orderInfo, "field 'lvOrderInfo'");
    view = finder.findRequiredView(source, R.id.tv_order_code_detail, "field 'tvOrderCodeDetail'");
    target.tvOrderCodeDetail = finder.castView(view, R.id.tv_order_code_detail, "field 'tvOrderCodeDetail'");
    view = finder.findRequiredView(source, R.id.tv_sonOrder_code_detail, "field 'tvSonOrderCodeDetail'");
    target.tvSonOrderCodeDetail = finder.castView(view, R.id.tv_sonOrder_code_detail, "field 'tvSonOrderCodeDetail'");
    view = finder.findRequiredView(source, R.id.tv_order_status_detail, "field 'tvOrderStatusDetail'");
    target.tvOrderStatusDetail = finder.castView(view, R.id.tv_order_status_detail, "field 'tvOrderStatusDetail'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_userTell, "field 'tvUserTell'");
    target.tvUserTell = finder.castView(view, R.id.tv_userTell, "field 'tvUserTell'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_coodzip, "field 'tvCoodzip'");
    target.tvCoodzip = finder.castView(view, R.id.tv_coodzip, "field 'tvCoodzip'");
    view = finder.findRequiredView(source, R.id.tv_sendStyle_info, "field 'tvSendStyleInfo'");
    target.tvSendStyleInfo = finder.castView(view, R.id.tv_sendStyle_info, "field 'tvSendStyleInfo'");
    view = finder.findRequiredView(source, R.id.tv_companyName_info, "field 'tvCompanyNameInfo'");
    target.tvCompanyNameInfo = finder.castView(view, R.id.tv_companyName_info, "field 'tvCompanyNameInfo'");
    view = finder.findRequiredView(source, R.id.tv_orderNum_info, "field 'tvOrderNumInfo'");
    target.tvOrderNumInfo = finder.castView(view, R.id.tv_orderNum_info, "field 'tvOrderNumInfo'");
    // The field tvPayStyleInfo is looked up under the id tvSendStyleInfo, which differs from the
    // id tv_sendStyle_info used for the field tvSendStyleInfo just above; the activity writes the
    // freight type into this one.
    view = finder.findRequiredView(source, R.id.tvSendStyleInfo, "field 'tvPayStyleInfo'");
    target.tvPayStyleInfo = finder.castView(view, R.id.tvSendStyleInfo, "field 'tvPayStyleInfo'");
    view = finder.findRequiredView(source, R.id.tvTotalPayInfo, "field 'tvTotalPayInfo'");
    target.tvTotalPayInfo = finder.castView(view, R.id.tvTotalPayInfo, "field 'tvTotalPayInfo'");
    view = finder.findRequiredView(source, R.id.niv_shopIco, "field 'nivShopIco'");
    target.nivShopIco = finder.castView(view, R.id.niv_shopIco, "field 'nivShopIco'");
    view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvTelInfo, "field 'tvTelInfo'");
    target.tvTelInfo = finder.castView(view, R.id.tvTelInfo, "field 'tvTelInfo'");
    view = finder.findRequiredView(source, R.id.tvQQInfo, "field 'tvQQInfo'");
    target.tvQQInfo = finder.castView(view, R.id.tvQQInfo, "field 'tvQQInfo'");
    view = finder.findRequiredView(source, R.id.tvMailboxInfo, "field 'tvMailboxInfo'");
    target.tvMailboxInfo = finder.castView(view, R.id.tvMailboxInfo, "field 'tvMailboxInfo'");
    // btnCheckWl and btnReceiveSure are TextView fields in the activity, so the cast here yields a
    // TextView whatever the names suggest.
    view = finder.findRequiredView(source, R.id.btnCheckWl, "field 'btnCheckWl'");
    target.btnCheckWl = finder.castView(view, R.id.btnCheckWl, "field 'btnCheckWl'");
    view = finder.findRequiredView(source, R.id.btnReceiveSure, "field 'btnReceiveSure'");
    target.btnReceiveSure = finder.castView(view, R.id.btnReceiveSure, "field 'btnReceiveSure'");
    // llWlInfo, llShopInfo and llBtn are the LinearLayout containers that the activity hides or
    // makes clickable as whole groups.
    view = finder.findRequiredView(source, R.id.llWlInfo, "field 'llWlInfo'");
    target.llWlInfo = finder.castView(view, R.id.llWlInfo, "field 'llWlInfo'");
    view = finder.findRequiredView(source, R.id.llShopInfo, "field 'llShopInfo'");
    target.llShopInfo = finder.castView(view, R.id.llShopInfo, "field 'llShopInfo'");
    view = finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.llBtn, "field 'llBtn'");
  }

  /**
   * Drops every view reference that bind stored, leaving the target holding no views; any of these
   * fields read after this point is null.
   */
  @Override
  public void unbind(final T target) {
    target.lvOrderInfo = null;
    target.tvOrderCodeDetail = null;
    target.tvSonOrderCodeDetail = null;
    target.tvOrderStatusDetail = null;
    target.tvOrderTime = null;
    target.tvOrderPrice = null;
    target.tvUserName = null;
    target.tvUserTell = null;
    target.tvAddress = null;
    target.tvCoodzip = null;
    target.tvSendStyleInfo = null;
    target.tvCompanyNameInfo = null;
    target.tvOrderNumInfo = null;
    target.tvPayStyleInfo = null;
    target.tvTotalPayInfo = null;
    target.nivShopIco = null;
    target.tvShopName = null;
    target.tvTelInfo = null;
    target.tvQQInfo = null;
    target.tvMailboxInfo = null;
    target.btnCheckWl = null;
    target.btnReceiveSure = null;
    target.llWlInfo = null;
    target.llShopInfo = null;
    target.llBtn = null;
  }
}
