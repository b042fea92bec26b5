/*
 * Declares one method through which a component injects a LecturerDetailActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface LecturerDetailActivity_GeneratedInjector {
  void injectLecturerDetailActivity(LecturerDetailActivity lecturerDetailActivity);
}
