/*
 * Connects the ten @Bind fields of PaySuccessActivity to their views. bind looks up each id in the
 * source and casts the view to the field's type. unbind sets every field back to null, so the
 * target holds no view references after unbinding.
 */
package com.lz.lswbuyer.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

/**
 * T is bounded by PaySuccessActivity so the binder can assign the package-visible fields directly
 * on the target.
 */
public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the quoted field description in its message, when the id
        // is absent, so every one of these ids must be present in the layout the activity binds.
        view = finder.findRequiredView(source, R.id.tvOrderCode, "field 'tvOrderCode'");
        target.tvOrderCode = finder.castView(view, R.id.tvOrderCode, "field 'tvOrderCode'");
        view = finder.findRequiredView(source, R.id.tvOrderMoney, "field 'tvOrderMoney'");
        target.tvOrderMoney = finder.castView(view, R.id.tvOrderMoney, "field 'tvOrderMoney'");
        view = finder.findRequiredView(source, R.id.addressImage, "field 'addressImage'");
        target.addressImage = finder.castView(view, R.id.addressImage, "field 'addressImage'");
        view = finder.findRequiredView(source, R.id.tvArrivalPerson, "field 'tvArrivalPerson'");
        target.tvArrivalPerson = finder.castView(view, R.id.tvArrivalPerson, "field 'tvArrivalPerson'");
        view = finder.findRequiredView(source, R.id.tvArrivalPhone, "field 'tvArrivalPhone'");
        target.tvArrivalPhone = finder.castView(view, R.id.tvArrivalPhone, "field 'tvArrivalPhone'");
        view = finder.findRequiredView(source, R.id.tvArrivalAddress, "field 'tvArrivalAddress'");
        target.tvArrivalAddress = finder.castView(view, R.id.tvArrivalAddress, "field 'tvArrivalAddress'");
        view = finder.findRequiredView(source, R.id.tvPostalcode, "field 'tvPostalcode'");
        target.tvPostalcode = finder.castView(view, R.id.tvPostalcode, "field 'tvPostalcode'");
        view = finder.findRequiredView(source, R.id.rlArrivalAddress, "field 'rlArrivalAddress'");
        target.rlArrivalAddress = finder.castView(view, R.id.rlArrivalAddress, "field 'rlArrivalAddress'");
        // btnReceiveSure and btnCheckWl are declared as TextView in the activity, so castView only
        // requires each view to be a TextView or a subclass of it.
        view = finder.findRequiredView(source, R.id.btnReceiveSure, "field 'btnReceiveSure'");
        target.btnReceiveSure = finder.castView(view, R.id.btnReceiveSure, "field 'btnReceiveSure'");
        view = finder.findRequiredView(source, R.id.btnCheckWl, "field 'btnCheckWl'");
        target.btnCheckWl = finder.castView(view, R.id.btnCheckWl, "field 'btnCheckWl'");
    }

    @Override public void unbind(T target) {
        target.tvOrderCode = null;
        target.tvOrderMoney = null;
        target.addressImage = null;
        target.tvArrivalPerson = null;
        target.tvArrivalPhone = null;
        target.tvArrivalAddress = null;
        target.tvPostalcode = null;
        target.rlArrivalAddress = null;
        target.btnReceiveSure = null;
        target.btnCheckWl = null;
    }
}
