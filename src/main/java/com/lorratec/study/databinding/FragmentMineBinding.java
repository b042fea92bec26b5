/*
 * Holds direct references to the views of R.layout.fragment_mine, so callers can use each one
 * without doing their own ID lookups. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind goes through a fixed list of IDs, fetches each child and checks that
 * it is present, then passes all of them to the private constructor. The result is either a
 * binding whose every field is non-null, or an exception that names the first missing ID. All
 * fields are final, so a binding stays tied to the one tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratec.study.R;

/**
 * 我的
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is resolved once in bind and never reassigned. Callers can
   * change the view's state but cannot replace the view.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAddCount;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutIntegral;

  @NonNull
  public final LinearLayout layoutRewardMoney;

  /**
   * The only CardView among the bound views. Its declared type must match the view class in the
   * layout, because a mismatch shows up inside bind as a ClassCastException rather than as a
   * missing-view error.
   */
  @NonNull
  public final CardView layoutStatistics;

  @NonNull
  public final LinearLayout layoutSuggest;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayout layoutUserRelationship;

  @NonNull
  public final TextView tvAddCount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvBean;

  @NonNull
  public final TextView tvBeanFinish;

  @NonNull
  public final TextView tvBeanWaitReceive;

  @NonNull
  public final TextView tvBeanWaitSend;

  @NonNull
  public final TextView tvBoughtClass;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvFriendsCount;

  @NonNull
  public final TextView tvGroupBuy;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteSubtitle;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvRecordVoice;

  @NonNull
  public final TextView tvRewardMoney;

  @NonNull
  public final TextView tvShopFinish;

  @NonNull
  public final TextView tvShopService;

  @NonNull
  public final TextView tvShopWaitReceive;

  @NonNull
  public final TextView tvShopWaitSend;

  @NonNull
  public final TextView tvStudent;

  @NonNull
  public final TextView tvStudentUpgrade;

  @NonNull
  public final TextView tvTeacherList;

  @NonNull
  public final TextView tvTeacherSettle;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserLevelName;

  @NonNull
  public final TextView tvVipOrder;

  @NonNull
  public final TextView tvVipUpgrade;

  @NonNull
  public final TextView tvVipUpgradeTop;

  @NonNull
  public final TextView tvVipsNum;

  @NonNull
  public final TextView tvWallet;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivInvite,
      @NonNull ImageView ivNotifications, @NonNull ImageView ivScan, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSignIn, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutAddCount, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutIntegral, @NonNull LinearLayout layoutRewardMoney,
      @NonNull CardView layoutStatistics, @NonNull LinearLayout layoutSuggest,
      @NonNull LinearLayout layoutUserInfo, @NonNull LinearLayout layoutUserRelationship,
      @NonNull TextView tvAddCount, @NonNull TextView tvAddress, @NonNull TextView tvAlbum,
      @NonNull TextView tvBean, @NonNull TextView tvBeanFinish,
      @NonNull TextView tvBeanWaitReceive, @NonNull TextView tvBeanWaitSend,
      @NonNull TextView tvBoughtClass, @NonNull TextView tvCache, @NonNull TextView tvCode,
      @NonNull TextView tvCollect, @NonNull TextView tvFriendsCount, @NonNull TextView tvGroupBuy,
      @NonNull TextView tvIntegral, @NonNull TextView tvInvite,
      @NonNull TextView tvInviteSubtitle, @NonNull TextView tvInviteTitle,
      @NonNull TextView tvLastTime, @NonNull TextView tvLevelName, @NonNull TextView tvNickname,
      @NonNull TextView tvProgram, @NonNull TextView tvRecordVoice,
      @NonNull TextView tvRewardMoney, @NonNull TextView tvShopFinish,
      @NonNull TextView tvShopService, @NonNull TextView tvShopWaitReceive,
      @NonNull TextView tvShopWaitSend, @NonNull TextView tvStudent,
      @NonNull TextView tvStudentUpgrade, @NonNull TextView tvTeacherList,
      @NonNull TextView tvTeacherSettle, @NonNull TextView tvUserInfo,
      @NonNull TextView tvUserLevelName, @NonNull TextView tvVipOrder,
      @NonNull TextView tvVipUpgrade, @NonNull TextView tvVipUpgradeTop,
      @NonNull TextView tvVipsNum, @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivInvite = ivInvite;
    this.ivNotifications = ivNotifications;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivSignIn = ivSignIn;
    this.layoutAbout = layoutAbout;
    this.layoutAddCount = layoutAddCount;
    this.layoutCode = layoutCode;
    this.layoutIntegral = layoutIntegral;
    this.layoutRewardMoney = layoutRewardMoney;
    this.layoutStatistics = layoutStatistics;
    this.layoutSuggest = layoutSuggest;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserRelationship = layoutUserRelationship;
    this.tvAddCount = tvAddCount;
    this.tvAddress = tvAddress;
    this.tvAlbum = tvAlbum;
    this.tvBean = tvBean;
    this.tvBeanFinish = tvBeanFinish;
    this.tvBeanWaitReceive = tvBeanWaitReceive;
    this.tvBeanWaitSend = tvBeanWaitSend;
    this.tvBoughtClass = tvBoughtClass;
    this.tvCache = tvCache;
    this.tvCode = tvCode;
    this.tvCollect = tvCollect;
    this.tvFriendsCount = tvFriendsCount;
    this.tvGroupBuy = tvGroupBuy;
    this.tvIntegral = tvIntegral;
    this.tvInvite = tvInvite;
    this.tvInviteSubtitle = tvInviteSubtitle;
    this.tvInviteTitle = tvInviteTitle;
    this.tvLastTime = tvLastTime;
    this.tvLevelName = tvLevelName;
    this.tvNickname = tvNickname;
    this.tvProgram = tvProgram;
    this.tvRecordVoice = tvRecordVoice;
    this.tvRewardMoney = tvRewardMoney;
    this.tvShopFinish = tvShopFinish;
    this.tvShopService = tvShopService;
    this.tvShopWaitReceive = tvShopWaitReceive;
    this.tvShopWaitSend = tvShopWaitSend;
    this.tvStudent = tvStudent;
    this.tvStudentUpgrade = tvStudentUpgrade;
    this.tvTeacherList = tvTeacherList;
    this.tvTeacherSettle = tvTeacherSettle;
    this.tvUserInfo = tvUserInfo;
    this.tvUserLevelName = tvUserLevelName;
    this.tvVipOrder = tvVipOrder;
    this.tvVipUpgrade = tvVipUpgrade;
    this.tvVipUpgradeTop = tvVipUpgradeTop;
    this.tvVipsNum = tvVipsNum;
    this.tvWallet = tvWallet;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For when there is no container yet: the root is inflated without a parent, so it gets no
   * layout params from one and is not attached anywhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Giving it the parent still lets it build layout
    // params that fit that container, and attachment is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // bind searches downward from the root, so adding the root to the parent first does not
      // change which views it finds.
      parent.addView(root);
    }
    // The same checks run whether or not the tree was attached, so a layout that lacks any
    // required ID fails here too.
    return bind(root);
  }

  /**
   * Turns a root that was inflated elsewhere into a binding. The root must be this layout's
   * LinearLayout; it is cast only at the end, after every child has been found.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives all failures one exit. Each absent view breaks out of it, which
    // skips the constructor call and falls through to the error path below. id is overwritten
    // before each lookup, so at that point it holds the ID that was being searched when the break
    // happened.
    missingId: {
      // Checks run in this fixed order and stop at the first miss, so one call reports only one
      // missing ID even if several are absent. If both header and tv_wallet are absent, the
      // message names header.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic lookup returns the view already typed as the local's declared class, so this
      // assignment needs no explicit cast.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_notifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sign_in;
      ImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      // The layout_ IDs from here on are containers. Like the text and image views they are
      // required: removing one from the XML makes bind throw rather than leave a null field.
      id = R.id.layout_about;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_add_count;
      LinearLayout layoutAddCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCount == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_integral;
      LinearLayout layoutIntegral = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntegral == null) {
        break missingId;
      }

      id = R.id.layout_reward_money;
      LinearLayout layoutRewardMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardMoney == null) {
        break missingId;
      }

      id = R.id.layout_statistics;
      // If the view with this ID in the layout is some other class, the implicit cast from the
      // generic lookup fails at this assignment with ClassCastException, before the null check
      // runs.
      CardView layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }

      id = R.id.layout_suggest;
      LinearLayout layoutSuggest = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggest == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_relationship;
      LinearLayout layoutUserRelationship = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserRelationship == null) {
        break missingId;
      }

      // The remaining lookups are all TextViews. A view of a class outside TextView and its
      // subclasses fails here with ClassCastException; a subclass is accepted.
      id = R.id.tv_add_count;
      TextView tvAddCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCount == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_bean;
      TextView tvBean = ViewBindings.findChildViewById(rootView, id);
      if (tvBean == null) {
        break missingId;
      }

      id = R.id.tv_bean_finish;
      TextView tvBeanFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanFinish == null) {
        break missingId;
      }

      id = R.id.tv_bean_wait_receive;
      TextView tvBeanWaitReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanWaitReceive == null) {
        break missingId;
      }

      id = R.id.tv_bean_wait_send;
      TextView tvBeanWaitSend = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanWaitSend == null) {
        break missingId;
      }

      id = R.id.tv_bought_class;
      TextView tvBoughtClass = ViewBindings.findChildViewById(rootView, id);
      if (tvBoughtClass == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_friends_count;
      TextView tvFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsCount == null) {
        break missingId;
      }

      id = R.id.tv_group_buy;
      TextView tvGroupBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBuy == null) {
        break missingId;
      }

      // Each step below follows the same pattern. Adding a view takes one more store-ID, lookup
      // and null-check step, a matching field, and a constructor parameter in the matching
      // position.
      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_invite_subtitle;
      TextView tvInviteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      // Text views are only located here, and nothing in this class sets their text, so on return
      // they show whatever the inflated XML gave them.
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_program;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tv_record_voice;
      TextView tvRecordVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordVoice == null) {
        break missingId;
      }

      id = R.id.tv_reward_money;
      TextView tvRewardMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMoney == null) {
        break missingId;
      }

      id = R.id.tv_shop_finish;
      TextView tvShopFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvShopFinish == null) {
        break missingId;
      }

      id = R.id.tv_shop_service;
      TextView tvShopService = ViewBindings.findChildViewById(rootView, id);
      if (tvShopService == null) {
        break missingId;
      }

      id = R.id.tv_shop_wait_receive;
      TextView tvShopWaitReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvShopWaitReceive == null) {
        break missingId;
      }

      id = R.id.tv_shop_wait_send;
      TextView tvShopWaitSend = ViewBindings.findChildViewById(rootView, id);
      if (tvShopWaitSend == null) {
        break missingId;
      }

      id = R.id.tv_student;
      TextView tvStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudent == null) {
        break missingId;
      }

      id = R.id.tv_student_upgrade;
      TextView tvStudentUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_teacher_list;
      TextView tvTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherList == null) {
        break missingId;
      }

      id = R.id.tv_teacher_settle;
      TextView tvTeacherSettle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherSettle == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_level_name;
      TextView tvUserLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevelName == null) {
        break missingId;
      }

      id = R.id.tv_vip_order;
      TextView tvVipOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOrder == null) {
        break missingId;
      }

      id = R.id.tv_vip_upgrade;
      TextView tvVipUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_vip_upgrade_top;
      TextView tvVipUpgradeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUpgradeTop == null) {
        break missingId;
      }

      id = R.id.tv_vips_num;
      TextView tvVipsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVipsNum == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found.
      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root that is a view group of
      // another class, with every ID present, throws ClassCastException here; a missing child is
      // reported first by the NullPointerException below.
      return new FragmentMineBinding((LinearLayout) rootView, header, ivAvatar, ivInvite,
          ivNotifications, ivScan, ivSetting, ivSignIn, layoutAbout, layoutAddCount, layoutCode,
          layoutIntegral, layoutRewardMoney, layoutStatistics, layoutSuggest, layoutUserInfo,
          layoutUserRelationship, tvAddCount, tvAddress, tvAlbum, tvBean, tvBeanFinish,
          tvBeanWaitReceive, tvBeanWaitSend, tvBoughtClass, tvCache, tvCode, tvCollect,
          tvFriendsCount, tvGroupBuy, tvIntegral, tvInvite, tvInviteSubtitle, tvInviteTitle,
          tvLastTime, tvLevelName, tvNickname, tvProgram, tvRecordVoice, tvRewardMoney,
          tvShopFinish, tvShopService, tvShopWaitReceive, tvShopWaitSend, tvStudent,
          tvStudentUpgrade, tvTeacherList, tvTeacherSettle, tvUserInfo, tvUserLevelName,
          tvVipOrder, tvVipUpgrade, tvVipUpgradeTop, tvVipsNum, tvWallet);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message
    // points at the XML entry. If these resources do not know the ID, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so every caller of bind and of both inflate
    // overloads gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
