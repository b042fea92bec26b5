/*
 * Shows a form that either edits an existing address or creates a new one, depending on whether a
 * serialized AddressItem arrives under the "address" extra. The chosen region lives in
 * AddressViewModel, set through selectProvince, selectCity and selectCountry, because neither
 * submit call takes region arguments. Saving goes through editAddress or addAddress, and the
 * outcome comes back on editResultLiveData, which finishes the screen on success.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivityAddressEditBinding
import com.lorratec.study.ui.dialog.CitySelector
import com.lorratec.study.vm.AddressViewModel
import com.lorratec.study.vo.AddressItem
import com.lorratec.study.vo.CityEntity
import com.lorratec.study.vo.CountyEntity
import com.lorratec.study.vo.ProvinceEntity
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddressEditActivity : BaseActivity() {

    lateinit var binding: ActivityAddressEditBinding

    private val viewModel: AddressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = "编辑收货地址"
        binding.tvCity.setOnClickListener {
            CitySelector.showDialog(
                supportFragmentManager,
                object : CitySelector.OnCitySelectedListener {
                    override fun onCitySelected(
                        province: ProvinceEntity,
                        city: CityEntity,
                        county: CountyEntity
                    ) {
                        // The submit calls read the region from the view model, so these three
                        // calls must run before submit. The text view only shows the names joined
                        // together.
                        viewModel.selectProvince(province)
                        viewModel.selectCity(city)
                        viewModel.selectCountry(county)
                        binding.tvCity.text =
                            "${province.provinceName}${city.cityName}${county.countyName}"
                    }
                }
            )
        }
        // The nullable cast sends a missing extra to the add branch, but an extra of any other
        // type throws ClassCastException.
        val address = intent.getSerializableExtra("address") as AddressItem?
        if (address != null) {
            binding.etName.setText(address.name)
            binding.tvCity.text =
                "${address.provinceName}${address.cityName}${address.countyName}"
            binding.etAddress.setText(address.address)
            binding.etMobile.setText(address.mobile)
            // Only isDef == 1 checks the box, and any other number leaves it unchecked.
            binding.cbDefault.isChecked = address.isDef == 1
            // The lambda captures this address, so every save from this screen edits the same id.
            binding.tvSubmit.setOnClickListener {
                viewModel.editAddress(
                    address.id,
                    binding.etName.text.toString(),
                    binding.etMobile.text.toString(),
                    binding.etAddress.text.toString(),
                    binding.cbDefault.isChecked
                )
            }
            // Seeds the view model with the stored region so a save without reopening the selector
            // keeps the original ids. A later pick in the dialog overwrites them.
            viewModel.selectProvince(
                ProvinceEntity(
                    address.provinceId,
                    address.provinceName
                )
            )
            viewModel.selectCity(
                CityEntity(
                    address.cityId,
                    address.cityName
                )
            )
            viewModel.selectCountry(
                CountyEntity(
                    address.countyId,
                    address.countyName
                )
            )
        } else {
            binding.tvSubmit.setOnClickListener {
                viewModel.addAddress(
                    binding.etName.text.toString(),
                    binding.etMobile.text.toString(),
                    binding.etAddress.text.toString(),
                    binding.cbDefault.isChecked
                )
            }
        }
        // Both branches share this observer. Any Resource state other than Success or Error is
        // ignored.
        viewModel.editResultLiveData.observe(this) {
            if (it is Resource.Success) {
                toast("保存成功")
                // On Error the screen stays open, so the user can submit again.
                setResult(Activity.RESULT_OK)
                finish()
            } else if (it is Resource.Error) {
                toast("保存失败")
            }
        }
    }
}
