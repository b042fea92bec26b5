/*
 * Declares the injection method an implementer provides for StationActivity instances.
 */
package com.lorratec.study.ui.activity;

public interface StationActivity_GeneratedInjector {
  void injectStationActivity(StationActivity stationActivity);
}
