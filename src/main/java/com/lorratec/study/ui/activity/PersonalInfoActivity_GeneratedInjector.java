/*
 * Declares one method through which a component injects a PersonalInfoActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface PersonalInfoActivity_GeneratedInjector {
  void injectPersonalInfoActivity(PersonalInfoActivity personalInfoActivity);
}
