/*
 * Wraps the item_cart_goods layout: a ConstraintLayout root with two image views and six text
 * views. inflate creates the view tree and passes its root to bind. bind resolves the eight
 * children one by one and fails fast with a NullPointerException naming the first absent ID. Every
 * field is final and non-null once construction succeeds, so callers can use them without checks.
 */
package com.lorratec.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratec.study.R;

public final class ItemCartGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSpecName;

  @NonNull
  public final TextView tvSpecPrice;

  @NonNull
  public final TextView tvSubtract;

  /**
   * Private, and bind calls it only after all eight lookups return non-null views.
   */
  private ItemCartGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCb,
      @NonNull ImageView ivGoods, @NonNull TextView tvAdd, @NonNull TextView tvGoodsName,
      @NonNull TextView tvNum, @NonNull TextView tvSpecName, @NonNull TextView tvSpecPrice,
      @NonNull TextView tvSubtract) {
    this.rootView = rootView;
    this.ivCb = ivCb;
    this.ivGoods = ivGoods;
    this.tvAdd = tvAdd;
    this.tvGoodsName = tvGoodsName;
    this.tvNum = tvNum;
    this.tvSpecName = tvSpecName;
    this.tvSpecPrice = tvSpecPrice;
    this.tvSubtract = tvSubtract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent forced to false so the parent only shapes layout params. Adding
    // to the parent is a separate step that requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_cart_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure, so at most one missing ID is reported per call even when
    // several are absent.
    missingId: {
      // The check order decides which ID is reported. With iv_cb and tv_num both absent, only
      // iv_cb appears in the exception.
      id = R.id.iv_cb;
      ImageView ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      id = R.id.tv_spec_price;
      TextView tvSpecPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecPrice == null) {
        break missingId;
      }

      id = R.id.tv_subtract;
      TextView tvSubtract = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtract == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new ItemCartGoodsBinding((ConstraintLayout) rootView, ivCb, ivGoods, tvAdd,
          tvGoodsName, tvNum, tvSpecName, tvSpecPrice, tvSubtract);
    }
    // id still holds the value set just before the failing lookup. Example: the failure is at
    // tv_spec_price, so id equals R.id.tv_spec_price, and getResourceName turns it into text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
