/*
 * Binds the home screen's views onto a HomeFragment and clears them again. bind lets the parent
 * binder fill the inherited fields first, then finds each required view by id in the source and
 * casts it to the type of the matching field. unbind mirrors this: it calls the parent first, then
 * nulls every field it set. bind must run before the fragment touches these fields, and after
 * unbind they are all null.
 */
package com.lz.lswbuyer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

/**
 * The type parameter bounds the target to HomeFragment so the generated code can assign its
 * package-visible view fields directly.
 */
public class HomeFragment$$ViewBinder<T extends com.lz.lswbuyer.ui.main.HomeFragment> extends com.lz.lswbuyer.ui.main.MainFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Running the parent binder first means a failure in an inherited binding surfaces before any
    // subclass field is assigned.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so every field here is
    // non-null after bind; the quoted field name only feeds that error message.
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.niv_hotCDLeft, "field 'nivHotCDLeft'");
    target.nivHotCDLeft = finder.castView(view, R.id.niv_hotCDLeft, "field 'nivHotCDLeft'");
    view = finder.findRequiredView(source, R.id.niv_hotCDRight, "field 'nivHotCDRight'");
    target.nivHotCDRight = finder.castView(view, R.id.niv_hotCDRight, "field 'nivHotCDRight'");
    view = finder.findRequiredView(source, R.id.tv_moreSJ, "field 'tvMoreSJ'");
    target.tvMoreSJ = finder.castView(view, R.id.tv_moreSJ, "field 'tvMoreSJ'");
    view = finder.findRequiredView(source, R.id.grv_mlCat, "field 'grvMlCat'");
    target.grvMlCat = finder.castView(view, R.id.grv_mlCat, "field 'grvMlCat'");
    view = finder.findRequiredView(source, R.id.grv_mlGoods, "field 'grvMlGoods'");
    target.grvMlGoods = finder.castView(view, R.id.grv_mlGoods, "field 'grvMlGoods'");
    view = finder.findRequiredView(source, R.id.tv_moreML, "field 'tvMoreML'");
    target.tvMoreML = finder.castView(view, R.id.tv_moreML, "field 'tvMoreML'");
    view = finder.findRequiredView(source, R.id.hrv_hotSJ, "field 'hrvHotSJ'");
    target.hrvHotSJ = finder.castView(view, R.id.hrv_hotSJ, "field 'hrvHotSJ'");
    view = finder.findRequiredView(source, R.id.grv_flGoods, "field 'grvFlGoods'");
    target.grvFlGoods = finder.castView(view, R.id.grv_flGoods, "field 'grvFlGoods'");
    view = finder.findRequiredView(source, R.id.tv_moreFL, "field 'tvMoreFL'");
    target.tvMoreFL = finder.castView(view, R.id.tv_moreFL, "field 'tvMoreFL'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.niv_tjLeft, "field 'nivTjLeft'");
    target.nivTjLeft = finder.castView(view, R.id.niv_tjLeft, "field 'nivTjLeft'");
    view = finder.findRequiredView(source, R.id.niv_tjMiddle, "field 'nivTjMiddle'");
    target.nivTjMiddle = finder.castView(view, R.id.niv_tjMiddle, "field 'nivTjMiddle'");
    view = finder.findRequiredView(source, R.id.niv_tjRight, "field 'nivTjRight'");
    target.nivTjRight = finder.castView(view, R.id.niv_tjRight, "field 'nivTjRight'");
  }

  /**
   * HomeFragment calls this through ButterKnife.unbind in onDestroyView, so the fragment drops its
   * references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.vpBanner = null;
    target.nivHotCDLeft = null;
    target.nivHotCDRight = null;
    target.tvMoreSJ = null;
    target.grvMlCat = null;
    target.grvMlGoods = null;
    target.tvMoreML = null;
    target.hrvHotSJ = null;
    target.grvFlGoods = null;
    target.tvMoreFL = null;
    target.indicator = null;
    target.nivTjLeft = null;
    target.nivTjMiddle = null;
    target.nivTjRight = null;
  }
}
