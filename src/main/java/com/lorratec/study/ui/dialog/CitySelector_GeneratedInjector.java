/*
 * Declares injectCitySelector, the one method that receives a CitySelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface CitySelector_GeneratedInjector {
  void injectCitySelector(CitySelector citySelector);
}
