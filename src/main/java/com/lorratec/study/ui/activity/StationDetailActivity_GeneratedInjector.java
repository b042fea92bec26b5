/*
 * Declares one method that takes a StationDetailActivity for member injection.
 */
package com.lorratec.study.ui.activity;

public interface StationDetailActivity_GeneratedInjector {
  void injectStationDetailActivity(StationDetailActivity stationDetailActivity);
}
