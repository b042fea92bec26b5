/*
 * Builds the order confirmation screen, creates the order and takes payment, either for one
 * product spec and quantity or for a list of cart items. onCreate reads the launch extras, asks
 * the view model for a confirmation and wires the submit button; initData then registers the
 * observers that render prices, goods and address and react to each step. A created order either
 * finishes at once (balance) or is passed to pay, whose WeChat or Alipay result closes the screen
 * with RESULT_OK on success. The submit handlers and the create-order observer share
 * submittedPayType. The user-info observer fills viewModel.hasPayPwd, which decides whether a
 * balance payment can ask for a password.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.lorratec.study.R
import com.lorratec.study.adapter.ConfirmOrderGoodsAdapter
import com.lorratec.study.databinding.ActivityOrderCreateBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.view.PayPwdEditText
import com.lorratec.study.vm.OrderCreateViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.AddressItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.tencent.mm.opensdk.modelbase.BaseResp
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Hilt generates Hilt_OrderCreateActivity as a subclass of BaseActivity, and this class extends
 * it, so injection happens in the inherited onCreate before the body below runs.
 */
@AndroidEntryPoint(BaseActivity::class)
class OrderCreateActivity : Hilt_OrderCreateActivity() {

    private val viewModel: OrderCreateViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    private lateinit var binding: ActivityOrderCreateBinding

    /**
     * Pay type captured at the moment an order is submitted; the create-order observer reads it so
     * that switching the selection while the request is in flight does not change how its result
     * is handled. It stays null until the first submit.
     */
    private var submittedPayType: OrderCreateViewModel.PayType? = null

    /**
     * One dialog shared by the WeChat, Alipay and user-info observers; each shows it on Loading
     * and cancels it on a final state.
     */
    @Inject
    lateinit var loadingDialog: LoadingDialog

    @Inject
    lateinit var mAdapter: ConfirmOrderGoodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvTitle.text = "填写订单"

        // The only place the three check icons are redrawn; exactly one is checked per pay type,
        // and a null value returns early, leaving the icons as they were.
        viewModel.payTypeLiveData.observe(this@OrderCreateActivity) {
            when (it ?: return@observe) {
                OrderCreateViewModel.PayType.ALIPAY -> {
                    binding.ivAlipay.setImageResource(R.mipmap.ic_checked_red)
                    binding.ivWxpay.setImageResource(R.mipmap.ic_unchecked_red)
                    binding.ivBalancePay.setImageResource(R.mipmap.ic_unchecked_red)
                }

                OrderCreateViewModel.PayType.WXPAY -> {
                    binding.ivAlipay.setImageResource(R.mipmap.ic_unchecked_red)
                    binding.ivWxpay.setImageResource(R.mipmap.ic_checked_red)
                    binding.ivBalancePay.setImageResource(R.mipmap.ic_unchecked_red)
                }

                OrderCreateViewModel.PayType.BALANCE -> {
                    binding.ivAlipay.setImageResource(R.mipmap.ic_unchecked_red)
                    binding.ivWxpay.setImageResource(R.mipmap.ic_unchecked_red)
                    binding.ivBalancePay.setImageResource(R.mipmap.ic_checked_red)
                }
            }
        }

        binding.recyclerView.adapter = mAdapter

