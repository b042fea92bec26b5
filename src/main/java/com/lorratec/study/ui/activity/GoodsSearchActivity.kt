/*
 * Shows a goods search screen whose results area holds a ShopGoodsListFragment. When launched with
 * a ShopSortItem, it fills the search box with the item's name and loads the list by the item's id
 * at creation. Tapping the search button swaps in a new list filtered by the typed text.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityGoodsSearchBinding
import com.lorratec.study.ui.fragment.ShopGoodsListFragment
import com.lorratec.study.vo.ShopSortItem
import com.torlavia.base.utils.StatusBarUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * 商品搜索页
 */
@AndroidEntryPoint
class GoodsSearchActivity : BaseActivity() {

    private lateinit var binding: ActivityGoodsSearchBinding

    companion object {
        /**
         * Stores the sort item under the "sort" key that onCreate reads back, so the page opens
         * with results already loaded.
         */
        fun startActivity(context: Context, sort: ShopSortItem) {
            val intent = Intent(context, GoodsSearchActivity::class.java)
            intent.putExtra("sort", sort)
            context.startActivity(intent)
        }

        /**
         * With no extra, the results area stays empty until the user searches.
         */
        fun startActivity(context: Context){
            context.startActivity(Intent(context, GoodsSearchActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // A missing extra gives null, which skips the prefill and the initial load below.
        val sort = intent.getSerializableExtra("sort") as ShopSortItem?
        sort?.let {
            binding.etSearch.setText(it.name)
            // Puts the cursor after the prefilled name.
            binding.etSearch.setSelection(it.name.length)

            val goodsListFragment = ShopGoodsListFragment.newInstance(it.id)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame_layout, goodsListFragment)
                .commit()
        }

        binding.tvSearch.setOnClickListener {
            val name = binding.etSearch.text.toString()
            // Blank input, such as only spaces, leaves the current results as they are.
            if (name.isNotBlank()) {
                // Using replace rather than add keeps a single list fragment in frame_layout.
                val goodsListFragment = ShopGoodsListFragment.newInstance(name)
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.frame_layout, goodsListFragment)
                    .commit()
            }
        }
    }
}
