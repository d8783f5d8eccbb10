/*
 * Binds each field of an address-detail activity to its view in the laid-out tree, and clears
 * those fields again on unbind. Every view is looked up by its resource id through the supplied
 * finder, then cast to the declared type of the target field. So each field is usable as soon as
 * bind returns. All twenty-one fields bound in bind are reset to null in unbind, so the two method
 * bodies must be edited together.
 */
package com.lz.lswbuyer.ui.my.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class ReceiveAddressDetailActivity$$ViewBinder<T extends ReceiveAddressDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 21 lookups goes through findRequiredView, so any id missing from the layout makes
   * the lookup fail with the quoted description, before the activity uses any field. The single
   * reusable view local only carries the lookup result into the following castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only the label used when a lookup or cast fails; it should match the
    // field name so an error points at the right member.
    view = finder.findRequiredView(source, R.id.tvTheConsignee, "field 'tvTheConsignee'");
    target.tvTheConsignee = finder.castView(view, R.id.tvTheConsignee, "field 'tvTheConsignee'");
    view = finder.findRequiredView(source, R.id.tvTheConsigneeInfo, "field 'tvTheConsigneeInfo'");
    target.tvTheConsigneeInfo = finder.castView(view, R.id.tvTheConsigneeInfo, "field 'tvTheConsigneeInfo'");
    view = finder.findRequiredView(source, R.id.llTheConsignee, "field 'llTheConsignee'");
    target.llTheConsignee = finder.castView(view, R.id.llTheConsignee, "field 'llTheConsignee'");
    view = finder.findRequiredView(source, R.id.tvContactInformation, "field 'tvContactInformation'");
    target.tvContactInformation = finder.castView(view, R.id.tvContactInformation, "field 'tvContactInformation'");
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tvTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.llContactInformation, "field 'llContactInformation'");
    target.llContactInformation = finder.castView(view, R.id.llContactInformation, "field 'llContactInformation'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tvLocationInfo, "field 'tvLocationInfo'");
    target.tvLocationInfo = finder.castView(view, R.id.tvLocationInfo, "field 'tvLocationInfo'");
    view = finder.findRequiredView(source, R.id.llLocation, "field 'llLocation'");
    target.llLocation = finder.castView(view, R.id.llLocation, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.tvDetailedAddress, "field 'tvDetailedAddress'");
    target.tvDetailedAddress = finder.castView(view, R.id.tvDetailedAddress, "field 'tvDetailedAddress'");
    view = finder.findRequiredView(source, R.id.tvDetailedAddressInfo, "field 'tvDetailedAddressInfo'");
    target.tvDetailedAddressInfo = finder.castView(view, R.id.tvDetailedAddressInfo, "field 'tvDetailedAddressInfo'");
    view = finder.findRequiredView(source, R.id.llDetailedAddress, "field 'llDetailedAddress'");
    target.llDetailedAddress = finder.castView(view, R.id.llDetailedAddress, "field 'llDetailedAddress'");
    view = finder.findRequiredView(source, R.id.tvZipCode, "field 'tvZipCode'");
    target.tvZipCode = finder.castView(view, R.id.tvZipCode, "field 'tvZipCode'");
    view = finder.findRequiredView(source, R.id.tvZipCodeInfo, "field 'tvZipCodeInfo'");
    target.tvZipCodeInfo = finder.castView(view, R.id.tvZipCodeInfo, "field 'tvZipCodeInfo'");
    view = finder.findRequiredView(source, R.id.llZipCode, "field 'llZipCode'");
    target.llZipCode = finder.castView(view, R.id.llZipCode, "field 'llZipCode'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvEmailInfo, "field 'tvEmailInfo'");
    target.tvEmailInfo = finder.castView(view, R.id.tvEmailInfo, "field 'tvEmailInfo'");
    view = finder.findRequiredView(source, R.id.llEmail, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.llEmail, "field 'llEmail'");
    // The resource id here is llTelInformation, but the field and its failure label are llTel. A
    // rename of either the id or the field must keep both the lookup and the cast on the same id.
    view = finder.findRequiredView(source, R.id.llTelInformation, "field 'llTel'");
    target.llTel = finder.castView(view, R.id.llTelInformation, "field 'llTel'");
    view = finder.findRequiredView(source, R.id.tvTelInformation, "field 'tvTelInformation'");
    target.tvTelInformation = finder.castView(view, R.id.tvTelInformation, "field 'tvTelInformation'");
    view = finder.findRequiredView(source, R.id.tvTelephone, "field 'tvTelephone'");
    target.tvTelephone = finder.castView(view, R.id.tvTelephone, "field 'tvTelephone'");
  }

  /**
   * Nulls the same 21 fields that bind assigned. This drops the activity's references to its
   * views; any access to these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.tvTheConsignee = null;
    target.tvTheConsigneeInfo = null;
    target.llTheConsignee = null;
    target.tvContactInformation = null;
    target.tvTel = null;
    target.llContactInformation = null;
    target.tvLocation = null;
    target.tvLocationInfo = null;
    target.llLocation = null;
    target.tvDetailedAddress = null;
    target.tvDetailedAddressInfo = null;
    target.llDetailedAddress = null;
    target.tvZipCode = null;
    target.tvZipCodeInfo = null;
    target.llZipCode = null;
    target.tvEmail = null;
    target.tvEmailInfo = null;
    target.llEmail = null;
    target.llTel = null;
    target.tvTelInformation = null;
    target.tvTelephone = null;
  }
}
