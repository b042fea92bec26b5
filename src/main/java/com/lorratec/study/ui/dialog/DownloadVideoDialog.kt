/*
 * Lists the lessons that showDialog puts in the data argument. Tapping a row's download icon asks
 * the activity-scoped MaterialViewModel to download that lesson's classUrl, and downloadingId
 * records which row should show results. The observer of downloadResultLiveData finds that row by
 * id, updates its progress on Loading, and on Success or Error clears downloadingId so another
 * download can start.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.DownloadVideoAdapter
import com.lorratec.study.api.ApiException
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vm.MaterialViewModel
import com.lorratec.study.vo.video.Lesson
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.vo.DownloadEntity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 缓存课程：列出课时，点下载图标把该课时的视频下载到本地，进度显示在该行。
 * 下载由宿主 Activity 的 MaterialViewModel 进行，所以关闭对话框后仍继续。
 */
@AndroidEntryPoint
class DownloadVideoDialog : BaseListDialogFragment() {

    @Inject
    lateinit var adapter: DownloadVideoAdapter

    private val viewModel: MaterialViewModel by activityViewModels()

    /**
     * Id of the lesson being downloaded; one download runs at a time.
     */
    private var downloadingId: Int? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = this@DownloadVideoDialog.adapter
        }
        binding.tvTitle.text = "缓存课程"
        binding.tvTitle.visibility = View.VISIBLE

        // A missing argument gives null, which is passed to setNewData as is.
        val lessons = arguments?.getSerializable("data") as ArrayList<Lesson>?
        adapter.setNewData(lessons)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.iv_download) return@setOnItemChildClickListener
            if (downloadingId != null) {
                Toast.makeText(mContext, "正在缓存，请稍候", Toast.LENGTH_SHORT).show()
                return@setOnItemChildClickListener
            }
            val lesson = adapter.getItem(position)
            downloadingId = lesson.id
            Toast.makeText(mContext, "开始缓存", Toast.LENGTH_SHORT).show()
            // Only one url is requested, so the first entry of each result list is this lesson's
            // status.
            viewModel.downloadFiles(listOf(lesson.classUrl))
        }

        viewModel.downloadResultLiveData.observe(viewLifecycleOwner) {
            // With no download in progress, results are ignored, including the last value LiveData
            // replays to a newly created dialog.
            val id = downloadingId ?: return@observe
            if (it.isNullOrEmpty()) return@observe
            // Found by id rather than the tapped position; -1 if the lesson is gone, which
            // setProgress ignores.
            val index = adapter.data.indexOfFirst { lesson -> lesson.id == id }
            when (val result = it.first()) {
                is DownloadEntity.Loading -> setProgress(index, result.progress)
                is DownloadEntity.Success -> {
                    downloadingId = null
                    // 1.0 marks the row complete; Loading passes the entity's progress unchanged.
                    setProgress(index, 1.0)
                    Toast.makeText(mContext, "缓存成功", Toast.LENGTH_SHORT).show()
                }
                is DownloadEntity.Error -> {
                    downloadingId = null
                    // 9998: the file is already on the device.
                    if (result.exception is ApiException && result.exception.code == 9998) {
                        setProgress(index, 1.0)
                        Toast.makeText(mContext, "已缓存", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(mContext, "缓存失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun setProgress(index: Int, progress: Double) {
        if (index < 0) return
        adapter.data[index].progress = progress
        // Adapter positions include header rows, so with one header, data index 2 is adapter
        // position 3.
        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
    }

    /**
     * The rows are copies with progress 0, so the download progress shown here does not change
     * the lessons' watch progress in the player.
     */
    fun showDialog(manager: FragmentManager, lessons: ArrayList<Lesson>) {
        arguments = Bundle().apply {
            // The copies go in a new ArrayList, which is Serializable as putSerializable requires,
            // and arguments are set before show.
            putSerializable("data", ArrayList(lessons.map { it.copy(progress = 0.0) }))
        }
        show(manager, "downloadVideo")
    }
}
