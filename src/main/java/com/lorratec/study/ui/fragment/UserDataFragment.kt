/*
 * Shows a user's sex, region and personal statement from UserInfoViewModel, which is shared with
 * the host activity. The fragment only observes userInfoLiveData, and only a Success result writes
 * to the views. The sex code is mapped to a display label, and the province and city names are
 * joined.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlavia.base.BaseFragment
import androidx.fragment.app.activityViewModels
import com.lorratec.study.databinding.FragmentUserDataBinding
import com.lorratec.study.vm.UserInfoViewModel
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserDataFragment : BaseFragment() {

    private lateinit var binding: FragmentUserDataBinding

    /**
     * activityViewModels() returns the instance owned by the host activity, so data loaded
     * elsewhere in that activity shows up here.
     */
    private val userViewModel: UserInfoViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userViewModel.userInfoLiveData.observe(viewLifecycleOwner, {
            // Loading and Error results are ignored, so the views keep whatever text they had
            // before.
            if (it is Resource.Success) {
                val userInfo = it.data
                // "1" maps to the male label and "2" to the female label; any other code shows
                // blank. For example, a sex value of "2" displays 女.
                binding.tvSex.text = when (userInfo.sex) {
                    "1" -> "男"
                    "2" -> "女"
                    else -> ""
                }
                // Joined with no separator.
                binding.tvCity.text = userInfo.provinceName + userInfo.cityName
                binding.tvContent.text = userInfo.sayWord
            }
        })
    }

    companion object {
        fun newInstance() = UserDataFragment()
    }
}
