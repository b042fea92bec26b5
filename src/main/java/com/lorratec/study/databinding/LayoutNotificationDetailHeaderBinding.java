/*
 * Gives typed access to the layout_notification_detail_header layout: a LinearLayout root holding
 * a thumbnail image and a description text. Callers inflate it or pass an existing tree to bind,
 * which finds both children or throws naming the first absent id.
 */
package com.lorratec.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratec.study.R;

public final class LayoutNotificationDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDesc;

  private LayoutNotificationDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumb, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; it is added to parent below
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_thumb then tv_desc; if both are absent only iv_thumb is
      // reported, because the first null breaks out of the block.
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws a ClassCastException
      // instead of the missing-view error.
      return new LayoutNotificationDetailHeaderBinding((LinearLayout) rootView, ivThumb, tvDesc);
    }
    // Builds the readable resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
