/*
 * Hosts StationFragment as a child screen and gates the record button behind the user's
 * identity-verification result. The "show" flag that newInstance puts in the arguments decides in
 * onActivityCreated whether the toolbar gets back navigation. A click on tvRecord only calls
 * userViewModel.checkAuth(); the answer arrives through the LiveData observed in initData. That
 * observer shows loadingDialog while loading, then branches on the returned status or toasts the
 * error. The binding must be set in onCreateView before onActivityCreated and toggleFragment use
 * it.
 */
package com.lorratec.study.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lorratec.study.databinding.FragmentStationTabBinding
import com.lorratec.study.ui.activity.AuthActivity
import com.lorratec.study.ui.activity.RecordVoiceActivity
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.BaseFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StationTabFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; onActivityCreated and toggleFragment read it, so they rely on the
     * view having been created first.
     */
    private lateinit var binding: FragmentStationTabBinding

    /**
     * Hilt-injected; shown while the auth check is loading and cancelled on both success and
     * error.
     */
    @Inject
    lateinit var loadingDialog: LoadingDialog

    /**
     * Scoped to this fragment through viewModels(), so the auth LiveData outlives view recreation
     * for as long as the fragment lives.
     */
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStationTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(activity, true)

        // Only an explicit true enables back navigation; missing arguments or false remove the
        // icon. newInstance defaults the flag to true.
        if (arguments?.getBoolean("show") == true) {
            binding.toolbar.setNavigationOnClickListener {
                activity?.finish()
            }
        } else {
            binding.toolbar.navigationIcon = null
        }

        // Adds StationFragment on the first call, or reveals the existing one, in the child
        // container.
        toggleFragment(StationFragment::class.java)

        // The click only starts the check; the result is handled by the observer registered in
        // initData.
        binding.tvRecord.setOnClickListener {
            userViewModel.checkAuth()
        }
        initData()
    }

    /**
     * 身份是否认证过
     */
    private fun initData() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        userViewModel.getAuthResultLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> loadingDialog.show(childFragmentManager)
                is Resource.Success -> {
                    loadingDialog.cancel()
                    // Status -1 and 2 both offer to open AuthActivity, 0 shows a review-pending
                    // notice, and 1 opens RecordVoiceActivity. Any other value only closes the
                    // loading dialog.
                    when (it.data.status) {
                        -1 -> AlertDialog.Builder(mContext)
                            .setMessage("您还没有进行身份认证，\n请先进行认证")
                            .setPositiveButton("认证") { dialog, which ->
                                AuthActivity.startActivity(mContext)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                        0 -> AlertDialog.Builder(mContext)
                            .setMessage("身份认证审核中")
                            .setPositiveButton("确定", null)
                            .show()
                        1 -> startActivity(Intent(mContext, RecordVoiceActivity::class.java))
                        2 -> AlertDialog.Builder(mContext)
                            .setMessage("您的身份认证未通过，\n请重新认证")
                            .setPositiveButton("认证") { dialog, which ->
                                AuthActivity.startActivity(mContext)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    }
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(it.exception.message)
                }
            }
        }
    }

    /**
     * Shows the fragment of class c and hides every other child fragment in one transaction. An
     * instance already registered under the class name is reused.
     */
    private fun toggleFragment(c: Class<out Fragment>) {
        val fm = childFragmentManager
        // Using the class name as the tag lets repeated calls with the same class find the same
        // instance instead of adding a duplicate.
        val tag = c.name
        val transaction = fm.beginTransaction()
        var fragment = fm.findFragmentByTag(tag)
        if (fragment == null) {
            try {
                // Reflection requires c to have a public no-argument constructor.
                fragment = c.newInstance()
                transaction.add(binding.fragmentContainerView.id, fragment, tag)
            } catch (e: java.lang.Exception) {
            }
        }
        // hide all fragment
        for (f in fm.fragments) {
            if (f != null && f != fragment) {
                transaction.hide(f)
            }
        }
        // show fragment
        transaction.show(fragment!!)
        // Allows the commit even after the state has been saved, at the cost that the change may
        // be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        /**
         * @param showIcon 是否显示返回按钮
         */
        fun newInstance(showIcon: Boolean = true): StationTabFragment {
            val fragment = StationTabFragment()
            val bundle = Bundle()
            // Stored in the arguments so the flag survives recreation of the fragment by the
            // system.
            bundle.putBoolean("show", showIcon)
            fragment.arguments = bundle
            return fragment
        }
    }
}
