/*
 * Binds tab_main, whose root is itself a TextView, so there are no child lookups and the only
 * field, tvTab, is the root.
 */
package com.lorratec.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorratec.study.R;

public final class TabMainBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object getRoot returns.
   */
  @NonNull
  public final TextView tvTab;

  private TabMainBinding(@NonNull TextView rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; the TextView root is attached only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMainBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this explicit check is the only null guard, and a null
    // rootView is reported by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView tvTab = (TextView) rootView;
    return new TabMainBinding((TextView) rootView, tvTab);
  }
}
