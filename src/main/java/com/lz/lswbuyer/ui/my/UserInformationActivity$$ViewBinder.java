/*
 * Connects the views of the user information screen to the activity's fields and detaches them
 * again. bind looks up each of twenty-seven views by resource id inside the given source and
 * assigns it, cast to the field's declared type, to the matching field of the target. unbind sets
 * every one of those fields back to null. Both methods cover exactly the same field set, so a
 * field added to one must be added to the other.
 */
package com.lz.lswbuyer.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

/**
 * The type parameter accepts the activity or any subclass, so the same binder fills the fields of
 * a subclass instance. The binder keeps no state of its own between calls.
 */
public class UserInformationActivity$$ViewBinder<T extends UserInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and is passed unchanged to every finder call. Fields
   * are written in order, so if a required view is absent, ButterKnife's finder throws. The
   * earlier fields are then already set and the later ones are untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. First the view is found by id, with the quoted text naming the
    // field in any error message. Then castView converts it to the field's type, so an id that
    // points at a view of another class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.nivUserFace, "field 'nivUserFace'");
    target.nivUserFace = finder.castView(view, R.id.nivUserFace, "field 'nivUserFace'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserNameContent, "field 'tvUserNameContent'");
    target.tvUserNameContent = finder.castView(view, R.id.tvUserNameContent, "field 'tvUserNameContent'");
    view = finder.findRequiredView(source, R.id.llUserName, "field 'llUserName'");
    target.llUserName = finder.castView(view, R.id.llUserName, "field 'llUserName'");
    // The resource id tvReal_name is spelled differently from the field tvRealName, and the
    // description string uses the field name. Renaming either side means keeping this pair of
    // lines and the field's @Bind annotation in step.
    view = finder.findRequiredView(source, R.id.tvReal_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tvReal_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tvRealNameInfo, "field 'tvRealNameInfo'");
    target.tvRealNameInfo = finder.castView(view, R.id.tvRealNameInfo, "field 'tvRealNameInfo'");
    // Same mismatch as above: the id ll_real_name feeds the field llRealName.
    view = finder.findRequiredView(source, R.id.ll_real_name, "field 'llRealName'");
    target.llRealName = finder.castView(view, R.id.ll_real_name, "field 'llRealName'");
    view = finder.findRequiredView(source, R.id.tvSexual, "field 'tvSexual'");
    target.tvSexual = finder.castView(view, R.id.tvSexual, "field 'tvSexual'");
    view = finder.findRequiredView(source, R.id.tvSexInfo, "field 'tvSexInfo'");
    target.tvSexInfo = finder.castView(view, R.id.tvSexInfo, "field 'tvSexInfo'");
    view = finder.findRequiredView(source, R.id.llSex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.llSex, "field 'llSex'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tvBirthdayInfo, "field 'tvBirthdayInfo'");
    target.tvBirthdayInfo = finder.castView(view, R.id.tvBirthdayInfo, "field 'tvBirthdayInfo'");
    view = finder.findRequiredView(source, R.id.llBirthday, "field 'llBirthday'");
    target.llBirthday = finder.castView(view, R.id.llBirthday, "field 'llBirthday'");
    view = finder.findRequiredView(source, R.id.tvMailbox, "field 'tvMailbox'");
    target.tvMailbox = finder.castView(view, R.id.tvMailbox, "field 'tvMailbox'");
    view = finder.findRequiredView(source, R.id.tvMailboxInfo, "field 'tvMailboxInfo'");
    target.tvMailboxInfo = finder.castView(view, R.id.tvMailboxInfo, "field 'tvMailboxInfo'");
    view = finder.findRequiredView(source, R.id.llMailbox, "field 'llMailbox'");
    target.llMailbox = finder.castView(view, R.id.llMailbox, "field 'llMailbox'");
    view = finder.findRequiredView(source, R.id.tvPenguin, "field 'tvPenguin'");
    target.tvPenguin = finder.castView(view, R.id.tvPenguin, "field 'tvPenguin'");
    view = finder.findRequiredView(source, R.id.tvPenguinInfo, "field 'tvPenguinInfo'");
    target.tvPenguinInfo = finder.castView(view, R.id.tvPenguinInfo, "field 'tvPenguinInfo'");
    view = finder.findRequiredView(source, R.id.llPenguin, "field 'llPenguin'");
    target.llPenguin = finder.castView(view, R.id.llPenguin, "field 'llPenguin'");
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
    // llUserinfo is the container around the rows and is bound the same way as the per-row
    // layouts.
    view = finder.findRequiredView(source, R.id.llUserinfo, "field 'llUserinfo'");
    target.llUserinfo = finder.castView(view, R.id.llUserinfo, "field 'llUserinfo'");
    view = finder.findRequiredView(source, R.id.ivMailLine, "field 'ivMailLine'");
    target.ivMailLine = finder.castView(view, R.id.ivMailLine, "field 'ivMailLine'");
  }

  /**
   * Nulls every bound field in the same order as bind, which drops the target's references to its
   * views. After this call the fields read as null, so it must come after the last use of the
   * views.
   */
  @Override public void unbind(T target) {
    target.nivUserFace = null;
    target.tvUserName = null;
    target.tvUserNameContent = null;
    target.llUserName = null;
    target.tvRealName = null;
    target.tvRealNameInfo = null;
    target.llRealName = null;
    target.tvSexual = null;
    target.tvSexInfo = null;
    target.llSex = null;
    target.tvBirthday = null;
    target.tvBirthdayInfo = null;
    target.llBirthday = null;
    target.tvMailbox = null;
    target.tvMailboxInfo = null;
    target.llMailbox = null;
    target.tvPenguin = null;
    target.tvPenguinInfo = null;
    target.llPenguin = null;
    target.tvLocation = null;
    target.tvLocationInfo = null;
    target.llLocation = null;
    target.tvDetailedAddress = null;
    target.tvDetailedAddressInfo = null;
    target.llDetailedAddress = null;
    target.llUserinfo = null;
    target.ivMailLine = null;
  }
}
