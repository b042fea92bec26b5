/*
 * A single method accepts a StationSortDetailActivity whose members get injected.
 */
package com.lorratec.study.ui.activity;

public interface StationSortDetailActivity_GeneratedInjector {
  void injectStationSortDetailActivity(StationSortDetailActivity stationSortDetailActivity);
}