        // These listeners only set the view model's selection; the icons change through the
        // payTypeLiveData observer above.
        binding.layoutWxpay.setOnClickListener {
            viewModel.payType = OrderCreateViewModel.PayType.WXPAY
        }
        binding.layoutAlipay.setOnClickListener {
            viewModel.payType = OrderCreateViewModel.PayType.ALIPAY
        }
        binding.layoutBalancePay.setOnClickListener {
            viewModel.payType = OrderCreateViewModel.PayType.BALANCE
        }
        binding.layoutAddress.setOnClickListener {
            // A cancelled picker, a non-OK result or a missing address extra leaves the current
            // address untouched.
            AddressListActivity.startActivityForResult(this) { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val address = activityResult.data?.getSerializableExtra("address") as AddressItem?
                    address?.let { viewModel.setSelectedAddress(it) }
                }
            }
        }

        // Selects the cart flow or the single-item flow. Both call confirmOrder and createOrder
        // with the same argument shape: (specId, num, null) or (null, null, cart JSON).
        val fromCart = intent.getBooleanExtra("fromCart", false)
        if (fromCart) {
            // Gson serialises the int array as a JSON array, e.g. ids 3 and 5 become "[3,5]"; if
            // the extra is missing the array is null and Gson writes "null".
            val cartIds = intent.getIntArrayExtra("cartIds")
            viewModel.confirmOrder(null, null, Gson().toJson(cartIds))
            binding.tvSubmit.setOnClickListener {
                // Read at tap time. A null value is not BALANCE, so it goes to the plain
                // createOrder branch with submittedPayType set to null.
                val payType = viewModel.payTypeLiveData.value
                val hasPayPwd = viewModel.hasPayPwd
                if (payType == OrderCreateViewModel.PayType.BALANCE) {
                    // Only an explicit true opens the password dialog; false or a not-yet-loaded
                    // value sends the user to set up a password instead.
                    if (hasPayPwd == true) {
                        val contentView: View = LayoutInflater.from(mContext)
                                .inflate(R.layout.dialog_pay_pwd, null)
                        val payPwdEditText = contentView.findViewById<PayPwdEditText>(R.id.pay)!!
                        payPwdEditText.initStyle(R.mipmap.set_pay_pwd_dialog, 6, 0f, R.color.text_black_inactive, R.color.text_black_inactive, 20)
                        val dialog = AlertDialog.Builder(mContext)
                                .setTitle("请输入支付密码")
                                .setView(contentView)
                                .setNegativeButton("取消", null)
                                .create()

                        dialog.show()
                        // Fires once the password entry reports completion: the dialog closes and
                        // the order is created with the entered text. Dismissing with the negative
                        // button submits nothing and leaves submittedPayType as it was.
                        payPwdEditText.setOnTextFinishListener { text ->
                            dialog.cancel()
                            submittedPayType = OrderCreateViewModel.PayType.BALANCE
                            viewModel.createOrder(null, null, Gson().toJson(cartIds), text)
                        }
                    } else {
                        intent2AccountSecurityActivity()
                    }
                } else {
                    submittedPayType = payType
                    viewModel.createOrder(null, null, Gson().toJson(cartIds))
                }
            }
        } else {
            // -1 marks a missing spec; returning here also skips initData, so no observers are
            // registered and no confirmation is requested. A missing quantity defaults to 1.
            val specId = intent.getIntExtra("specId", -1)
            val num = intent.getIntExtra("num", 1)
            if (specId == -1) {
                toast("商品信息获取失败")
                return
            }
            viewModel.confirmOrder(specId, num, null)
            // Same submit logic as the cart branch, differing only in passing specId and num
            // instead of the cart JSON.
            binding.tvSubmit.setOnClickListener {
                val payType = viewModel.payTypeLiveData.value
                val hasPayPwd = viewModel.hasPayPwd
                if (payType == OrderCreateViewModel.PayType.BALANCE) {
                    if (hasPayPwd == true) {
                        val contentView: View = LayoutInflater.from(mContext)
                                .inflate(R.layout.dialog_pay_pwd, null)
                        val payPwdEditText = contentView.findViewById<PayPwdEditText>(R.id.pay)!!
                        payPwdEditText.initStyle(R.mipmap.set_pay_pwd_dialog, 6, 0f, R.color.text_black_inactive, R.color.text_black_inactive, 20)
                        val dialog = AlertDialog.Builder(mContext)
                                .setTitle("请输入支付密码")
                                .setView(contentView)
                                .setNegativeButton("取消", null)
                                .create()

                        dialog.show()
                        payPwdEditText.setOnTextFinishListener { text ->
                            dialog.cancel()
                            submittedPayType = OrderCreateViewModel.PayType.BALANCE
                            viewModel.createOrder(specId, num, null, text)
                        }
                    } else {
                        intent2AccountSecurityActivity()
                    }
                } else {
                    submittedPayType = payType
                    viewModel.createOrder(specId, num, null)
                }
            }
        }
        initData()

    }


    /**
     * After the user returns with RESULT_OK, user info is reloaded so that hasPayPwd is refreshed
     * through the userInfoResult observer before the next submit.
     */
    private fun intent2AccountSecurityActivity() {
        AccountSecurityActivity.startActivityForResult(this) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                //跳转到支付密码设置页面-并成功设置支付密码
                userViewModel.getUserInfo()
            }
        }
    }


    private fun initData() {
        // Each price is formatted with two decimals, e.g. 12.5 becomes "¥ 12.50". orderPrice fills
        // both total fields. An address in the confirmation becomes the selected one; a null
        // address leaves the current selection.
        viewModel.confirmOrderLiveData.observe(this) { resource ->
            if (resource is Resource.Success) {
                val confirmOrder = resource.data
                confirmOrder.address?.let { viewModel.setSelectedAddress(it) }
                binding.tvGoodsTotalMoney.text = "¥ ${DecimalFormat("#0.00").format(confirmOrder.data.goodsPrice)}"
                binding.tvFees.text = "¥ ${DecimalFormat("#0.00").format(confirmOrder.data.freePrice)}"
                binding.tvTotalMoney.text = "¥ ${DecimalFormat("#0.00").format(confirmOrder.data.orderPrice)}"
                binding.tvTotalMoney2.text = "¥ ${DecimalFormat("#0.00").format(confirmOrder.data.orderPrice)}"
                mAdapter.setNewData(confirmOrder.goods.toMutableList())
            } else if (resource is Resource.Error) {
                toast(resource.exception.message ?: "商品获取失败")
            }
        }

        // A null address hides the three detail views and shows the select prompt. Otherwise the
        // full address is province, city, county and street joined with no separator.
        viewModel.addressLiveData.observe(this) {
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
                binding.tvAddress.text = it.provinceName + it.cityName + it.countyName + it.address
            }
        }

        viewModel.createOrderLiveData.observe(this) { resource ->
            if (resource is Resource.Success) {
                // A balance order is settled when it is created, so success closes the screen
                // directly. For the other types the result is an order id that still has to be
                // paid. The branch reads the pay type recorded when the order was submitted.
                if ((submittedPayType ?: viewModel.payType) == OrderCreateViewModel.PayType.BALANCE) {
                    toast("支付成功")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    val orderId = resource.data
                    // Puts the submitted type back into the view model before pay is requested, so
                    // a selection changed after submission does not stay in place.
                    submittedPayType?.let { viewModel.payType = it }
                    viewModel.pay(orderId)
                }
            } else if (resource is Resource.ApiError) {
                toast(resource.message)
            } else if (resource is Resource.Error) {
                toast("订单创建失败")
            }
        }

        // Loading shows the dialog. Success hides it and starts the WeChat SDK payment with the
        // server's prepay fields, with the timestamp converted to a string. Error hides it and
        // shows the exception message.
        viewModel.wxPayResultLiveData.observe(this) {
            if (it is Resource.Success) {
                loadingDialog.cancel()
                val wxPayResult = it.data
                WxUtil.getInstance(mContext).pay(wxPayResult.appId,
                        wxPayResult.partnerId,
                        wxPayResult.prepayId,
                        wxPayResult.packageValue,
                        wxPayResult.nonceStr,
                        wxPayResult.timestamp.toString(),
                        wxPayResult.sign,
                        object : WxUtil.PayCallBack {

                            override fun onPayResult(code: Int) {
                                // Only ERR_OK closes the screen with RESULT_OK; a common error and
                                // a user cancel just show a message, and any other code is
                                // ignored, leaving the user on this screen to try again.
                                when (code) {
                                    BaseResp.ErrCode.ERR_OK -> {
                                        toast("支付成功")
                                        setResult(RESULT_OK)
                                        finish()
                                    }

                                    BaseResp.ErrCode.ERR_COMM -> {
                                        toast("支付失败")
                                        Log.e("error", "onPayResult:")
                                    }

                                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                        toast("支付已取消")
                                    }
                                }
                            }
                        })
            } else if (it is Resource.Loading) {
                loadingDialog.show(supportFragmentManager)
            } else if (it is Resource.Error) {
                loadingDialog.cancel()
                toast(it.exception.message)
            }
        }

        // The signed order string from the server is handed to viewModel.aliPay with this
        // activity; its outcome arrives through aliPayResultLiveData below.
        viewModel.aliPayInfoLiveData.observe(this) { resource ->
            if (resource is Resource.Success) {
                loadingDialog.cancel()
                val alipayOrderString = resource.data
                viewModel.aliPay(this@OrderCreateActivity, alipayOrderString)
            } else if (resource is Resource.Loading) {
                loadingDialog.show(supportFragmentManager)
            } else if (resource is Resource.Error) {
                loadingDialog.cancel()
                toast(resource.exception.message)
            }
        }

        viewModel.aliPayResultLiveData.observe(this) {
            // Only "9000" sets RESULT_OK and finishes. "6001" and "8000" just show a message, and
            // any other code is ignored.
            when (it) {
                "9000" -> {
                    toast("支付成功")
                    setResult(RESULT_OK)
                    finish()
                }
                "6001" -> {
                    toast("支付已取消")
                }
                "8000" -> {
                    toast("支付确认中")
                }
            }
        }

        // Every state other than Loading and Success only hides the dialog, so hasPayPwd keeps its
        // previous value.
        userViewModel.userInfoResult.observe(this) {
            if (it is Resource.Loading) {
                loadingDialog.show(supportFragmentManager)
            } else if (it is Resource.Success) {
                loadingDialog.cancel()
                viewModel.hasPayPwd = it.data.hasPayPwd
            } else {
                loadingDialog.cancel()
            }
        }

        // Initial load, so hasPayPwd is usually known before the user taps submit.
        userViewModel.getUserInfo()
    }

    companion object {

        /**
         * Single-item entry; no fromCart extra is added, so onCreate reads it as false and takes
         * the spec path.
         */
        fun startActivity(context: Context, specId: Int, num: Int) {
            val intent = Intent(context, OrderCreateActivity::class.java)
            intent.putExtra("specId", specId)
            intent.putExtra("num", num)
            context.startActivity(intent)
        }

        /**
         * The context is cast to Activity, so a non-Activity context throws ClassCastException.
         * The caller receives RESULT_OK with requestCode after a successful payment.
         */
        fun startActivityForResult(context: Context, requestCode: Int, cartIds: List<Int>) {
            val activity = context as Activity
            val intent = Intent(context, OrderCreateActivity::class.java)
            intent.putExtra("fromCart", true)
            intent.putExtra("cartIds", cartIds.toIntArray())
            activity.startActivityForResult(intent, requestCode)
        }

        const val REQUEST_PAY_PWD = 1002
    }
}
