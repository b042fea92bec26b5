/*
 * Keeps typed, final references to the views of the fragment_home_tab layout, whose root is a
 * LinearLayout. inflate inflates the layout, adds it to the parent only when asked, and passes the
 * root to bind. bind looks up eight child ids in a fixed order and builds the binding, or throws
 * naming the first id that is missing. The fields never change after construction.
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
import androidx.viewpager.widget.ViewPager;

import com.lorratec.study.R;
import com.lorratec.study.view.RoundMessageView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public final class FragmentHomeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivAccessTime;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final RoundMessageView tvBadgeNum;

  @NonNull
  public final TextView tvSearchBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ScrollIndicatorView viewpagerIndicator;

  /**
   * Only bind calls this, after every lookup returned a view, so no public field is null.
   */
  private FragmentHomeTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView ivAccessTime, @NonNull ImageView ivCustomerService,
      @NonNull ImageView ivNotifications, @NonNull RoundMessageView tvBadgeNum,
      @NonNull TextView tvSearchBar, @NonNull ViewPager viewPager,
      @NonNull ScrollIndicatorView viewpagerIndicator) {
    this.rootView = rootView;
    this.header = header;
    this.ivAccessTime = ivAccessTime;
    this.ivCustomerService = ivCustomerService;
    this.ivNotifications = ivNotifications;
    this.tvBadgeNum = tvBadgeNum;
    this.tvSearchBar = tvSearchBar;
    this.viewPager = viewPager;
    this.viewpagerIndicator = viewpagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root; attaching is
    // done by hand below so that bind receives that root and not the parent.
    View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
    // True here needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in constructor order; the first one with no matching child ends the block,
      // so later ids are never looked up.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_access_time;
      ImageView ivAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessTime == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_notifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.tv_badge_num;
      // The lookup yields whatever view carries this id, cast to RoundMessageView; a view of
      // another class under this id throws ClassCastException.
      RoundMessageView tvBadgeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeNum == null) {
        break missingId;
      }

      id = R.id.tv_search_bar;
      TextView tvSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator;
      ScrollIndicatorView viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIndicator == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout with another root class fails here with
      // ClassCastException.
      return new FragmentHomeTabBinding((LinearLayout) rootView, header, ivAccessTime,
          ivCustomerService, ivNotifications, tvBadgeNum, tvSearchBar, viewPager,
          viewpagerIndicator);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
