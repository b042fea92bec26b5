/*
 * Hosts the main tab screen. A radio group stores the selected tab in MainViewModel, and the
 * checkIdLiveData observer swaps the visible fragment and status bar mode. Startup requests a Rong
 * token and the user and submits the JPush registration id, while friends reload on each resume.
 * Activity results are routed to fragments looked up by their class-name tag.
 */
package com.lorratec.study

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import cn.jpush.android.api.JPushInterface
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.lorratec.study.databinding.ActivityMainBinding
import com.lorratec.study.ui.activity.BaseActivity
import com.lorratec.study.ui.activity.TurntableActivity
import com.lorratec.study.ui.fragment.DiscoverFragment
import com.lorratec.study.ui.fragment.HomeTabFragment
import com.lorratec.study.ui.fragment.MaterialFragment
import com.lorratec.study.ui.fragment.MineFragment
import com.lorratec.study.ui.fragment.StationTabFragment
import com.lorratec.study.vm.ContactsViewModel
import com.lorratec.study.vm.MainViewModel
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMainBinding
    private val mainViewModel by viewModels<MainViewModel>()
    private val userViewModel by viewModels<UserViewModel>()
    private val contactsViewModel by viewModels<ContactsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener only records the selection; the fragment switch happens in the
        // checkIdLiveData observer in initData.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            mainViewModel.setCheckedId(checkedId)
        }
        // Checking Home fires the listener above, so the Home id reaches MainViewModel before
        // initData starts observing.
        binding.radioGroup.check(binding.rbHome.id)
        binding.layoutTurntable.setOnClickListener {
            startActivity(Intent(mContext, TurntableActivity::class.java))
        }
        // Animated images need a decoder: ImageDecoderDecoder on API 28 (P) and above, and
        // GifDecoder below that.
        val imageLoader = ImageLoader.Builder(mContext)
            .componentRegistry {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder(mContext))
                } else {
                    add(GifDecoder())
                }
            }
            .build()
        binding.ivTurntable.load(R.mipmap.ic_turntable, imageLoader)
        initData()
    }

    private fun initData() {
        userViewModel.userLiveData.observe(this) {

        }
        userViewModel.tokenLiveData.observe(this) {
            if (it is Resource.Success) {
            }
        }
        // The Discover radio button shows StationTabFragment; DiscoverFragment is shown only from
        // onActivityResult.
        mainViewModel.checkIdLiveData.observe(this) {
            if (it == binding.rbHome.id) {
                toggleFragment(HomeTabFragment::class.java)
                StatusBarUtils.darkMode(this, false)
            } else if (it == binding.rbMaterial.id) {
                toggleFragment(MaterialFragment::class.java)
                StatusBarUtils.darkMode(this, true)
            } else if (it == binding.rbDiscover.id) {
                toggleFragment(StationTabFragment::class.java)
                StatusBarUtils.darkMode(this, false)
            } else if (it == binding.rbMine.id) {
                toggleFragment(MineFragment::class.java)
                StatusBarUtils.darkMode(this, true)
            }
        }
        mainViewModel.registrationIdResult.observe(this) {
            if (it is Resource.Success || it is Resource.ApiError) {
            }
        }
        userViewModel.getRongToken()
        userViewModel.getUser()
        // The registration id is read now, and registrationIdResult above receives the outcome.
        mainViewModel.setRegistrationId(JPushInterface.getRegistrationID(mContext))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, so friends are requested again
        // each time the activity returns to the foreground.
        contactsViewModel.getFriends()
    }

    // Shows the fragment of the given class (created and added on first use) and hides all others
    private fun toggleFragment(c: Class<out Fragment>) {
        val fm = supportFragmentManager
        val tag = c.name
        val ft = fm.beginTransaction()
        var fragment = fm.findFragmentByTag(tag)
        if (fragment == null) {
            try {
                fragment = c.newInstance()
                try {
                    ft.add(R.id.frame_layout, fragment, tag)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
        // Hides every fragment already in the manager other than the target; one added in this
        // uncommitted transaction is not yet listed.
        for (mFragment in fm.fragments) {
            if (mFragment != null && mFragment != fragment) {
                ft.hide(mFragment)
            }
        }
        ft.show(fragment!!)
        // commitAllowingStateLoss lets the switch go through even after state is saved, such as
        // from onActivityResult.
        ft.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK, DiscoverFragment is shown. Otherwise the previous tab is re-checked, or,
        // when there is none, the whole method returns and skips the forwarding below.
        if (requestCode == 10010) {
            if (resultCode == Activity.RESULT_OK) {
                toggleFragment(DiscoverFragment::class.java)
            } else if (requestCode == 10010) {
                binding.radioGroup.check(mainViewModel.getPreviousCheckId() ?: return)
            }
        }
        // If no fragment with that tag was added, the forward is skipped.
        if (requestCode == DiscoverFragment.REQUEST_SEND) {
            supportFragmentManager.findFragmentByTag(DiscoverFragment::class.java.name)
                ?.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == HomeTabFragment.REQUEST_UPGRADE_VIP) {
            supportFragmentManager.findFragmentByTag(HomeTabFragment::class.java.name)
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
