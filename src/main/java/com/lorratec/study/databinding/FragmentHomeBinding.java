/*
 * Keeps typed, final references to the views of the fragment_home layout so callers can use them
 * without repeated lookups. Code gets an instance either from inflate, which inflates the layout,
 * optionally adds it to a parent and then passes the root to bind, or from bind on a view that
 * already holds that layout. bind looks up all 25 child ids in a fixed order and either builds the
 * binding through the private constructor or throws, naming the first id it could not find. Once
 * built, an instance holds no other state, and every public field points at a view beneath the
 * same root.
 */
package com.lorratec.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratec.study.R;
import com.lorratec.study.view.ArcView;
import com.youth.banner.Banner;

/**
 * Every field is final and set once in the constructor, and the constructor is reached only after
 * all lookups in bind succeeded, so none of the public view fields is ever null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcView arcView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivBigVideoThumb;

  @NonNull
  public final ImageView ivFee;

  @NonNull
  public final ImageView ivWeeklyUpdate;

  @NonNull
  public final CardView layoutBig;

  @NonNull
  public final CardView layoutWeeklyUpdate;

  @NonNull
  public final RecyclerView recyclerViewBig;

  @NonNull
  public final RecyclerView recyclerViewFree;

  @NonNull
  public final RecyclerView recyclerViewGain;

  @NonNull
  public final RecyclerView recyclerViewGuess;

  @NonNull
  public final RecyclerView recyclerViewSort;

  @NonNull
  public final RecyclerView recyclerViewSubject;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBigVideoLectureName;

  @NonNull
  public final TextView tvBigVideoTitle;

  @NonNull
  public final TextView tvBigVideoWatchTimes;

  @NonNull
  public final TextView tvFreeMore;

  @NonNull
  public final TextView tvGainMore;

  @NonNull
  public final TextView tvSubjectMore;

  @NonNull
  public final TextView tvWeeklyMore;

  @NonNull
  public final TextView tvWeeklyUpdateDesc;

  @NonNull
  public final TextView tvWeeklyUpdateTeacher;

  @NonNull
  public final TextView tvWeeklyUpdateTitle;

  @NonNull
  public final TextView tvWeeklyUpdateWatchTimes;

  /**
   * Private so that bind is the only way to build an instance; it only copies the arguments into
   * fields and does no checks of its own.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ArcView arcView,
      @NonNull Banner banner, @NonNull ImageView ivBigVideoThumb, @NonNull ImageView ivFee,
      @NonNull ImageView ivWeeklyUpdate, @NonNull CardView layoutBig,
      @NonNull CardView layoutWeeklyUpdate, @NonNull RecyclerView recyclerViewBig,
      @NonNull RecyclerView recyclerViewFree, @NonNull RecyclerView recyclerViewGain,
      @NonNull RecyclerView recyclerViewGuess, @NonNull RecyclerView recyclerViewSort,
      @NonNull RecyclerView recyclerViewSubject, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBigVideoLectureName, @NonNull TextView tvBigVideoTitle,
      @NonNull TextView tvBigVideoWatchTimes, @NonNull TextView tvFreeMore,
      @NonNull TextView tvGainMore, @NonNull TextView tvSubjectMore, @NonNull TextView tvWeeklyMore,
      @NonNull TextView tvWeeklyUpdateDesc, @NonNull TextView tvWeeklyUpdateTeacher,
      @NonNull TextView tvWeeklyUpdateTitle, @NonNull TextView tvWeeklyUpdateWatchTimes) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.banner = banner;
    this.ivBigVideoThumb = ivBigVideoThumb;
    this.ivFee = ivFee;
    this.ivWeeklyUpdate = ivWeeklyUpdate;
    this.layoutBig = layoutBig;
    this.layoutWeeklyUpdate = layoutWeeklyUpdate;
    this.recyclerViewBig = recyclerViewBig;
    this.recyclerViewFree = recyclerViewFree;
    this.recyclerViewGain = recyclerViewGain;
    this.recyclerViewGuess = recyclerViewGuess;
    this.recyclerViewSort = recyclerViewSort;
    this.recyclerViewSubject = recyclerViewSubject;
    this.scrollView = scrollView;
    this.tvBigVideoLectureName = tvBigVideoLectureName;
    this.tvBigVideoTitle = tvBigVideoTitle;
    this.tvBigVideoWatchTimes = tvBigVideoWatchTimes;
    this.tvFreeMore = tvFreeMore;
    this.tvGainMore = tvGainMore;
    this.tvSubjectMore = tvSubjectMore;
    this.tvWeeklyMore = tvWeeklyMore;
    this.tvWeeklyUpdateDesc = tvWeeklyUpdateDesc;
    this.tvWeeklyUpdateTeacher = tvWeeklyUpdateTeacher;
    this.tvWeeklyUpdateTitle = tvWeeklyUpdateTitle;
    this.tvWeeklyUpdateWatchTimes = tvWeeklyUpdateWatchTimes;
  }

  /**
   * Returns the view to hand to a fragment or parent; all the child fields live beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, and the inflater then has no parent from
    // which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the layout's root, and bind would then search and cast the
    // wrong view. The parent, when given, is still passed so the root gets layout params that suit
    // it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A caller that passes true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findChildViewById searches the children of rootView, not rootView itself, and yields null
    // when no child has the id.
    missingId: {
      // Lookups run in the same order as the constructor parameters, and only the first missing
      // view is reported: if both banner and iv_fee were absent, the block exits at banner and the
      // message names banner.
      id = R.id.arcView;
      // The result type comes from the variable it is assigned to, so a view with this id but of
      // another class throws ClassCastException here rather than returning null.
      ArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_big_video_thumb;
      ImageView ivBigVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivBigVideoThumb == null) {
        break missingId;
      }

      id = R.id.iv_fee;
      ImageView ivFee = ViewBindings.findChildViewById(rootView, id);
      if (ivFee == null) {
        break missingId;
      }

      id = R.id.iv_weekly_update;
      ImageView ivWeeklyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyUpdate == null) {
        break missingId;
      }

      id = R.id.layout_big;
      CardView layoutBig = ViewBindings.findChildViewById(rootView, id);
      if (layoutBig == null) {
        break missingId;
      }

      id = R.id.layout_weekly_update;
      CardView layoutWeeklyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklyUpdate == null) {
        break missingId;
      }

      id = R.id.recycler_view_big;
      RecyclerView recyclerViewBig = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBig == null) {
        break missingId;
      }

      id = R.id.recycler_view_free;
      RecyclerView recyclerViewFree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFree == null) {
        break missingId;
      }

      id = R.id.recycler_view_gain;
      RecyclerView recyclerViewGain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGain == null) {
        break missingId;
      }

      id = R.id.recycler_view_guess;
      RecyclerView recyclerViewGuess = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGuess == null) {
        break missingId;
      }

      id = R.id.recycler_view_sort;
      RecyclerView recyclerViewSort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSort == null) {
        break missingId;
      }

      id = R.id.recycler_view_subject;
      RecyclerView recyclerViewSubject = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubject == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_big_video_lecture_name;
      TextView tvBigVideoLectureName = ViewBindings.findChildViewById(rootView, id);
      if (tvBigVideoLectureName == null) {
        break missingId;
      }

      id = R.id.tv_big_video_title;
      TextView tvBigVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_big_video_watch_times;
      TextView tvBigVideoWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvBigVideoWatchTimes == null) {
        break missingId;
      }

      id = R.id.tv_free_more;
      TextView tvFreeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMore == null) {
        break missingId;
      }

      id = R.id.tv_gain_more;
      TextView tvGainMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGainMore == null) {
        break missingId;
      }

      id = R.id.tv_subject_more;
      TextView tvSubjectMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectMore == null) {
        break missingId;
      }

      id = R.id.tv_weekly_more;
      TextView tvWeeklyMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyMore == null) {
        break missingId;
      }

      id = R.id.tv_weekly_update_desc;
      TextView tvWeeklyUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_weekly_update_teacher;
      TextView tvWeeklyUpdateTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyUpdateTeacher == null) {
        break missingId;
      }

      id = R.id.tv_weekly_update_title;
      TextView tvWeeklyUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_weekly_update_watch_times;
      TextView tvWeeklyUpdateWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyUpdateWatchTimes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException at this point.
      return new FragmentHomeBinding((ConstraintLayout) rootView, arcView, banner, ivBigVideoThumb,
          ivFee, ivWeeklyUpdate, layoutBig, layoutWeeklyUpdate, recyclerViewBig, recyclerViewFree,
          recyclerViewGain, recyclerViewGuess, recyclerViewSort, recyclerViewSubject, scrollView,
          tvBigVideoLectureName, tvBigVideoTitle, tvBigVideoWatchTimes, tvFreeMore, tvGainMore,
          tvSubjectMore, tvWeeklyMore, tvWeeklyUpdateDesc, tvWeeklyUpdateTeacher,
          tvWeeklyUpdateTitle, tvWeeklyUpdateWatchTimes);
    }
    // Reached only through a break, with id holding the failing lookup's id; getResourceName turns
    // it into the full package:type/entry name, such as one ending in id/banner when the banner
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
