/*
 * Inflates or wraps the activity_login layout and keeps typed references to seventeen views
 * beneath a ConstraintLayout root: six AppCompatEditTexts, two LinearLayouts, a Toolbar and eight
 * TextViews. Both inflate overloads end in bind, which looks up every view and alone calls the
 * private constructor, so a built instance has all seventeen fields non-null. The binding holds no
 * other state: its fields are final and set once, and the views belong to the hierarchy under
 * getRoot().
 */
package com.lorratec.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratec.study.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Not looked up by id; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etInviteCode;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * layoutCode and layoutLogin are LinearLayouts found inside the root; neither is the root
   * itself, which is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCurrentMethod;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvQuickMethod;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private; the arguments arrive from bind already null-checked, in the same order as the field
   * declarations.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etConfirmPassword, @NonNull AppCompatEditText etInviteCode,
      @NonNull AppCompatEditText etMobile, @NonNull AppCompatEditText etNewPassword,
      @NonNull AppCompatEditText etPassword, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutLogin, @NonNull Toolbar toolbar, @NonNull TextView tvCountryCode,
      @NonNull TextView tvCurrentMethod, @NonNull TextView tvForgetPwd, @NonNull TextView tvMenu,
      @NonNull TextView tvQuickMethod, @NonNull TextView tvRegister, @NonNull TextView tvSendCode,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etInviteCode = etInviteCode;
    this.etMobile = etMobile;
    this.etNewPassword = etNewPassword;
    this.etPassword = etPassword;
    this.layoutCode = layoutCode;
    this.layoutLogin = layoutLogin;
    this.toolbar = toolbar;
    this.tvCountryCode = tvCountryCode;
    this.tvCurrentMethod = tvCurrentMethod;
    this.tvForgetPwd = tvForgetPwd;
    this.tvMenu = tvMenu;
    this.tvQuickMethod = tvQuickMethod;
    this.tvRegister = tvRegister;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on each call; nothing is inflated again.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the XML root have no container to build
    // LayoutParams from, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root, not the parent, while the parent still
    // supplies LayoutParams; attaching is then explicit, and attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // findChildViewById scans the root's descendants but not the root, so all seventeen ids must
      // sit below it; the checks run in this fixed order.
      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      AppCompatEditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppCompatEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      // toolbar is the ninth of seventeen checks, so if it is absent its id is the one reported,
      // even when later views are missing too.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_current_method;
      TextView tvCurrentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMethod == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_quick_method;
      TextView tvQuickMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMethod == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if activity_login's root is not a ConstraintLayout; a
      // found view of the wrong type fails earlier, at its typed assignment.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etCode, etConfirmPassword,
          etInviteCode, etMobile, etNewPassword, etPassword, layoutCode, layoutLogin, toolbar,
          tvCountryCode, tvCurrentMethod, tvForgetPwd, tvMenu, tvQuickMethod, tvRegister, tvSendCode,
          tvSubmit);
    }
    // Reached only by a break, so id holds the failed lookup; getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so a layout mismatch surfaces
    // when bind runs instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
