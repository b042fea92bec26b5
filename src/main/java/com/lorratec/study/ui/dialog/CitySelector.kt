/*
 * Bottom-sheet picker that walks from province to city to county and hands all three to a
 * listener. Each list's click marks its row, stores the choice in AddressViewModel and requests
 * the next level. Results come back through three LiveData observers, which replace the matching
 * adapter's rows only on Success. The county tap reads the stored province and city from the view
 * model, reports only when both are set, then cancels the dialog. Loading starts with getProvinces
 * at the end of onViewCreated, after the observers are attached.
 */
package com.lorratec.study.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorratec.study.R
import com.lorratec.study.adapter.CityAdapter
import com.lorratec.study.adapter.CountryAdapter
import com.lorratec.study.adapter.ProvinceAdapter
import com.lorratec.study.databinding.DialogCitySelectorBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vm.AddressViewModel
import com.lorratec.study.vo.CityEntity
import com.lorratec.study.vo.CountyEntity
import com.lorratec.study.vo.ProvinceEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CitySelector : BottomSheetDialogFragment() {

    private lateinit var binding: DialogCitySelectorBinding

    interface OnCitySelectedListener {
        fun onCitySelected(province: ProvinceEntity, city: CityEntity, county: CountyEntity)
    }

    private lateinit var mContext: Context

    private var listener: OnCitySelectedListener? = null

    @Inject
    lateinit var provinceAdapter: ProvinceAdapter

    @Inject
    lateinit var cityAdapter: CityAdapter

    @Inject
    lateinit var countryAdapter: CountryAdapter

    private val addressViewModel: AddressViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the layout is inflated, because requestWindowFeature has to come before
        // content is set. The transparent window background leaves only the inflated layout
        // visible.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = it.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = DialogCitySelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so init() can size the window. onAttach runs before onViewCreated, so the field is
        // set by the time init() reads it.
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        binding.recyclerViewProvince.adapter = provinceAdapter
        binding.recyclerViewCity.adapter = cityAdapter
        binding.recyclerViewCounty.adapter = countryAdapter
        provinceAdapter.setOnItemClickListener { _, _, position ->
            val item = provinceAdapter.data[position]
            provinceAdapter.setSelectedItem(item.provinceId)
            addressViewModel.selectProvince(item)
            // The cities for this province arrive through cityResult and replace cityAdapter's
            // rows there.
            addressViewModel.getCities(item.provinceId)
        }
        cityAdapter.setOnItemClickListener { _, _, position ->
            val item = cityAdapter.data[position]
            cityAdapter.setSelectedItem(item.cityId)
            addressViewModel.selectCity(item)
            // The counties for this city arrive through countryResult, and the observer below
            // shows them.
            addressViewModel.getCountries(item.cityId)
        }
        countryAdapter.setOnItemClickListener { _, _, position ->
            val item = countryAdapter.data[position]
            countryAdapter.setSelectedItem(item.countyId)
            val province = addressViewModel.getSelectedProvince()
            val city = addressViewModel.getSelectedCity()
            // If a county is tapped before a province and a city are stored, nothing is reported
            // and the dialog stays open.
            if (province != null && city != null) {
                listener?.onCitySelected(province, city, item)
                dialog?.cancel()
            }
        }

        addressViewModel.provinceResult.observe(viewLifecycleOwner, {
            // Loading and error states are ignored, so the list keeps its previous rows until a
            // Success arrives.
            if (it is Resource.Success) {
                provinceAdapter.setNewData(it.data.toMutableList())
            }
        })
        addressViewModel.cityResult.observe(viewLifecycleOwner, {
            if (it is Resource.Success) {
                cityAdapter.setNewData(it.data.toMutableList())
            }
        })
        addressViewModel.countryResult.observe(viewLifecycleOwner, {
            if (it is Resource.Success) {
                countryAdapter.setNewData(it.data.toMutableList())
            }
        })
        // Called after all three observers are registered, so the first province result reaches
        // provinceAdapter.
        addressViewModel.getProvinces()
    }

    fun init() {
        // Leaves the window unchanged when the dialog or its window is absent.
        val window = dialog?.window ?: return
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        val params = window.attributes
        // Anchors the sheet to the bottom at full width, with its height computed by
        // DeviceUtil.dip2px for 300 using the attached context.
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = DeviceUtil.dip2px(mContext, 300f)
        window.attributes = params
    }

    fun setOnCitySelectedListener(listener: OnCitySelectedListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Attaches the listener right after show(); the committed transaction creates the view
         * later.
         */
        fun showDialog(manager: FragmentManager, listener: OnCitySelectedListener) {
            CitySelector().apply {
                show(manager, "albumSortSelector")
                setOnCitySelectedListener(listener)
            }
        }
    }
}
