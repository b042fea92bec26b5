/*
 * Shows a purchase screen for the single goods item passed in the "goods" extra, before it is
 * exchanged for 智慧豆. The quantity lives in BeanCartViewModel's goodsNumLiveData: the add and
 * subtract buttons call the view model, and the observer redraws the count, the subtract button's
 * enabled state, the total and the submit label. Submitting opens BeanOrderCreateActivity with
 * goodsId and goodsNum, and this screen closes when that one returns RESULT_OK.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.bumptech.glide.Glide
import com.lorratec.study.databinding.ActivityBeanCartBinding
import com.lorratec.study.vm.BeanCartViewModel
import com.lorratec.study.vo.CartGoodsItem
import com.torlavia.base.utils.StatusBarUtils

import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormat

/**
 * 描述：领豆兑换之前的购买页面
 */
@AndroidEntryPoint
class BeanCartActivity : BaseActivity() {

	private val viewModel by viewModels<BeanCartViewModel>()
	private lateinit var binding: ActivityBeanCartBinding
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityBeanCartBinding.inflate(layoutInflater)
		setContentView(binding.root)
		StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
		binding.toolbar.setNavigationOnClickListener { finish() }
		
		// If the extra is missing, the goods views stay unfilled and submit gets no listener, but
		// the quantity buttons still work.
		val item = intent.getSerializableExtra("goods") as CartGoodsItem?
		if (item != null) {
			Glide.with(mContext).load(item.goodsThumb).into(binding.ivGoods)
			binding.tvGoodsName.text = item.goodsName
			binding.tvSpecName.text = item.specName
			binding.tvSpecPrice.text = item.specPrice + " 智慧豆"
			
			binding.tvSubmit.setOnClickListener {
				// Falls back to 1 while the LiveData holds no value.
				val goodsNum = viewModel.goodsNumLiveData.value ?: 1
				val intent = Intent(mContext, BeanOrderCreateActivity::class.java)
				intent.putExtra("goodsId", item.goodsId)
				intent.putExtra("goodsNum", goodsNum)
				// Each click registers a result callback under this key and launches at once, so
				// an OK result from the order screen also closes this cart.
				activityResultRegistry.register("BeanOrderCreateActivity", ActivityResultContracts.StartActivityForResult()) {
					if (it.resultCode == RESULT_OK) {
						finish()
					}
				}.launch(intent)
			}
		}
		
		binding.tvAdd.setOnClickListener {
			viewModel.addNum()
		}
		
		binding.tvSubtract.setOnClickListener {
			viewModel.subtractNum()
		}
		
		viewModel.goodsNumLiveData.observe(this) {
			if (it == null) return@observe
			// Disabling subtract at 1 keeps the quantity this screen can reach at 1 or more.
			binding.tvSubtract.isEnabled = it > 1
			binding.tvNum.text = it.toString()
			// A missing or unparsable specPrice counts as 0.0. For example, "12.5" with quantity 3
			// shows "37.50 智慧豆".
			val price: Double = try {
				item?.specPrice?.toDouble() ?: 0.0
			} catch (e: Exception) {
				0.0
			}
			val total = price * it
			binding.tvTotalMoney.text = DecimalFormat("#0.00").format(total) + " 智慧豆"
			binding.tvSubmit.text = "去结算($it)"
		}
	}
	
	companion object {
		fun startActivity(context: Context, goods: CartGoodsItem) {
			val intent = Intent(context, BeanCartActivity::class.java)
			intent.putExtra("goods", goods)
			context.startActivity(intent)
		}
	}
}
