/*
 * Hosts a bottom-tab shop screen whose four tabs swap fragments inside one frame layout. A radio
 * group selection goes to ShopViewModel, and the observer of its checked-id LiveData calls
 * toggleFragment, which reuses or creates the fragment, tagged with its class name. The launch
 * flag "isMain" is copied into each fragment's arguments when that fragment is created.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityShopBinding
import com.lorratec.study.ui.fragment.MineFragment
import com.lorratec.study.ui.fragment.ShopCartFragment
import com.lorratec.study.ui.fragment.ShopHomeFragment
import com.lorratec.study.ui.fragment.ShopSortFragment
import com.lorratec.study.vm.ShopViewModel
import com.torlavia.base.utils.StatusBarUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopActivity : BaseActivity() {

    /**
     * Holds the selected tab id, so a recreated activity re-observes the last selection instead of
     * depending on local state.
     */
    private val viewModel by viewModels<ShopViewModel>()

    private lateinit var binding: ActivityShopBinding

    companion object {
        /**
         * The isMain flag is read back in toggleFragment and handed to each newly created tab
         * fragment.
         */
        fun startActivity(context: Context, isMain: Boolean) {
            val intent = Intent(context, ShopActivity::class.java)
            intent.putExtra("isMain", isMain)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        // Padding is applied to the toolbar before it is hidden, so the padding has no visible
        // effect while the toolbar is gone.
        binding.toolbar.visibility = View.GONE
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            viewModel.setCheckedId(i)
        }
        // The listener is attached before this call so that the initial Home check reaches the
        // view model and triggers the first fragment switch.
        binding.radioGroup.check(binding.rbHome.id)
        // Radio ids are matched against the bound buttons; an id that matches none of the four
        // buttons leaves the current fragment shown.
        viewModel.checkIdLiveData.observe(this) {
            if (it == null) return@observe
            if (it == binding.rbHome.id) {
                toggleFragment(ShopHomeFragment::class.java)
            } else if (it == binding.rbSort.id) {
                toggleFragment(ShopSortFragment::class.java)
            } else if (it == binding.rbCart.id) {
                toggleFragment(ShopCartFragment::class.java)
            } else if (it == binding.rbMine.id) {
                toggleFragment(MineFragment::class.java)
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are handed to the cart fragment found by its class-name tag, and only if that
        // tab has already been created.
        supportFragmentManager.findFragmentByTag(ShopCartFragment::class.java.name)?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The fragment class name serves as the tag, so each tab class has at most one instance, and
     * it is reused on every later switch.
     */
    private fun <T : Fragment> toggleFragment(c: Class<out T>) {
        val fm = supportFragmentManager
        val tag = c.name

        val ft = fm.beginTransaction()
        var fragment = fm.findFragmentByTag(tag)
        //如果不存在实例，新建一个
        if (fragment == null) {
            // A new instance is created through the no-argument constructor.
            try {
                fragment = c.newInstance()
            } catch (e: Exception) {
            }

            if (fragment != null) {
                try {
                    val bundle = Bundle()
                    bundle.putBoolean("isMain", intent.getBooleanExtra("isMain", false))
                    fragment.arguments = bundle
                    ft.add(R.id.frame_layout, fragment, tag)
                } catch (e: Exception) {
                }

            }
        }

        // Every other attached fragment is hidden rather than removed, which keeps each tab's view
        // and state alive across switches.
        for (f in fm.fragments) {
            if (f != null && f !== fragment) {
                ft.hide(f)
            }
        }
        ft.show(fragment!!)
        // Allowing state loss lets a switch that happens after onSaveInstanceState commit instead
        // of throwing.
        ft.commitAllowingStateLoss()

    }


}
