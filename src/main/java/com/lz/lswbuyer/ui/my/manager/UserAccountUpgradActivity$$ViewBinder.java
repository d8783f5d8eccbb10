/*
 * Wires the account-upgrade screen's views into the fields of a UserAccountUpgradActivity, and
 * clears them again. bind looks up each view by its resource id inside source, casts it to the
 * field's declared type and stores it on target. unbind sets each of those fields back to null.
 * The two methods must stay in step: any field added to bind needs a matching null assignment in
 * unbind, or the activity keeps holding views from its old layout.
 */
package com.lz.lswbuyer.ui.my.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

/**
 * Typed on T extends UserAccountUpgradActivity, so it can assign the activity's package-visible
 * view fields directly on any subclass instance passed in as target.
 */
public class UserAccountUpgradActivity$$ViewBinder<T extends UserAccountUpgradActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views (for an activity, the activity itself), and finder
   * decides how that search is done. Each pair of lines below first finds a required view, which
   * fails with an error carrying the quoted field description if the id is absent from the layout.
   * It then casts the view to the field's type, which fails with the same description if the
   * view's class does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order and stop at the first missing or mistyped view, so a layout
    // lacking any one of these ids leaves every field after it unassigned.
    view = finder.findRequiredView(source, R.id.tv_corporate_name, "field 'tvCorporateName'");
    target.tvCorporateName = finder.castView(view, R.id.tv_corporate_name, "field 'tvCorporateName'");
    view = finder.findRequiredView(source, R.id.tv_registration_date, "field 'tvRegistrationDate'");
    target.tvRegistrationDate = finder.castView(view, R.id.tv_registration_date, "field 'tvRegistrationDate'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_detailed_address, "field 'tvDetailedAddress'");
    target.tvDetailedAddress = finder.castView(view, R.id.tv_detailed_address, "field 'tvDetailedAddress'");
    view = finder.findRequiredView(source, R.id.tv_main_business, "field 'tvMainBusiness'");
    target.tvMainBusiness = finder.castView(view, R.id.tv_main_business, "field 'tvMainBusiness'");
    view = finder.findRequiredView(source, R.id.tv_fax, "field 'tvFax'");
    target.tvFax = finder.castView(view, R.id.tv_fax, "field 'tvFax'");
    view = finder.findRequiredView(source, R.id.tv_corporate_name_info, "field 'tvCorporateNameInfo'");
    target.tvCorporateNameInfo = finder.castView(view, R.id.tv_corporate_name_info, "field 'tvCorporateNameInfo'");
    view = finder.findRequiredView(source, R.id.ll_corporate_name, "field 'llCorporateName'");
    target.llCorporateName = finder.castView(view, R.id.ll_corporate_name, "field 'llCorporateName'");
    view = finder.findRequiredView(source, R.id.tv_registration_date_info, "field 'tvRegistrationDateInfo'");
    target.tvRegistrationDateInfo = finder.castView(view, R.id.tv_registration_date_info, "field 'tvRegistrationDateInfo'");
    view = finder.findRequiredView(source, R.id.ll_registration_date, "field 'llRegistrationDate'");
    target.llRegistrationDate = finder.castView(view, R.id.ll_registration_date, "field 'llRegistrationDate'");
    view = finder.findRequiredView(source, R.id.tv_location_info, "field 'tvLocationInfo'");
    target.tvLocationInfo = finder.castView(view, R.id.tv_location_info, "field 'tvLocationInfo'");
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = finder.castView(view, R.id.ll_location, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.tv_detailed_address_info, "field 'tvDetailedAddressInfo'");
    target.tvDetailedAddressInfo = finder.castView(view, R.id.tv_detailed_address_info, "field 'tvDetailedAddressInfo'");
    view = finder.findRequiredView(source, R.id.ll_detailed_address, "field 'llDetailedAddress'");
    target.llDetailedAddress = finder.castView(view, R.id.ll_detailed_address, "field 'llDetailedAddress'");
    view = finder.findRequiredView(source, R.id.tv_main_business_info, "field 'tvMainBusinessInfo'");
    target.tvMainBusinessInfo = finder.castView(view, R.id.tv_main_business_info, "field 'tvMainBusinessInfo'");
    view = finder.findRequiredView(source, R.id.ll_main_business, "field 'llMainBusiness'");
    target.llMainBusiness = finder.castView(view, R.id.ll_main_business, "field 'llMainBusiness'");
    view = finder.findRequiredView(source, R.id.tv_fax_info, "field 'tvFaxInfo'");
    target.tvFaxInfo = finder.castView(view, R.id.tv_fax_info, "field 'tvFaxInfo'");
    view = finder.findRequiredView(source, R.id.ll_fax, "field 'llFax'");
    target.llFax = finder.castView(view, R.id.ll_fax, "field 'llFax'");
    // The commit button is bound as a Button, so the layout view with this id must be a Button or
    // a subclass of it.
    view = finder.findRequiredView(source, R.id.btn_account_upgrad_commit, "field 'btnAccountUpgradCommit'");
    target.btnAccountUpgradCommit = finder.castView(view, R.id.btn_account_upgrad_commit, "field 'btnAccountUpgradCommit'");
    // From here the ids use camelCase names instead of underscores; the name after R.id only has
    // to match the layout's id exactly, whatever its style.
    view = finder.findRequiredView(source, R.id.tvContactNameInfo, "field 'tvContactNameInfo'");
    target.tvContactNameInfo = finder.castView(view, R.id.tvContactNameInfo, "field 'tvContactNameInfo'");
    view = finder.findRequiredView(source, R.id.llContactName, "field 'llContactName'");
    target.llContactName = finder.castView(view, R.id.llContactName, "field 'llContactName'");
    view = finder.findRequiredView(source, R.id.tvContactTelInfo, "field 'tvContactTelInfo'");
    target.tvContactTelInfo = finder.castView(view, R.id.tvContactTelInfo, "field 'tvContactTelInfo'");
    view = finder.findRequiredView(source, R.id.llContactTel, "field 'llContactTel'");
    target.llContactTel = finder.castView(view, R.id.llContactTel, "field 'llContactTel'");
    view = finder.findRequiredView(source, R.id.tvContactEmailInfo, "field 'tvContactEmailInfo'");
    target.tvContactEmailInfo = finder.castView(view, R.id.tvContactEmailInfo, "field 'tvContactEmailInfo'");
    view = finder.findRequiredView(source, R.id.llContactEmail, "field 'llContactEmail'");
    target.llContactEmail = finder.castView(view, R.id.llContactEmail, "field 'llContactEmail'");
    view = finder.findRequiredView(source, R.id.tvQQInfo, "field 'tvQQInfo'");
    target.tvQQInfo = finder.castView(view, R.id.tvQQInfo, "field 'tvQQInfo'");
    view = finder.findRequiredView(source, R.id.llQQ, "field 'llQQ'");
    target.llQQ = finder.castView(view, R.id.llQQ, "field 'llQQ'");
    view = finder.findRequiredView(source, R.id.tvContactName, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.tvContactName, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.tvContactTel, "field 'tvContactTel'");
    target.tvContactTel = finder.castView(view, R.id.tvContactTel, "field 'tvContactTel'");
    view = finder.findRequiredView(source, R.id.tvContactEmail, "field 'tvContactEmail'");
    target.tvContactEmail = finder.castView(view, R.id.tvContactEmail, "field 'tvContactEmail'");
    view = finder.findRequiredView(source, R.id.tvQQ, "field 'tvQQ'");
    target.tvQQ = finder.castView(view, R.id.tvQQ, "field 'tvQQ'");
    // The two image views come last and are cast to ImageView; the activity shows or hides them as
    // per-row markers.
    view = finder.findRequiredView(source, R.id.ivEmail, "field 'ivEmail'");
    target.ivEmail = finder.castView(view, R.id.ivEmail, "field 'ivEmail'");
    view = finder.findRequiredView(source, R.id.ivTel, "field 'ivTel'");
    target.ivTel = finder.castView(view, R.id.ivTel, "field 'ivTel'");
  }

  /**
   * Drops every view reference stored by bind, so the activity no longer holds its layout after
   * unbinding; calling it before bind just writes nulls.
   */
  @Override public void unbind(T target) {
    target.tvCorporateName = null;
    target.tvRegistrationDate = null;
    target.tvLocation = null;
    target.tvDetailedAddress = null;
    target.tvMainBusiness = null;
    target.tvFax = null;
    target.tvCorporateNameInfo = null;
    target.llCorporateName = null;
    target.tvRegistrationDateInfo = null;
    target.llRegistrationDate = null;
    target.tvLocationInfo = null;
    target.llLocation = null;
    target.tvDetailedAddressInfo = null;
    target.llDetailedAddress = null;
    target.tvMainBusinessInfo = null;
    target.llMainBusiness = null;
    target.tvFaxInfo = null;
    target.llFax = null;
    target.btnAccountUpgradCommit = null;
    target.tvContactNameInfo = null;
    target.llContactName = null;
    target.tvContactTelInfo = null;
    target.llContactTel = null;
    target.tvContactEmailInfo = null;
    target.llContactEmail = null;
    target.tvQQInfo = null;
    target.llQQ = null;
    target.tvContactName = null;
    target.tvContactTel = null;
    target.tvContactEmail = null;
    target.tvQQ = null;
    target.ivEmail = null;
    target.ivTel = null;
  }
}
