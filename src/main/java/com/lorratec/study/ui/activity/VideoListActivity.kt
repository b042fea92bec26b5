/*
 * Shows a titled list of video classes that the caller passes in through intent extras.
 * startActivity writes the title and the list under the keys "name" and "list", and onCreate reads
 * them back under the same keys and hands the list to the injected adapter. Tapping an item opens
 * VideoPlayerActivity only when that item's itemType is 1.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.VideoClassAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vo.VideoClass
import com.torlavia.base.utils.StatusBarUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoListActivity: BaseActivity() {

    /**
     * Hilt injects this during super.onCreate, so it is ready before the adapter is attached
     * below.
     */
    @Inject
    lateinit var mAdapter: VideoClassAdapter

    private lateinit var binding: ActivityListBinding

    companion object{
        fun startActivity(mContext: Context, name: String, videoClasses: ArrayList<VideoClass>){
            val intent = Intent(mContext, VideoListActivity::class.java)
            intent.putExtra("name", name)
            // ArrayList matches the Serializable overload of putExtra, so every VideoClass element
            // has to be serializable when the intent is sent.
            intent.putExtra("list", videoClasses)
            mContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext,16F), true))
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val video = mAdapter.getItem(position)
            // Items of any other type do nothing when tapped. The item id is passed as a string,
            // and null is passed as the third argument.
            if(video.itemType == 1){
                VideoPlayerActivity.startActivity(mContext, video.id.toString(), null)
            }
        }
        val name = intent.getStringExtra("name")
        // If the "list" extra is missing this is null, and null is what gets passed to setNewData.
        val list = intent.getSerializableExtra("list") as ArrayList<VideoClass>?

        binding.tvTitle.text = name
        mAdapter.setNewData(list)
    }

}
