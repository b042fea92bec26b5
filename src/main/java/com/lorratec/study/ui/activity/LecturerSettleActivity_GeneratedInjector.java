/*
 * Declares one method through which a component injects a LecturerSettleActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface LecturerSettleActivity_GeneratedInjector {
  void injectLecturerSettleActivity(LecturerSettleActivity lecturerSettleActivity);
}
