/*
 * Wraps the item_banner2 layout: a FrameLayout root holding a banner image, a QR-code image, a
 * LinearLayout and a username text view. inflate builds the tree and calls bind. bind looks up the
 * four children in declaration order and throws a NullPointerException naming the first one it
 * cannot find. Callers receive typed fields and the typed root from getRoot.
 */
package com.lorratec.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratec.study.R;

public final class ItemBanner2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Only the container is stored here. tvUsername is found by its own ID search over the whole
   * root, not through this field.
   */
  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private ItemBanner2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivBanner,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout layoutUser, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivQrCode = ivQrCode;
    this.layoutUser = layoutUser;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent contributes only layout params. Attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBanner2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after the block can report the exact ID
    // that failed.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookups. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new ItemBanner2Binding((FrameLayout) rootView, ivBanner, ivQrCode, layoutUser,
          tvUsername);
    }
    // Example: if iv_banner and iv_qr_code exist but layout_user does not, the break leaves id at
    // R.id.layout_user and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
