/*
 * Shows the wallet screen: a header with the user's avatar, name, balance and bean count, and a
 * three-column grid of menu entries that each open another activity. The grid is filled once by
 * initSort, and a tap looks up the tapped entry's id in the TYPE_ constants to choose which
 * activity to start. The header comes from UserViewModel: onCreate registers an observer on
 * userInfoResult before calling getUserInfo, so the result is delivered to that observer.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.adapter.WalletSortAdapter
import com.lorratec.study.databinding.ActivityWalletBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.GridSpacingItemDecoration
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.lorratec.study.vo.UserInfo
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 我的钱包
 */
@AndroidEntryPoint
class WalletActivity : BaseActivity() {
    private lateinit var binding: ActivityWalletBinding
    /**
     * Scoped to this activity, so the observer in onCreate and the fetch at its end use the same
     * instance.
     */
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Hilt injects this during super.onCreate, so it is usable from the following lines of
     * onCreate onward.
     */
    @Inject
    lateinit var adapter: WalletSortAdapter

    /**
     * Each value is both the id given to an ImageTextMenu in initSort and the key the click
     * handler switches on, so the values must stay distinct. Display order comes from initSort,
     * not from these numbers.
     */
    companion object {
        const val TYPE_MONEY_RECORDS = 3
        const val TYPE_BEAN_RECORDS = 5
        const val TYPE_RECHARGE = 6
        const val TYPE_FINANCE_CENTER = 1
        const val TYPE_WITHDRAW = 2
        const val TYPE_STUDENT = 0
        const val TYPE_INVITE_CODE = 4
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WalletActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "我的钱包"
        // The span count 3 must match the GridLayoutManager's span count below, and 16dp is
        // converted to pixels for the current screen density.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, DeviceUtil.dip2px(mContext, 16f), true)
        )
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        binding.recyclerView.adapter = adapter
        // The position is mapped to a menu id through the adapter's current data. For example,
        // position 2 holds TYPE_WITHDRAW in initSort's order, so it opens WithdrawActivity. Ids
        // that are not listed fall to the empty else branch and do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.data[position].id) {
                TYPE_MONEY_RECORDS -> MoneyRecordsActivity.startActivity(mContext)
                TYPE_BEAN_RECORDS -> BeanRecordsActivity.startActivity(mContext)
                TYPE_RECHARGE -> RechargeActivity.startActivity(mContext)
                TYPE_FINANCE_CENTER -> FinanceCenterActivity.startActivity(mContext)
                TYPE_WITHDRAW -> WithdrawActivity.startActivity(mContext)
                TYPE_STUDENT -> StudentActivity.startActivity(mContext)
                TYPE_INVITE_CODE -> InviteActivity.startActivity(mContext)
                else -> {}
            }
        }
        initSort()
        // The observer is tied to this activity's lifecycle. Only Success and ApiError are
        // handled, and every other Resource state is ignored.
        userViewModel.userInfoResult.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val data: UserInfo = it.data
                    Glide.with(mContext)
                        .load(data.thumb)
                        .placeholder(R.mipmap.ic_logo)
                        .into(binding.ivAvatar)
                    binding.tvNickname.text = data.username
                    binding.tvBalance.text = "余额：${data.money}"
                    binding.tvBean.text = "智慧豆：${data.integral}"
                }

                is Resource.ApiError -> {
                    // Only API error code 1 gets a response here; any other code is silently
                    // dropped.
                    if (it.code == 1) {
                        val dialog = AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("您的账号已在其他设备登录，请重新登录。")
                            .setPositiveButton("去登录") { _, _ ->
                                userViewModel.deleteUser()
                                LoginGuideActivity.startActivity(mContext)
                                ActivityCollector.finishAll()
                            }.create()
                        // With both outside-touch and back cancellation off, the button is the
                        // only way out of the dialog. It clears the stored user, opens the login
                        // guide and finishes the activities tracked by ActivityCollector.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                }

                else -> {}
            }
        }
        // Runs on every onCreate, so recreating the activity, for example on rotation, requests
        // the user info again.
        userViewModel.getUserInfo()
    }

    /**
     * The list order is the grid order. With three columns, row one holds student, finance and
     * withdraw; row two holds money records, invite code and bean records; and recharge sits alone
     * on row three. setNewData replaces whatever the adapter held before.
     */
    private fun initSort() {
        val list = mutableListOf<ImageTextMenu>()
        list.add(ImageTextMenu(TYPE_STUDENT, "学员中心", R.mipmap.ic_wallet_student))
        list.add(ImageTextMenu(TYPE_FINANCE_CENTER, "财务中心", R.mipmap.ic_wallet_finance_center))
        list.add(ImageTextMenu(TYPE_WITHDRAW, "我要提现", R.mipmap.ic_wallet_withdraw))
        list.add(ImageTextMenu(TYPE_MONEY_RECORDS, "资金明细", R.mipmap.ic_wallet_money_records))
        list.add(ImageTextMenu(TYPE_INVITE_CODE, "邀请码", R.mipmap.ic_wallet_invite_code))
        list.add(ImageTextMenu(TYPE_BEAN_RECORDS, "智慧豆明细", R.mipmap.ic_wallet_bean_records))
        list.add(ImageTextMenu(TYPE_RECHARGE, "充值", R.mipmap.ic_wallet_recharge))
        adapter.setNewData(list)
    }
}
