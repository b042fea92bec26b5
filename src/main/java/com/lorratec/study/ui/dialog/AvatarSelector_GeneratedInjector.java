/*
 * Declares injectAvatarSelector, the one method that receives an AvatarSelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface AvatarSelector_GeneratedInjector {
  void injectAvatarSelector(AvatarSelector avatarSelector);
}
