/*
 * Declares one method through which a component injects a LecturerListActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface LecturerListActivity_GeneratedInjector {
  void injectLecturerListActivity(LecturerListActivity lecturerListActivity);
}
