/*
 * Binds the contacts header layout to typed fields. inflate turns the layout resource into a view
 * tree and passes its root to bind. bind finds each required child by id and builds the binding,
 * or throws with the name of the first child it could not find. getRoot returns the root view,
 * which must be a LinearLayout because bind casts it.
 */
package com.lorratec.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratec.study.R;

public final class ViewContactsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGroup;

  @NonNull
  public final ImageView imgNewFriend;

  @NonNull
  public final ConstraintLayout layoutGroup;

  @NonNull
  public final RelativeLayout layoutNewFriend;

  private ViewContactsHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGroup,
      @NonNull ImageView imgNewFriend, @NonNull ConstraintLayout layoutGroup,
      @NonNull RelativeLayout layoutNewFriend) {
    this.rootView = rootView;
    this.imgGroup = imgGroup;
    this.imgNewFriend = imgNewFriend;
    this.layoutGroup = layoutGroup;
    this.layoutNewFriend = layoutNewFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterward makes inflate return the layout's own root
    // rather than the parent, so bind always receives the header view itself; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_contacts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight to the error path. The lookups run in a fixed order, so id
    // holds the first missing one: if img_group is found but img_new_friend is not, id is still
    // R.id.img_new_friend when the block exits.
    missingId: {
      id = R.id.img_group;
      ImageView imgGroup = ViewBindings.findChildViewById(rootView, id);
      if (imgGroup == null) {
        break missingId;
      }

      id = R.id.img_new_friend;
      ImageView imgNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgNewFriend == null) {
        break missingId;
      }

      id = R.id.layout_group;
      ConstraintLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_new_friend;
      RelativeLayout layoutNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewFriend == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewContactsHeaderBinding((LinearLayout) rootView, imgGroup, imgNewFriend,
          layoutGroup, layoutNewFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
