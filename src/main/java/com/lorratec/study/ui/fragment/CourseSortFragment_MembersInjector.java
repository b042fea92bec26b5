/*
 * Fills two adapter fields of a CourseSortFragment: sortAdapter with a SortChildAdapter and
 * courseAdapter with a VideoClassAdapter. Both providers are stored at construction. injectMembers
 * queries them one after the other and passes each result to its static setter.
 */
package com.lorratec.study.ui.fragment;

import com.lorratec.study.adapter.SortChildAdapter;
import com.lorratec.study.adapter.VideoClassAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseSortFragment_MembersInjector implements MembersInjector<CourseSortFragment> {
  private final Provider<SortChildAdapter> sortAdapterProvider;

  private final Provider<VideoClassAdapter> courseAdapterProvider;

  public CourseSortFragment_MembersInjector(Provider<SortChildAdapter> sortAdapterProvider,
      Provider<VideoClassAdapter> courseAdapterProvider) {
    this.sortAdapterProvider = sortAdapterProvider;
    this.courseAdapterProvider = courseAdapterProvider;
  }

  public static MembersInjector<CourseSortFragment> create(
      Provider<SortChildAdapter> sortAdapterProvider,
      Provider<VideoClassAdapter> courseAdapterProvider) {
    return new CourseSortFragment_MembersInjector(sortAdapterProvider, courseAdapterProvider);
  }

  @Override
  public void injectMembers(CourseSortFragment instance) {
    // The sort adapter is set first. If the course provider then throws, sortAdapter stays set
    // while courseAdapter keeps its old value.
    injectSortAdapter(instance, sortAdapterProvider.get());
    injectCourseAdapter(instance, courseAdapterProvider.get());
  }

  public static void injectSortAdapter(CourseSortFragment instance, SortChildAdapter sortAdapter) {
    instance.sortAdapter = sortAdapter;
  }

  public static void injectCourseAdapter(CourseSortFragment instance,
      VideoClassAdapter courseAdapter) {
    instance.courseAdapter = courseAdapter;
  }
}
