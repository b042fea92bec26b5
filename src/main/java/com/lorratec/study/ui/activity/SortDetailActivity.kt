/*
 * Shows one sort as a grid of its child sorts and a list of video classes, reloading both whenever
 * the selected sort id changes. The id from the launching intent, or from a tapped grid item, goes
 * to the view model's checked id. The checkId observer then requests data for that id and stores
 * it in the checkId field. When that request succeeds with code 0, initData fills the title and
 * both adapters and marks the checked entry in the grid.
 */
package com.lorratec.study.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.adapter.SortChildAdapter
import com.lorratec.study.adapter.VideoClassAdapter
import com.lorratec.study.api.SortBody
import com.lorratec.study.databinding.ActivitySortChildBinding
import com.lorratec.study.view.decoration.GridSpacingItemDecoration
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.SortDetailViewModel
import com.lorratec.study.vo.SortEntity
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SortDetailActivity : BaseActivity() {

    private val viewModel: SortDetailViewModel by viewModels()

    private lateinit var binding: ActivitySortChildBinding

    @Inject
    lateinit var classAdapter: VideoClassAdapter

    @Inject
    lateinit var sortAdapter: SortChildAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySortChildBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.recyclerViewSortChild.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                24,
                true
            )
        )
        binding.recyclerViewSortChild.adapter = sortAdapter
        // Tapping a child sort updates the view model, which starts a new request through the
        // checkId observer. The item is highlighted at once rather than after the response
        // arrives.
        sortAdapter.setOnItemClickListener { adapter, view, position ->
            val item = sortAdapter.getItem(position)
            viewModel.setCheckedId(item.id.toString())
            sortAdapter.setCheckId(item.id.toString())
        }

        binding.recyclerViewClass.addItemDecoration(
            LinearSpacingItemDecoration(
                1,
                48,
                true
            )
        )
        binding.recyclerViewClass.adapter = classAdapter
        // Each class opens the player and passes its id as a string under the same "id" key this
        // screen reads.
        classAdapter.setOnItemClickListener { adapter, view, position ->
            val item = classAdapter.getItem(position)
            val intent = Intent(mContext, VideoPlayerActivity::class.java)
            intent.putExtra("id", item.id.toString())
            startActivity(intent)
        }

        viewModel.courseWithSortLiveData.observe(this, {
            when (it) {
                is Resource.Success -> {
                    // A non-zero code or a non-Success resource leaves the current lists
                    // untouched.
                    if (it.data.code == 0) {
                        initData(it.data)
                    }
                }
                else -> {
                }
            }
        })

        viewModel.checkId.observe(this, {
            viewModel.request(it)
            checkId = it
        })

        // Without an "id" extra nothing is requested and both lists stay empty.
        val stringExtra = intent.getStringExtra("id") ?: return
        checkId = stringExtra
        viewModel.setCheckedId(stringExtra)
    }

    /**
     * Last requested sort id. initData applies it again after replacing the grid data so the
     * highlight survives the reload.
     */
    var checkId: String = ""
    private fun initData(data: SortBody) {
        val parent = data.parent
        val items = data.items
        val videoClasses = data.data
        val list = ArrayList<SortEntity>()
        binding.tvTitle.text = parent.name
        // The leading "全部" entry carries the parent's own id, so selecting it requests the whole
        // parent sort again.
        list.add(
            SortEntity(
                parent.id,
                "全部", 1
            )
        )

        if (items.isNotEmpty()) {
            for (item in items) {
                list.add(
                    SortEntity(
                        item.id,
                        item.name,
                        1
                    )
                )
            }
        }
        sortAdapter.setNewData(list)
        sortAdapter.setCheckId(checkId)
        classAdapter.setNewData(videoClasses.toMutableList())
    }
}
