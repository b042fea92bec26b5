/*
 * Inflates or wraps the activity_lecturer_settle layout and keeps typed references to fourteen
 * views beneath a LinearLayout root: five EditTexts, two ImageViews, a nested LinearLayout, two
 * RadioButtons, a RadioGroup, a Toolbar and two TextViews. Both inflate overloads pass through
 * bind, which alone calls the private constructor, so an instance exists only once every view has
 * been found. The fields are final and public, so callers show getRoot() and then use the views
 * directly.
 */
package com.lorratec.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratec.study.R;

public final class ActivityLecturerSettleBinding implements ViewBinding {
  /**
   * The root is not looked up by id; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBrief;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etMachineName;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBanner;

  /**
   * A LinearLayout found by id inside the root, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout layoutMachineName;

  @NonNull
  public final RadioButton rbMachine;

  @NonNull
  public final RadioButton rbPerson;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityLecturerSettleBinding(@NonNull LinearLayout rootView, @NonNull EditText etBrief,
      @NonNull EditText etDesc, @NonNull EditText etMachineName, @NonNull EditText etMobile,
      @NonNull EditText etName, @NonNull ImageView ivAvatar, @NonNull ImageView ivBanner,
      @NonNull LinearLayout layoutMachineName, @NonNull RadioButton rbMachine,
      @NonNull RadioButton rbPerson, @NonNull RadioGroup rgType, @NonNull Toolbar toolbar,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etBrief = etBrief;
    this.etDesc = etDesc;
    this.etMachineName = etMachineName;
    this.etMobile = etMobile;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.layoutMachineName = layoutMachineName;
    this.rbMachine = rbMachine;
    this.rbPerson = rbPerson;
    this.rgType = rgType;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLecturerSettleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the XML root have no container to resolve against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLecturerSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, while the parent
    // still shapes its LayoutParams; a true flag with a null parent ends in NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_lecturer_settle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLecturerSettleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root view would count as missing.
      id = R.id.et_brief;
      EditText etBrief = ViewBindings.findChildViewById(rootView, id);
      if (etBrief == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_machine_name;
      EditText etMachineName = ViewBindings.findChildViewById(rootView, id);
      if (etMachineName == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_machine_name;
      LinearLayout layoutMachineName = ViewBindings.findChildViewById(rootView, id);
      if (layoutMachineName == null) {
        break missingId;
      }

      id = R.id.rb_machine;
      RadioButton rbMachine = ViewBindings.findChildViewById(rootView, id);
      if (rbMachine == null) {
        break missingId;
      }

      id = R.id.rb_person;
      RadioButton rbPerson = ViewBindings.findChildViewById(rootView, id);
      if (rbPerson == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; a view
      // found under a matching id but of another type already fails at its typed assignment above.
      return new ActivityLecturerSettleBinding((LinearLayout) rootView, etBrief, etDesc,
          etMachineName, etMobile, etName, ivAvatar, ivBanner, layoutMachineName, rbMachine,
          rbPerson, rgType, toolbar, tvSubmit, tvTitle);
    }
    // Reached only through a break, with id holding the failed lookup: if et_desc and tv_title are
    // both absent, only et_desc is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form from getResourceName,
    // not the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
