/*
 * Declares one method through which a component injects a NotificationsActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface NotificationsActivity_GeneratedInjector {
  void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
