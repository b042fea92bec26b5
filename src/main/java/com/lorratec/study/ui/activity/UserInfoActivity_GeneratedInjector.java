/*
 * Declares one method that takes a UserInfoActivity and injects its dependencies into it.
 */
package com.lorratec.study.ui.activity;

public interface UserInfoActivity_GeneratedInjector {
  void injectUserInfoActivity(UserInfoActivity userInfoActivity);
}
