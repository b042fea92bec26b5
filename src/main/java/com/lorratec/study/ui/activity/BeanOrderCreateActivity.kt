/*
 * Builds the bean-exchange order screen. It reads a goods id and quantity from the launching
 * intent, asks the view model to confirm the order, and renders the returned prices, goods and
 * address. Address changes, whether from the confirmed order or from the address picker, go
 * through the view model's address LiveData, which switches between a select prompt and the filled
 * fields. Submitting depends on hasPayPwd, which is set only after the user-info request succeeds.
 * A successful order creation returns RESULT_OK to the caller and closes the screen.
 */
package com.lorratec.study.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityBeanOrderCreateBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.view.PayPwdEditText
import com.lorratec.study.vm.BeanOrderCreateViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.AddressItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject

@AndroidEntryPoint
class BeanOrderCreateActivity : BaseActivity() {

    private lateinit var binding: ActivityBeanOrderCreateBinding

    private val viewModel: BeanOrderCreateViewModel by viewModels()
    /**
     * User info lives in a separate view model, and its result is used here only to set hasPayPwd
     * on the order view model.
     */
    private val userViewModel: UserViewModel by viewModels()

    @Inject lateinit var loadingDialog: LoadingDialog

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBeanOrderCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "填写订单"

        binding.layoutAddress.setOnClickListener {
            // The picker returns the chosen address as a serializable extra named address. A
            // cancelled result or a missing extra leaves the current address unchanged.
            AddressListActivity.startActivityForResult(this) { result ->
                if (result.resultCode == RESULT_OK) {
                    val address = result.data?.getSerializableExtra("address")
                    address?.let {
                        viewModel.setSelectedAddress(it as AddressItem)
                    }
                }
            }

        }

        //订单确认
        viewModel.confirmOrderLiveData.observe(this, {
            when(it) {
                is Resource.Success -> {
                    val order = it.data
                    val address = order.address
                    // The confirmed order carries an address, which is pushed through the view
                    // model so that the address observer below renders it the same way as a picked
                    // one.
                    viewModel.setSelectedAddress(address)

                    // All money fields go through getBeanPrice. For example, a goodsPrice of
                    // "12.5" is shown as "12.50 智慧豆".
                    binding.tvGoodsTotalMoney.text = getBeanPrice(order.data.goodsPrice)
                    binding.tvFees.text = getBeanPrice(order.data.freePrice)
                    binding.tvTotalMoney.text = getBeanPrice(order.data.orderPrice)
                    binding.tvTotalMoney2.text = getBeanPrice(order.data.orderPrice)

                    Glide.with(mContext)
                        .load(order.goods.goodsThumb)
                        .centerCrop()
                        .into(binding.ivGoods)
                    binding.tvGoodsName.text = order.goods.goodsName
                    binding.tvSpecPrice.text = getBeanPrice(order.data.goodsPrice)
                    binding.tvNum.text = order.goods.goodsNum
                }
                is Resource.Error -> {
                    Log.e("TAG", "onCreate: ${it.exception.message}", it.exception)
                    toast(it.exception.message ?: "商品获取失败")
                }
            }
        })

        viewModel.addressLiveData.observe(this, {
            // A null address shows only the select prompt. Otherwise the name, mobile and the
            // province, city, county and street joined without separators are shown.
            if (it == null) {
                binding.tvName.visibility = View.GONE
                binding.tvAddress.visibility = View.GONE
                binding.tvMobile.visibility = View.GONE
                binding.tvSelect.visibility = View.VISIBLE
            } else {
                binding.tvName.visibility = View.VISIBLE
                binding.tvAddress.visibility = View.VISIBLE
                binding.tvMobile.visibility = View.VISIBLE
                binding.tvSelect.visibility = View.GONE

                binding.tvName.text = it.name
                binding.tvMobile.text = it.mobile
                binding.tvAddress.text = "${it.provinceName}${it.cityName}${it.countyName}${it.address}"
            }
        })

        // -1 marks a missing extra, and both extras must be present before the order is confirmed.
        val goodsId = intent.getIntExtra("goodsId", -1)
        val goodsNum = intent.getIntExtra("goodsNum", -1)
        if (goodsId != -1 && goodsNum != -1) {
            viewModel.confirmOrder(goodsId, goodsNum)
        } else {
            toast("获取商品失败")
            // Returning here skips wiring the submit button, the create-order observer and the
            // user-info load, so the screen cannot submit.
            return
        }

        binding.tvSubmit.setOnClickListener {
            // hasPayPwd stays null until user info arrives. Null matches neither branch, so taps
            // before then do nothing.
            if (viewModel.hasPayPwd == true) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_pwd, null)
                val text = view.findViewById<PayPwdEditText>(R.id.pay)!!
                text.initStyle(R.mipmap.set_pay_pwd_dialog, 6, 0f, R.color.text_black_inactive, R.color.text_black_inactive, 20)
                val dialog = AlertDialog.Builder(mContext)
                    .setTitle("请输入支付密码")
                    .setView(view)
                    .setNegativeButton("取消", null)
                    .create()
                dialog.show()

                // The listener fires once password entry is finished. The dialog is dismissed
                // before the create request is sent with the same goods id and quantity used for
                // confirmation.
                text.setOnTextFinishListener { password ->
                    dialog.dismiss()
                    viewModel.createBeanOrder(goodsId, goodsNum, password)
                }
            } else if (viewModel.hasPayPwd == false) {
                toast("请先设置支付密码")
                // When the user comes back with RESULT_OK, user info is reloaded so that the
                // observer in initData refreshes hasPayPwd.
                AccountSecurityActivity.startActivityForResult(this) {
                    if (it.resultCode == RESULT_OK) {
                        userViewModel.getUserInfo()
                    }
                }
            }
        }
        viewModel.createOrderLiveData.observe(this, {
            when(it) {
                is Resource.Success -> {
                    toast("兑换成功")
                    // RESULT_OK tells the caller that an exchange was made.
                    setResult(RESULT_OK)
                    finish()
                }
                is Resource.Error -> toast(it.exception.message)
            }
        })

        initData()
    }

    private fun initData() {
        userViewModel.userInfoResult.observe(this, {
            // Loading shows the loading dialog. Success and every other state cancel it, and only
            // Success updates hasPayPwd.
            when(it) {
                is Resource.Success -> {
                    loadingDialog.cancel()
                    viewModel.hasPayPwd = it.data.hasPayPwd
                }
                is Resource.Loading -> loadingDialog.show(supportFragmentManager)
                else -> loadingDialog.cancel()
            }
        })
        userViewModel.getUserInfo()
    }

    /**
     * Formats the price to two decimals with at least one integer digit, so "3" becomes "3.00 智慧豆"
     * and ".5" becomes "0.50 智慧豆". A null or unparsable price throws inside the try, and the
     * result falls back to "0.00 智慧豆".
     */
    private fun getBeanPrice(price: String?): String {
        var beanPrice = "0.00"
        try {
            val df = DecimalFormat("#0.00")
            beanPrice = df.format(price!!.toDouble())
        } catch (e: Exception) {
        }
        return "$beanPrice 智慧豆"
    }
}
