/*
 * Drives a playback screen for one album through StationDetailViewModel, launched with an album id
 * in the intent extras. onCreate wires the toolbar, seek bar, transport buttons and two list
 * dialogs to view-model calls, then initData registers LiveData observers before it starts the
 * connection and album requests. updateUI copies the duration from now-playing metadata into
 * mediaDuration, which both the seek listener and the position observer read. The moveSeekBar
 * flag, true only while the user drags, stops position updates from overwriting the thumb and the
 * label.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.SeekBar
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityStationDetailBinding
import com.lorratec.study.ui.dialog.PlaySpeedSelector
import com.lorratec.study.utils.GlideBlurTransformation
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vm.StationDetailViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StationDetailActivity : BaseActivity() {
    companion object {
        /**
         * The id goes under the "albumId" key, which initData reads back with -1 as the default,
         * so a missing extra loads nothing.
         */
        fun startActivity(context: Context, albumId: Int) {
            val intent = Intent(context, StationDetailActivity::class.java)
            intent.putExtra("albumId", albumId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityStationDetailBinding
    private val viewModel: StationDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStationDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
            StatusBarUtils.setPaddingSmart(mContext, toolbar)
            StatusBarUtils.darkMode(this@StationDetailActivity, true)
            toolbar.setNavigationOnClickListener {
                finish()
            }
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                // Holds the last position chosen by dragging, and is sent to seekTo when the touch
                // ends.
                private var newPosition: Long = 0

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Progress runs from 0 to 1000, because the position observer sets max to
                        // 1000. For example, a duration of 200000 ms at progress 250 gives 50000
                        // ms.
                        newPosition = (viewModel.mediaDuration.value ?: 0) * progress / 1000
                        tvPosition.text = TextUtil.timestampToMSS(mContext, newPosition)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // While this is true, the mediaPosition observer leaves the label and the
                    // progress alone, so the drag is not undone.
                    viewModel.moveSeekBar.value = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    viewModel.moveSeekBar.value = false
                    viewModel.seekTo(newPosition)
                }

            })
            ivPlay.setOnClickListener {
                val mediaItems = viewModel.mediaItems.value
                // Play always starts the first item in the list. If the list is null or empty, the
                // click does nothing.
                val mediaId = if (mediaItems != null) {
                    val mediaId = mediaItems.getOrNull(0)?.mediaId
                    mediaId
                } else null
                mediaId ?: return@setOnClickListener
                viewModel.playMediaId(mediaId)
            }
            ivReplay.setOnClickListener {
                val currentPosition = viewModel.mediaPosition.value ?: 0
                // Steps back 15000 ms from the last reported position, which counts as 0 if none
                // has arrived yet.
                viewModel.seekTo(currentPosition - 15000)
            }
            ivForward.setOnClickListener {
                val currentPosition = viewModel.mediaPosition.value ?: 0
                viewModel.seekTo(currentPosition + 15000)
            }
            ivSkitNext.setOnClickListener {
                viewModel.skipNext()
            }
            ivSkitPrevious.setOnClickListener {
                viewModel.skipPrevious()
            }

            tvSpeed.setOnClickListener {
                val menuList = arrayListOf(
                    ImageTextMenu(1, "0.5x", 0),
                    ImageTextMenu(2, "0.75x", 0),
                    ImageTextMenu(3, "正常倍速", 0),
                    ImageTextMenu(4, "1.25x", 0),
                    ImageTextMenu(5, "1.5x", 0),
                    ImageTextMenu(6, "2.0x", 0),
                )
                PlaySpeedSelector.showDialog(supportFragmentManager, "选择倍速", menuList,
                    object : BaseListDialogFragment.OnItemClickListener{
                        override fun onItemClick(position: Int) {
                            // The branch keys on each menu entry's id rather than on the row
                            // position, so reordering menuList keeps each label tied to its rate.
                            when (menuList[position].id) {
                                1 -> viewModel.setSpeed(0.5f)
                                2 -> viewModel.setSpeed(0.75f)
                                3 -> viewModel.setSpeed(1f)
                                4 -> viewModel.setSpeed(1.25f)
                                5 -> viewModel.setSpeed(1.5f)
                                6 -> viewModel.setSpeed(2f)
                            }
                        }
                    })
            }

            tvPlaylist.setOnClickListener {
                val mediaItems = viewModel.mediaItems.value ?: return@setOnClickListener
                val menuList = arrayListOf<ImageTextMenu>()
                menuList.addAll(mediaItems.map {
                    // Each mediaId is parsed with toInt to become the menu id, and the chosen row
                    // turns it back into a string. This only round-trips for ids written as plain
                    // integers.
                    ImageTextMenu(it.mediaId.toInt(), it.title, 0)
                })
                PlaySpeedSelector.showDialog(supportFragmentManager, "播放列表", menuList,
                    object : BaseListDialogFragment.OnItemClickListener{
                        override fun onItemClick(position: Int) {
                            viewModel.playMediaId(menuList[position].id.toString())
                        }
                    })
            }

            Glide.with(this@StationDetailActivity)
                .load(R.mipmap.ic_logo).into(ivContent)
        }
        initData()
    }

    private fun initData() {
        viewModel.mediaItems.observe(this) {
            if (it == null) return@observe
            // Compares against the current metadata id so that a repeated emission of the same
            // list does not restart a track that is already playing.
            if (it.isNotEmpty()) {
                // Start the first item unless it is already the one playing
                val metadata = viewModel.mediaMetadata.value
                if (metadata == null || !TextUtils.equals(metadata.id, it[0].mediaId)) {
                    viewModel.playMediaId(it[0].mediaId)
                }
            }
        }
        viewModel.mediaMetadata.observe(this) {
            updateUI(it)
        }
        viewModel.mediaButtonRes.observe(this) {
            binding.ivPlay.setImageResource(it)
        }
        viewModel.mediaPosition.observe(this) {
            // The label follows playback only when no drag is in progress. During a drag,
            // onProgressChanged writes the label instead.
            if (viewModel.moveSeekBar.value == false) {
                binding.tvPosition.text = TextUtil.timestampToMSS(mContext, it)
            }
            val duration = viewModel.mediaDuration.value ?: 0
            // Stays at zero until updateUI has stored a duration, and this check keeps the
            // division below from dividing by zero.
            if (duration == 0L) return@observe
            if (viewModel.moveSeekBar.value == true) return@observe
            binding.seekBar.max = 1000
            // For example, position 30000 ms of a 120000 ms duration gives progress 250.
            binding.seekBar.progress = (it * 1000.0 / duration).toInt()
            Log.d("TAG", "onCreate: ${it * 1000.0 / duration}")
        }
        viewModel.skipNextEnabled.observe(this) {
            binding.ivSkitNext.isEnabled = it
        }
        viewModel.albumDetailLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    binding.tvContent.text = it.data.desc
                }
                else -> {}
            }
        }
        viewModel.setCountResultLiveData.observe(this) {

        }
        val albumId = intent.getIntExtra("albumId", -1)
        if (albumId != -1) {
            // mediaId is set to the album id before setConnection runs, and the same id is passed
            // to the detail and count requests.
            viewModel.mediaId = albumId.toString()
            viewModel.setConnection()
            viewModel.getAlbumDetail(albumId.toString())
            viewModel.setRecordingCount(albumId)
        }
    }

    private fun updateUI(
        metadata: StationDetailViewModel.NowPlayingMetadata
    ) {
        // An empty art Uri shows the bundled placeholder. Any other Uri is loaded twice, once
        // plainly into ivAlbum and once blurred into the background.
        if (metadata.albumArtUri == Uri.EMPTY) {
            binding.ivAlbum.setImageResource(R.drawable.ic_album_black_36dp)
        } else {
            Glide.with(mContext)
                .load(metadata.albumArtUri).into(binding.ivAlbum)

            Glide.with(mContext)
                .asDrawable()
                .load(metadata.albumArtUri)
                .apply(RequestOptions().transform(GlideBlurTransformation(mContext)))
                .into(binding.ivBackground)
        }
        binding.tvTitle.text = metadata.title
        binding.tvDuration.text = TextUtil.timestampToMSS(mContext, metadata.duration)
        // Feeds the seek listener and the position observer. Until metadata arrives, both treat
        // the duration as 0.
        viewModel.mediaDuration.value = metadata.duration
    }
}
