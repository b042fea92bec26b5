/*
 * Shows a two-level category grid: each parent category is a full-width header row followed by its
 * child categories, four per row. SortViewModel.request starts the load and the observer receives
 * the response. On SUCCESS, initData flattens parents and children into SortEntity rows tagged
 * with view type 0 or 1, and the span lookup uses that tag to size rows. Tapping a row opens
 * SortDetailActivity with that row's id.
 */
package com.lorratec.study.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lorratec.study.adapter.SortAdapter
import com.lorratec.study.databinding.ActivitySortBinding
import com.lorratec.study.view.decoration.SortSpacingItemDecoration
import com.lorratec.study.vm.SortViewModel
import com.lorratec.study.vo.SortEntity
import com.lorratec.study.vo.SortParent
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SortActivity : BaseActivity() {
    private lateinit var binding: ActivitySortBinding
    private val viewModel: SortViewModel by viewModels()

    @Inject
    lateinit var sortAdapter: SortAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySortBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The span count of 4 here must match the 4 returned for header rows and the 4 given to
        // the spacing decoration.
        binding.recyclerViewSort.layoutManager = GridLayoutManager(mContext, 4).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Parent headers (view type 0) take the whole row
                override fun getSpanSize(position: Int): Int {
                    return if (sortAdapter.getItemViewType(position) == 0) 4 else 1
                }
            }
        }
        binding.recyclerViewSort.addItemDecoration(
            SortSpacingItemDecoration(4, 24, true)
        )

        binding.recyclerViewSort.adapter = sortAdapter


        // The handler does not check the view type, so it treats a parent header row the same as a
        // child row.
        sortAdapter.setOnItemClickListener { adapter, view, position ->
                val sortEntity = sortAdapter.getItem(position)
                val intent = Intent(mContext, SortDetailActivity::class.java)
                // The id is sent as a String, so the receiving side must read a string extra under
                // "id".
                intent.putExtra("id", sortEntity.id.toString())
                startActivity(intent)
        }

        viewModel.getResponseData().observe(this) {
            // Only SUCCESS is handled; other statuses do nothing.
            when (it.status) {
                Status.SUCCESS -> {
                    // Data that is not a List ends this callback without touching the grid; the
                    // element type is cast without a check.
                    val sortParent = when (val list = it.data) {
                        is List<*> -> list as List<SortParent>
                        else -> return@observe
                    }
                    initData(sortParent)
                }
                else -> {
                }
            }

        }
        viewModel.request()
    }

    /**
     * For example, parents A with items a1 and a2, and B with no items, become [A(0), a1(1),
     * a2(1), B(0)]. That lays out as an A row, a row holding a1 and a2, then a B row.
     */
    private fun initData(sorts: List<SortParent>) {
        val list = arrayListOf<SortEntity>()
        sorts.forEach { parent ->
            list.add(SortEntity(parent.id, parent.name, 0))
            // A parent whose items are null or empty still gets its header row, with nothing after
            // it.
            if (!parent.items.isNullOrEmpty()) {
                parent.items.forEach { item ->

                    list.add(SortEntity(item.id, item.name, 1))
                }
            }
        }
        // Each successful response replaces the whole adapter content.
        sortAdapter.setNewData(list)
    }

}
