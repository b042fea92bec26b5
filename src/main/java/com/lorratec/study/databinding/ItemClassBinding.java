/*
 * Wraps the item_class layout: a ConstraintLayout root with an image view and three text views.
 * The root is also exposed as layoutRoot. inflate builds the tree and calls bind. bind resolves
 * iv_class, casts the root, then resolves tv_class_free, tv_class_times and tv_class_title, and
 * throws a NullPointerException naming the first absent ID.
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

public final class ItemClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClass;

  /**
   * Refers to the same object that getRoot returns, because bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvClassFree;

  @NonNull
  public final TextView tvClassTimes;

  @NonNull
  public final TextView tvClassTitle;

  /**
   * Private, so instances come only from bind with every view already located.
   */
  private ItemClassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClass,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvClassFree,
      @NonNull TextView tvClassTimes, @NonNull TextView tvClassTitle) {
    this.rootView = rootView;
    this.ivClass = ivClass;
    this.layoutRoot = layoutRoot;
    this.tvClassFree = tvClassFree;
    this.tvClassTimes = tvClassTimes;
    this.tvClassTitle = tvClassTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only sets layout params. Attaching below requires
    // parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_class;
      ImageView ivClass = ViewBindings.findChildViewById(rootView, id);
      if (ivClass == null) {
        break missingId;
      }

      // This cast sits after the iv_class lookup. A missing iv_class is reported before a wrong
      // root type would raise ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // id is reset before each remaining lookup so the code after the block reports the ID that
      // actually failed.
      id = R.id.tv_class_free;
      TextView tvClassFree = ViewBindings.findChildViewById(rootView, id);
      if (tvClassFree == null) {
        break missingId;
      }

      id = R.id.tv_class_times;
      TextView tvClassTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTimes == null) {
        break missingId;
      }

      id = R.id.tv_class_title;
      TextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTitle == null) {
        break missingId;
      }

      return new ItemClassBinding((ConstraintLayout) rootView, ivClass, layoutRoot, tvClassFree,
          tvClassTimes, tvClassTitle);
    }
    // Example: if tv_class_times is absent, id equals R.id.tv_class_times here, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
