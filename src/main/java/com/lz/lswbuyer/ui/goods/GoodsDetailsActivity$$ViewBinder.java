/*
 * Implements ButterKnife's ViewBinder for GoodsDetailsActivity. bind looks up each view the detail
 * layout must contain and stores it, cast to its declared widget type, in the activity's matching
 * field. unbind sets those same fields back to null. bind has to run after the activity's content
 * view is set, because every lookup is a required one.
 */
package com.lz.lswbuyer.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.FlowLayout;
import com.lz.lswbuyer.widget.listview.NoScrollListView;
import com.lz.lswbuyer.widget.vp.CirclePageIndicator;
import com.lz.lswbuyer.widget.vp.SquareViewPager;

/**
 * The type bound T can be GoodsDetailsActivity or a subclass of it, so the fields it sets must be
 * visible to this package, not private.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id, then casts it to its field's type. The description
   * string names the field, so a missing id or a wrong widget type fails with an error that names
   * the field rather than with a bare null or cast error. Adding a field means adding one pair
   * here and one null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpGoods, "field 'vpGoods'");
    target.vpGoods = (SquareViewPager) finder.castView(view, R.id.vpGoods, "field 'vpGoods'");
    view = finder.findRequiredView(source, R.id.vpIndicator, "field 'vpIndicator'");
    target.vpIndicator = (CirclePageIndicator) finder.castView(view, R.id.vpIndicator, "field 'vpIndicator'");
    view = finder.findRequiredView(source, R.id.rlViewPage, "field 'rlViewPage'");
    target.rlViewPage = (RelativeLayout) finder.castView(view, R.id.rlViewPage, "field 'rlViewPage'");
    view = finder.findRequiredView(source, R.id.tvGoodsIntroduce, "field 'tvGoodsIntroduce'");
    target.tvGoodsIntroduce = (TextView) finder.castView(view, R.id.tvGoodsIntroduce, "field 'tvGoodsIntroduce'");
    view = finder.findRequiredView(source, R.id.lvGoodsStype, "field 'lvGoodsStype'");
    target.lvGoodsStype = (NoScrollListView) finder.castView(view, R.id.lvGoodsStype, "field 'lvGoodsStype'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = (TextView) finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tvAgentsNum, "field 'tvAgentsNum'");
    target.tvAgentsNum = (TextView) finder.castView(view, R.id.tvAgentsNum, "field 'tvAgentsNum'");
    view = finder.findRequiredView(source, R.id.tvGoodsAddress, "field 'tvGoodsAddress'");
    target.tvGoodsAddress = (TextView) finder.castView(view, R.id.tvGoodsAddress, "field 'tvGoodsAddress'");
    view = finder.findRequiredView(source, R.id.lvGoodsAttribute, "field 'lvGoodsAttribute'");
    target.lvGoodsAttribute = (NoScrollListView) finder.castView(view, R.id.lvGoodsAttribute, "field 'lvGoodsAttribute'");
    view = finder.findRequiredView(source, R.id.ivStore, "field 'ivStore'");
    target.ivStore = (ImageView) finder.castView(view, R.id.ivStore, "field 'ivStore'");
    view = finder.findRequiredView(source, R.id.ivIsCertification, "field 'ivIsCertification'");
    target.ivIsCertification = (ImageView) finder.castView(view, R.id.ivIsCertification, "field 'ivIsCertification'");
    view = finder.findRequiredView(source, R.id.tvBusinessRange, "field 'tvBusinessRange'");
    target.tvBusinessRange = (TextView) finder.castView(view, R.id.tvBusinessRange, "field 'tvBusinessRange'");
    view = finder.findRequiredView(source, R.id.rlStore, "field 'rlStore'");
    target.rlStore = (RelativeLayout) finder.castView(view, R.id.rlStore, "field 'rlStore'");
    view = finder.findRequiredView(source, R.id.rlIsSoldOut, "field 'rlIsSoldOut'");
    target.rlIsSoldOut = (RelativeLayout) finder.castView(view, R.id.rlIsSoldOut, "field 'rlIsSoldOut'");
    view = finder.findRequiredView(source, R.id.tvConnection, "field 'tvConnection'");
    target.tvConnection = (TextView) finder.castView(view, R.id.tvConnection, "field 'tvConnection'");
    view = finder.findRequiredView(source, R.id.tvCollection, "field 'tvCollection'");
    target.tvCollection = (TextView) finder.castView(view, R.id.tvCollection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.tvAddShopCar, "field 'tvAddShopCar'");
    target.tvAddShopCar = (TextView) finder.castView(view, R.id.tvAddShopCar, "field 'tvAddShopCar'");
    view = finder.findRequiredView(source, R.id.tvNowBuy, "field 'tvNowBuy'");
    target.tvNowBuy = (TextView) finder.castView(view, R.id.tvNowBuy, "field 'tvNowBuy'");
    // The resource id rg_main_btns differs in spelling from the field rgMainBtns; the description
    // uses the field name.
    view = finder.findRequiredView(source, R.id.rg_main_btns, "field 'rgMainBtns'");
    target.rgMainBtns = (LinearLayout) finder.castView(view, R.id.rg_main_btns, "field 'rgMainBtns'");
    view = finder.findRequiredView(source, R.id.hsDetailsColor, "field 'hsDetailsColor'");
    target.hsDetailsColor = (FlowLayout) finder.castView(view, R.id.hsDetailsColor, "field 'hsDetailsColor'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.ivShopping, "field 'ivShopping'");
    target.ivShopping = (ImageView) finder.castView(view, R.id.ivShopping, "field 'ivShopping'");
    view = finder.findRequiredView(source, R.id.tvGoodsNum, "field 'tvGoodsNum'");
    target.tvGoodsNum = (TextView) finder.castView(view, R.id.tvGoodsNum, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.ivHome, "field 'ivHome'");
    target.ivHome = (ImageView) finder.castView(view, R.id.ivHome, "field 'ivHome'");
    // line4 is declared as a plain View, so it is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.tvGoodsSoldOut, "field 'tvGoodsSoldOut'");
    target.tvGoodsSoldOut = (TextView) finder.castView(view, R.id.tvGoodsSoldOut, "field 'tvGoodsSoldOut'");
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = (TextView) finder.castView(view, R.id.color, "field 'color'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity holds no views after
   * unbinding. A field added to bind but left out here would keep its view alive.
   */
  @Override public void unbind(T target) {
    target.vpGoods = null;
    target.vpIndicator = null;
    target.rlViewPage = null;
    target.tvGoodsIntroduce = null;
    target.lvGoodsStype = null;
    target.tvCategory = null;
    target.tvAgentsNum = null;
    target.tvGoodsAddress = null;
    target.lvGoodsAttribute = null;
    target.ivStore = null;
    target.ivIsCertification = null;
    target.tvBusinessRange = null;
    target.rlStore = null;
    target.rlIsSoldOut = null;
    target.tvConnection = null;
    target.tvCollection = null;
    target.tvAddShopCar = null;
    target.tvNowBuy = null;
    target.rgMainBtns = null;
    target.hsDetailsColor = null;
    target.ivLeft = null;
    target.ivShopping = null;
    target.tvGoodsNum = null;
    target.ivHome = null;
    target.line4 = null;
    target.tvGoodsSoldOut = null;
    target.color = null;
  }
}
