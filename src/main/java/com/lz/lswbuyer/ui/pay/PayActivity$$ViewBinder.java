/*
 * Connects PayActivity's two @Bind fields to views found by id in the given source, and clears
 * them again on unbind; bind fails with an exception naming the field when either id is missing or
 * its view has the wrong type.
 */
package com.lz.lswbuyer.ui.pay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.llAliPay, "field 'llAliPay'");
        target.llAliPay = finder.castView(view, R.id.llAliPay, "field 'llAliPay'");
    }

    @Override public void unbind(T target) {
        target.tvTotalMoney = null;
        target.llAliPay = null;
    }
}
