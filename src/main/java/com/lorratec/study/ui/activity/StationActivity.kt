/*
 * Hosts a single StationFragment, created with newInstance(true), inside frame_layout of the
 * inflated view binding, adding it only on a fresh start.
 */
package com.lorratec.study.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityStationBinding
import com.lorratec.study.ui.fragment.StationFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 承载 StationFragment 的页面
 */
@AndroidEntryPoint(BaseActivity::class)
class StationActivity : Hilt_StationActivity() {

    private lateinit var binding: ActivityStationBinding

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the FragmentManager restores the fragment itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState != null) return
        val ft = supportFragmentManager.beginTransaction()
        val fragment = StationFragment.newInstance(true)
        ft.add(R.id.frame_layout, fragment, fragment.javaClass.name)
        ft.show(fragment)
        ft.commitAllowingStateLoss()
    }
}
