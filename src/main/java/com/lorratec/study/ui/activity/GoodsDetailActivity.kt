/*
 * Shows the detail screen for one goods item. It reads a goods id and a bean-goods flag from the
 * launching Intent, asks GoodsDetailViewModel to load the detail, and renders the banner, name,
 * description and content images once loading succeeds. The chosen spec and quantity live in the
 * view model's LiveData: the spec dialog writes to them, and observers rewrite the price and spec
 * label. Buy, exchange and add-to-cart all read that shared state, so buying and exchanging need a
 * spec to be picked first. Bean goods show only the exchange button, while other goods show the
 * cart, add-to-cart and buy buttons.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.lorratec.study.adapter.ImageAdapter
import com.lorratec.study.databinding.ActivityGoodsDetailBinding
import com.lorratec.study.ui.dialog.GoodsSpecSelector
import com.lorratec.study.vm.GoodsDetailViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.CartGoodsItem
import com.lorratec.study.vo.GoodsSpec
import com.torlavia.banner.Banner
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GoodsDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityGoodsDetailBinding

    /**
     * Holds the spec list, selected spec, quantity, detail load state and add-to-cart result that
     * every click handler and observer below shares.
     */
    internal val viewModel: GoodsDetailViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Hilt injects this before the code after super.onCreate runs, and it feeds the content images
     * into recyclerView.
     */
    @Inject
    lateinit var imageAdapter: ImageAdapter

    companion object {
        /**
         * Omits the isBeanGoods extra, which onCreate then reads as false, so the regular buying
         * buttons appear.
         */
        fun startActivity(context: Context, goodsId: Int) {
            val intent = Intent(context, GoodsDetailActivity::class.java)
            intent.putExtra("goodsId", goodsId)
            context.startActivity(intent)
        }
        /**
         * Passing true switches the bottom bar to the exchange button only.
         */
        fun startActivity(context: Context, goodsId: Int, isBeanGoods:Boolean) {
            val intent = Intent(context, GoodsDetailActivity::class.java)
            intent.putExtra("goodsId", goodsId)
            intent.putExtra("isBeanGoods", isBeanGoods)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "商品详情"

        binding.recyclerView.adapter = imageAdapter

        // The spec list is only filled by setSpecs in the detail observer, so clicking before the
        // detail loads only shows a toast.
        binding.tvSpec.setOnClickListener {
            val specs = viewModel.getSpecs()
            if (specs.isNullOrEmpty()) {
                toast("暂无商品规格")
                return@setOnClickListener
            }
            // The dialog gets a fresh ArrayList copy of the specs plus the current spec and
            // quantity, either of which may be null. Its callbacks write back into the view model,
            // so the observers below refresh the price and label.
            GoodsSpecSelector.showDialog(supportFragmentManager, ArrayList<GoodsSpec>().apply {
                addAll(specs)
            }, viewModel.checkedSpecLiveData.value, viewModel.numLiveData.value, object : GoodsSpecSelector.OnGoodsSpecChangeListener {
                override fun changeSpec(spec: GoodsSpec) {
                    viewModel.setCheckedSpec(spec)
                }

                override fun changeNum(num: Int) {
                    viewModel.setNum(num)
                }

                override fun buyNow() {
                    val specId = viewModel.checkedSpecLiveData.value?.id
                    if (specId == null) {
                        toast("请选择商品规格")
                        return
                    }
                    // A quantity that was never set is treated as 1.
                    val num = viewModel.numLiveData.value ?: 1
                    OrderCreateActivity.startActivity(mContext, specId, num)
                }

                override fun addCart() {
                    viewModel.addGoodsToCart()
                }

            })
        }

        // The outcome is reported through the addGoodsLiveData observer below, not here.
        binding.tvAddCart.setOnClickListener {
            viewModel.addGoodsToCart()
        }

        binding.tvBuyNow.setOnClickListener {
            val specId = viewModel.checkedSpecLiveData.value?.id
            if (specId == null) {
                toast("请选择商品规格")
                return@setOnClickListener
            }
            val num = viewModel.numLiveData.value ?: 1
            OrderCreateActivity.startActivity(mContext, specId, num)
        }

        binding.tvCart.setOnClickListener {
            CartActivity.startActivity(mContext)
        }

        binding.tvService.setOnClickListener {
            SuggestActivity.startActivity(mContext)
        }

        // Exchange always passes quantity 1. The cover is the first multi image, or an empty
        // string when there are none. If the detail has not loaded successfully, the click does
        // nothing after the spec check.
        binding.tvExchange.setOnClickListener {
            val checkedSpec = viewModel.checkedSpecLiveData.value
            if (checkedSpec == null) {
                toast("请选择商品规格")
                return@setOnClickListener
            }
            val goodsDetailData = viewModel.goodsDetailLiveData.value
            if (goodsDetailData is Resource.Success) {
                val goods = goodsDetailData.data.goods
                val cover = if (goodsDetailData.data.multi.isNullOrEmpty()) "" else goodsDetailData.data.multi[0]
                BeanCartActivity.startActivity(mContext, CartGoodsItem(
                    goods.goodsName, 1, cover, goods.goodsId, 0, 0, checkedSpec.specName, checkedSpec.specPrice
                ))
            }

        }

        // Only Success updates the views; loading and error states leave them unchanged.
        viewModel.goodsDetailLiveData.observe(this) {
            if (it is Resource.Success) {
                initBanner(it.data.multi)
                binding.tvGoodsName.text = it.data.goods.goodsName
                binding.tvGoodsDesc.text = it.data.goods.goodsDesc
                viewModel.setSpecs(it.data.spec)
                imageAdapter.setNewData(it.data.contentImg.toMutableList())
            }
        }
        // An error whose exception has no message falls back to a generic failure toast.
        viewModel.addGoodsLiveData.observe(this) {
            if (it is Resource.Success) {
                toast("加入成功")
            } else if (it is Resource.Error) {
                toast(it.exception.message ?: "加入失败")
            }
        }
        // Nothing happens until a spec is selected. The label joins the spec name with the current
        // quantity, falling back to 1, and the price comes straight from specPrice.
        viewModel.checkedSpecLiveData.observe(this) {
            it ?: return@observe
            val num = viewModel.numLiveData.value ?: 1
            binding.tvGoodsPrice.text = it.specPrice
            binding.tvSpec.text = "${it.specName},${num}件"
        }
        // A quantity change only rewrites the label once a spec is chosen; the price shown is not
        // recalculated.
        viewModel.numLiveData.observe(this) {
            it ?: return@observe
            val check = viewModel.checkedSpecLiveData.value ?: return@observe
            binding.tvSpec.text = "${check.specName}，${it}件"
        }

        // A missing extra yields -1, which is still passed on to getGoodsDetail.
        val goodsId = intent.getIntExtra("goodsId", -1)
        // Bean goods can only be exchanged; regular goods can be bought or added to the cart
        if (intent.getBooleanExtra("isBeanGoods", false)) {
            binding.tvCart.visibility = View.GONE
            binding.tvAddCart.visibility = View.GONE
            binding.tvBuyNow.visibility = View.GONE
            binding.tvExchange.visibility = View.VISIBLE
        } else {
            binding.tvCart.visibility = View.VISIBLE
            binding.tvAddCart.visibility = View.VISIBLE
            binding.tvBuyNow.visibility = View.VISIBLE
            binding.tvExchange.visibility = View.GONE
        }
        // The load starts only after every observer above is attached.
        viewModel.getGoodsDetail(goodsId)

    }

    /**
     * Wraps each image URL in a Banner with an empty second argument and hands the list, together
     * with a Glide RequestManager, to bannerView.
     */
    private fun initBanner(banners: List<String>?) {
        val bannerViews = ArrayList<Banner>()
        banners!!.forEach {
            bannerViews.add(Banner(it, ""))

        }
        val manager = Glide.with(mContext)
        binding.bannerView.initData(manager, bannerViews)
    }

}
