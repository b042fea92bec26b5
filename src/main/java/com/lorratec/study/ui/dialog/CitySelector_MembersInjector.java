/*
 * Gives a CitySelector three adapters, province, city and country, each from its own Dagger
 * provider. injectMembers reads the providers in that fixed order and passes each value to a
 * static setter that assigns one field. Callers that already hold an adapter can call a setter
 * directly.
 */
package com.lorratec.study.ui.dialog;

import com.lorratec.study.adapter.CityAdapter;
import com.lorratec.study.adapter.CountryAdapter;
import com.lorratec.study.adapter.ProvinceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitySelector_MembersInjector implements MembersInjector<CitySelector> {
  private final Provider<ProvinceAdapter> provinceAdapterProvider;

  private final Provider<CityAdapter> cityAdapterProvider;

  private final Provider<CountryAdapter> countryAdapterProvider;

  /**
   * Stores the providers without calling them; nothing is obtained until injectMembers runs.
   */
  public CitySelector_MembersInjector(Provider<ProvinceAdapter> provinceAdapterProvider,
      Provider<CityAdapter> cityAdapterProvider, Provider<CountryAdapter> countryAdapterProvider) {
    this.provinceAdapterProvider = provinceAdapterProvider;
    this.cityAdapterProvider = cityAdapterProvider;
    this.countryAdapterProvider = countryAdapterProvider;
  }

  public static MembersInjector<CitySelector> create(
      Provider<ProvinceAdapter> provinceAdapterProvider,
      Provider<CityAdapter> cityAdapterProvider,
      Provider<CountryAdapter> countryAdapterProvider) {
    return new CitySelector_MembersInjector(provinceAdapterProvider, cityAdapterProvider, countryAdapterProvider);
  }

  /**
   * Province is set first, then city, then country. If a provider throws, the fields after it stay
   * untouched while the earlier ones keep their new values.
   */
  @Override
  public void injectMembers(CitySelector instance) {
    injectProvinceAdapter(instance, provinceAdapterProvider.get());
    injectCityAdapter(instance, cityAdapterProvider.get());
    injectCountryAdapter(instance, countryAdapterProvider.get());
  }

  public static void injectProvinceAdapter(CitySelector instance, ProvinceAdapter provinceAdapter) {
    instance.provinceAdapter = provinceAdapter;
  }

  public static void injectCityAdapter(CitySelector instance, CityAdapter cityAdapter) {
    instance.cityAdapter = cityAdapter;
  }

  public static void injectCountryAdapter(CitySelector instance, CountryAdapter countryAdapter) {
    instance.countryAdapter = countryAdapter;
  }
}
