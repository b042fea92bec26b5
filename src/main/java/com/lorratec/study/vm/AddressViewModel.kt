/*
 * Bridges CommonRepository flows into LiveData for address screens. The province, city and county
 * lists and the saved address list are loaded by launching a coroutine in viewModelScope, and
 * every Resource the flow emits is pushed into the matching LiveData. The UI must store a
 * province, city and county with the select methods before calling addAddress or editAddress,
 * because both read those three values at call time. Add and edit results share
 * editResultLiveData, and delete results go to delResult.
 */
package com.lorratec.study.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.AddressItem
import com.lorratec.study.vo.CityEntity
import com.lorratec.study.vo.CountyEntity
import com.lorratec.study.vo.ProvinceEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class AddressViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _provinceResult = MutableLiveData<Resource<List<ProvinceEntity>>>()
    val provinceResult: LiveData<Resource<List<ProvinceEntity>>> = _provinceResult

    private val _cityResult = MutableLiveData<Resource<List<CityEntity>>>()
    val cityResult: LiveData<Resource<List<CityEntity>>> = _cityResult

    /**
     * Holds the county lists emitted by getCountries, one Resource per emission.
     */
    private val _countryResult = MutableLiveData<Resource<List<CountyEntity>>>()
    val countryResult: LiveData<Resource<List<CountyEntity>>> = _countryResult

    private val _addressListLiveData = MutableLiveData<Resource<List<AddressItem>>>()
    val addressListLiveData: LiveData<Resource<List<AddressItem>>> = _addressListLiveData

    private val _editResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val editResultLiveData: LiveData<Resource<Body<*>>> = _editResultLiveData

    /**
     * The three selections are private and never cleared here. They change only when a select
     * method is called again, and only province and city have getters.
     */
    private val _selectedProvince = MutableLiveData<ProvinceEntity>()
    private val _selectedCity = MutableLiveData<CityEntity>()
    private val _selectedCounty = MutableLiveData<CountyEntity>()

    private val _delResult = MutableLiveData<Resource<Body<*>>>()
    val delResult: LiveData<Resource<Body<*>>> = _delResult

    fun selectProvince(province: ProvinceEntity) {
        _selectedProvince.value = province
    }

    fun selectCity(city: CityEntity) {
        _selectedCity.value = city
    }

    fun selectCountry(county: CountyEntity) {
        _selectedCounty.value = county
    }

    fun getSelectedProvince(): ProvinceEntity? {
        return _selectedProvince.value
    }

    fun getSelectedCity(): CityEntity? {
        return _selectedCity.value
    }

    /**
     * Each call starts a new coroutine without cancelling earlier ones. If two loads overlap, the
     * LiveData keeps whichever emission arrived last. Assigning value directly is allowed because
     * viewModelScope runs on the main dispatcher.
     */
    fun getProvinces() {
        viewModelScope.launch {
            commonRepository.getProvinces().collect {
                _provinceResult.value = it
            }
        }
    }

    fun getCities(provinceId: String) {
        viewModelScope.launch {
            commonRepository.getCities(provinceId).collect {
                _cityResult.value = it
            }
        }
    }

    fun getCountries(cityId: String) {
        viewModelScope.launch {
            commonRepository.getCountries(cityId).collect {
                _countryResult.value = it
            }
        }
    }

    fun getAddressList() {
        viewModelScope.launch {
            commonRepository.getAddressList().collect {
                _addressListLiveData.value = it
            }
        }
    }

    /**
     * Shows a short toast through HMApplication.context instead of a view, so the ViewModel can
     * report errors without holding an Activity.
     */
    fun toast(text: String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }


    fun editAddress(
        addressId: Int,
        name: String,
        mobile: String,
        address: String,
        isDefault: Boolean
    ) {
        val province = _selectedProvince.value
        val city = _selectedCity.value
        val county = _selectedCounty.value
        // Guard shared with addAddress. For example, if a province and a city are selected but no
        // county, a toast is shown, no request is sent and editResultLiveData does not change.
        if (province == null || city == null || county == null) {
            toast("请选择地区")
            return
        }
        viewModelScope.launch {
            // The repository receives only the ids of the selected entities. isDefault is sent as
            // the integer 1 for true and 0 for false.
            commonRepository.editAddress(
                addressId,
                name,
                mobile,
                province.provinceId,
                city.cityId,
                county.countyId,
                address,
                if (isDefault) 1 else 0
            ).collect {
                _editResultLiveData.value = it
            }
        }
    }


    fun addAddress(name: String, mobile: String, address: String, isDefault: Boolean) {
        val province = _selectedProvince.value
        val city = _selectedCity.value
        val county = _selectedCounty.value
        if (province == null || city == null || county == null) {
            toast("请选择地区")
            return
        }
        viewModelScope.launch {
            commonRepository.addAddress(
                name,
                mobile,
                province.provinceId,
                city.cityId,
                county.countyId,
                address,
                if (isDefault) 1 else 0
            ).collect {
                // Writes to the same LiveData as editAddress, so an observer cannot tell from the
                // value alone whether it came from an add or an edit.
                _editResultLiveData.value = it
            }
        }
    }

    /**
     * Unlike add and edit, delete sends the id with no selection check.
     */
    fun delAddress(id: Int) {
        viewModelScope.launch {
            commonRepository.delAddress(id).collect {
                _delResult.value = it
            }
        }
    }

}
