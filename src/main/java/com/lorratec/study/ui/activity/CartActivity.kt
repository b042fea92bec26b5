/*
 * Hosts a ShopCartFragment in a FrameLayout built in code. The fragment is tagged with its class
 * name, and onActivityResult uses that tag to find it and pass results on.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.lorratec.study.R
import com.lorratec.study.ui.fragment.ShopCartFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 购物车页，内容即 ShopCartFragment
 */
@AndroidEntryPoint
class CartActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CartActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(mContext)
        // The container needs a view id so the transaction can target it and FragmentManager can
        // reattach the fragment after recreation.
        frameLayout.id = R.id.frame_layout
        setContentView(frameLayout)
        // 重建时 fragment 已由 FragmentManager 恢复
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, ShopCartFragment(), ShopCartFragment::class.java.name)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 下单页由本页启动，结果转给购物车 fragment 刷新列表
        supportFragmentManager.findFragmentByTag(ShopCartFragment::class.java.name)?.onActivityResult(requestCode, resultCode, data)
        // The fragment receives the result before the activity's own handling runs.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
