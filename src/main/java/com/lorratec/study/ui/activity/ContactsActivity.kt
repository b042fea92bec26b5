/*
 * Shows the user's friends in a scrolling list and lets a letter sidebar jump through it. On
 * create, the view model's friend request starts, and its Success results replace the adapter
 * data; other states leave the list as it was. The sidebar's letter is matched against each
 * friend's initial, worked out by initial(). Other rows open the new-friend, group and search
 * screens, and the timeline row closes this screen with RESULT_OK.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.ContactsAdapter
import com.lorratec.study.databinding.ActivityContactsBinding
import com.lorratec.study.vm.ContactsViewModel
import com.torlavia.base.BaseActivity
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.sourceforge.pinyin4j.PinyinHelper

@AndroidEntryPoint
class ContactsActivity : BaseActivity() {

    companion object {
        /**
         * Request code passed to the friend search screen when it is opened for a result.
         */
        const val REQUEST_ADD_FRIEND = 1001
    }

    private lateinit var binding: ActivityContactsBinding

    @Inject
    lateinit var mAdapter: ContactsAdapter

    private val viewModel: ContactsViewModel by viewModels()

    private lateinit var manager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.apply {
            toolbar.setNavigationOnClickListener { finish() }
            recyclerView.adapter = mAdapter
            // While a letter is touched on the sidebar, it is shown in circleText, and the list
            // scrolls to the first contact whose name starts with it.
            sidebar.setTextView(circleText)
            // This listener reads manager, which is only set further down in onCreate; no touch
            // can come before onCreate returns.
            sidebar.setOnTouchingLetterChangedListener { letter ->
                circleText.text = letter
                // Finds the first match in list order, so a letter with no friend gives -1 and no
                // scroll. For example, touching "Z" with no Z names leaves the list where it is.
                val position = mAdapter.data.indexOfFirst { initial(it.username) == letter }
                if (position >= 0) manager.scrollToPositionWithOffset(position, 0)
            }
            layoutNewFriend.setOnClickListener {
                NewFriendsActivity.startActivity(mContext)
            }
            layoutGroup.setOnClickListener {
                GroupListActivity.startActivity(mContext)
            }
            // MainActivity (request 10010) shows the timeline on this result.
            layoutTimeline.setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager

        binding.tvAddFriend.setOnClickListener {
            FriendSearchActivity.startActivityForResult(this, REQUEST_ADD_FRIEND)
        }

        viewModel.friendLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val friends = it.data
                    // A copy of the list is passed, so the adapter gets a list it can change.
                    mAdapter.setNewData(friends.toMutableList())
                }
                else -> {}
            }
        }
        viewModel.getFriends()
    }

    /** The sidebar letter of [name]: its first letter, by pinyin for a Chinese character, else "#". */
    private fun initial(name: String): String {
        val first = name.firstOrNull() ?: return "#"
        // A Chinese character takes the first letter of its first pinyin reading, so "张" gives
        // "zhang3", then 'z', then 'Z'. Any other character gives null and is used as is, so "amy"
        // gives 'A' and '7' falls through to "#".
        val letter = (PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()?.firstOrNull() ?: first).uppercaseChar()
        return if (letter in 'A'..'Z') letter.toString() else "#"
    }

}
