/*
 * Loads the goods detail for the goodsId extra through BeanGoodsDetailViewModel. On Success it
 * renders the banner images, the name, the description and the content images; on Error it shows a
 * toast. The exchange button turns the loaded Success data into a CartGoodsItem with spec "无规格"
 * and opens BeanCartActivity. getGoodsDetail is called only after the observer and the listeners
 * are attached.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.bumptech.glide.Glide
import com.lorratec.study.adapter.ImageAdapter
import com.lorratec.study.databinding.ActivityBeanGoodsDetailBinding
import com.lorratec.study.vm.BeanGoodsDetailViewModel
import com.lorratec.study.vo.CartGoodsItem
import com.torlavia.banner.Banner
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * 描述：豆子商城商品详情页面
 */
@AndroidEntryPoint
class BeanGoodsDetailActivity : BaseActivity() {
	private val viewModel by viewModels<BeanGoodsDetailViewModel>()
	private lateinit var binding: ActivityBeanGoodsDetailBinding
	
	/**
	 * Provided by Hilt and filled with the detail's contentImg list on each Success.
	 */
	@Inject
	lateinit var imageAdapter: ImageAdapter
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityBeanGoodsDetailBinding.inflate(layoutInflater)
		setContentView(binding.root)
		StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
		binding.toolbar.setNavigationOnClickListener { finish() }
		binding.tvTitle.text = "商品详情"
		binding.recyclerView.adapter = imageAdapter
		
		binding.tvService.setOnClickListener {
			SuggestActivity.startActivity(mContext)
		}
		
		viewModel.goodsDetailLiveData.observe(this) {
			when (it) {
				is Resource.Error -> toast(it.exception.message)
				is Resource.Success -> {
					initBanner(it.data.multi)
					binding.tvGoodsName.text = it.data.goods.goodsName
					binding.tvGoodsDesc.text = it.data.goods.goodsDesc
					imageAdapter.setNewData(it.data.contentImg.toMutableList())
				}
				else -> {}
			}
		}
		
		// -1 means the extra was absent; the exchange button then gets no listener, yet
		// getGoodsDetail still runs with -1.
		val goodsId = intent.getIntExtra("goodsId", -1)
		if (goodsId != -1) {
			binding.tvExchange.setOnClickListener {
				// A click before loading finishes, or after an Error, does nothing.
				val data = viewModel.goodsDetailLiveData.value
				if (data != null && data is Resource.Success) {
					val goods = data.data.goods
					val multi = data.data.multi
					// The first banner image becomes the cart thumbnail, or an empty string when
					// there are none.
					val goodsThumb = if (multi.isNullOrEmpty()) "" else multi[0]
					val goodsPrice = goods.goodsPrice
					// A null goodsPrice becomes an empty string, which BeanCartActivity's total
					// computation treats as a price of 0.0.
					val item = CartGoodsItem(
						goods.goodsName, 1, goodsThumb, goods.goodsId, 0,
						0, "无规格", goodsPrice ?: ""
					)
					BeanCartActivity.startActivity(mContext, item)
				}
			}
		}
		
		viewModel.getGoodsDetail(goodsId)
	}
	
	private fun initBanner(banners: List<String>) {
		val list = mutableListOf<Banner>()
		// Each image URL is wrapped in a Banner with an empty second argument.
		banners.forEach { 
			list.add(Banner(it, ""))
		}
		binding.bannerView.initData(Glide.with(mContext), list)
	}
	
	companion object {
		const val REQUEST_ORDER_CREATE = 1001

		fun startActivity(context: Context, goodsId: Int) {
			val intent = Intent(context, BeanGoodsDetailActivity::class.java)
			intent.putExtra("goodsId", goodsId)
			context.startActivity(intent)
		}
	}
}
