/*
 * Declares injectCountryCodeSelector, the one method that receives a CountryCodeSelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface CountryCodeSelector_GeneratedInjector {
  void injectCountryCodeSelector(CountryCodeSelector countryCodeSelector);
}
