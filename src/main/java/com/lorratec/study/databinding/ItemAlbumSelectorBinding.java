/*
 * Wraps the item_album_selector layout, a LinearLayout root holding an image view and a text view.
 * inflate creates the view tree and calls bind. bind resolves iv_album and then tv_name, and
 * returns an instance only when both exist. Otherwise it throws a NullPointerException naming the
 * first absent ID.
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

public final class ItemAlbumSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final TextView tvName;

  /**
   * Private constructor; bind is the only caller and passes views it has already checked for null.
   */
  private ItemAlbumSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attaching is always false here. It is added
    // below only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_album is absent the method breaks at once, so tv_name is never searched and the
      // error names iv_album.
      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAlbumSelectorBinding((LinearLayout) rootView, ivAlbum, tvName);
    }
    // getResourceName converts the int ID kept in id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
