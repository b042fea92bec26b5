/*
 * Declares one method through which a component injects a GuideActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface GuideActivity_GeneratedInjector {
  void injectGuideActivity(GuideActivity guideActivity);
}
