/*
 * Shows the list of subjects loaded by the view model and opens a subject's detail screen when a
 * row is tapped. onCreate sets up the toolbar, the list and the click handler. It then observes
 * the view model's response and finally calls request(). Only successful responses change what the
 * list shows.
 */
package com.lorratec.study.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.adapter.SubjectAdapter
import com.lorratec.study.databinding.ActivitySubjectBinding
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.SubjectViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 专题列表
 */
@AndroidEntryPoint
class SubjectActivity : BaseActivity() {
    private val viewModel: SubjectViewModel by viewModels()
    lateinit var binding: ActivitySubjectBinding

    @Inject
    lateinit var adapter: SubjectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(1, 24, true))
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val subject = adapter.data[position]
            // The numeric id is turned into a string because the detail screen receives both
            // values as string intent extras.
            SubjectDetailActivity.startActivity(mContext, subject.name, subject.id.toString())
        }
        viewModel.responseData.observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // Each success replaces the whole list rather than appending to it. Loading
                    // and error states fall to the empty branch, so the previous rows stay on
                    // screen.
                    adapter.setNewData(resource.data?.toMutableList())
                }
                else -> {
                }
            }
        }
        // This starts the load, and the result comes back through the responseData observer
        // registered above.
        viewModel.request()
    }

}
