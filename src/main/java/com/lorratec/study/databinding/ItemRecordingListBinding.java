/*
 * Holds typed references to the seven views of item_recording_list under its ConstraintLayout
 * root. inflate builds the layout without attaching, optionally adds it to parent by hand, then
 * calls bind; bind may also be called directly on a view already inflated from this layout. Either
 * path yields a binding whose fields are all non-null, or it throws.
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

public final class ItemRecordingListBinding implements ViewBinding {
  /**
   * Kept private so getRoot from ViewBinding is the one way to reach the container; its type fixes
   * the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private ItemRecordingListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivPlay, @NonNull TextView tvAlbumTitle, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDel, @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivPlay = ivPlay;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvDel = tvDel;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recording_list, parent, false);
    // Attaching needs a non-null parent; with null here, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven ids are checked from iv to tv_name. If, for example, only tv_del is absent, the
    // lookups for iv through tv_create_time succeed, id is left at R.id.tv_del, and tv_duration
    // and tv_name are skipped.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every child is found, so a wrong root type
      // shows up as ClassCastException, not as the missing-view error.
      return new ItemRecordingListBinding((ConstraintLayout) rootView, iv, ivPlay, tvAlbumTitle,
          tvCreateTime, tvDel, tvDuration, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
