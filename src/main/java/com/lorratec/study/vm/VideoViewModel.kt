/*
 * Backs a video course screen: each public action launches a coroutine in viewModelScope, collects
 * a repository Flow and writes every emission into a private MutableLiveData that the screen
 * observes through a read-only LiveData. The selected course in _detail is shared state: setDetail
 * must run before collecting, sharing, commenting, refreshing comments or ordering, or those calls
 * return without a request. Paying runs in order: getVideoClassOrderSn stores the method and
 * requests an order number, pay(orderSn) branches on that stored method, and for Alipay the
 * returned orderInfo is then passed to aliPay.
 */
package com.lorratec.study.vm

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.repository.CourseRepository
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.repository.WxRepository
import com.lorratec.study.utils.AliPayUtil
import com.lorratec.study.vo.VideoClass
import com.lorratec.study.vo.WxPayResult
import com.lorratec.study.vo.video.Comment
import com.lorratec.study.vo.video.Lesson
import com.lorratec.study.vo.video.VideoDetailResponse
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class VideoViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
    private val courseRepository: CourseRepository,
    private val userRepository: UserRepository,
    private val wxRepository: WxRepository
) : ViewModel() {

    /**
     * Receives every emission of the detail Flow, not only successes, so observers see each
     * Resource state in turn.
     */
    private val _videoDetailLiveData = MutableLiveData<Resource<VideoDetailResponse>>()
    val videoDetailLiveData: LiveData<Resource<VideoDetailResponse>>
        get() = _videoDetailLiveData

    private val _playlist = MutableLiveData<List<Lesson>>()

    val playlist: LiveData<List<Lesson>>
        get() = _playlist

    /**
     * Read only through the non-observable detail getter below; its id keys the collect, share,
     * comment, refresh and order requests.
     */
    private val _detail = MutableLiveData<VideoClass>()

    val detail: VideoClass?
        get() = _detail.value

    /**
     * 收藏课程的结果
     */
    private val _collectResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val collectResultLiveData: LiveData<Resource<Body<*>>>
        get() = _collectResultLiveData

    /**
     * 分享课程的结果
     */
    private val _shareResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val shareResultLiveData: LiveData<Resource<Body<*>>>
        get() = _shareResultLiveData

    /**
     * 签到结果
     */
    private val _signResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val signResultLiveData: LiveData<Resource<Body<*>>>
        get() = _signResultLiveData

    /**
     * Successful responses also seed the comment list, while other Resource states leave the
     * previous comments in place.
     */
    fun loadVideoDetail(id: String) {
        viewModelScope.launch {
            commonRepository.loadVideoDetail(id)
                .collect {
                    _videoDetailLiveData.value = it
                    if (it is Resource.Success) {
                        _commentsLiveData.value = it.data.comments
                    }
                }
        }
    }

    /**
     * 签到
     */
    fun sign() {
        viewModelScope.launch {
            userRepository.sign()
                .collect {
                    _signResultLiveData.value = it
                }
        }
    }

    fun setPlaylist(lessons: List<Lesson>) {
        _playlist.value = lessons
    }

    fun setDetail(detail: VideoClass) {
        _detail.value = detail
    }

    /**
     * Marks exactly the lesson at position as playing and clears the rest; for example, with four
     * lessons and position 2 only the third gets isPlay true, and an out-of-range position clears
     * them all. Nothing happens if no playlist was set.
     */
    fun changeLesson(position: Int) {
        val list = _playlist.value ?: return
        list.forEach {
            it.isPlay = list.indexOf(it) == position
        }
        // The lessons are changed in place, so the same list is assigned again to make observers
        // receive it.
        _playlist.value = list
    }

    /**
     * 收藏视频
     */
    fun collectVideo() {
        // Without a selected course this returns silently, with no emission on the result
        // LiveData.
        val id = _detail.value?.id ?: return
        viewModelScope.launch {
            courseRepository.collectVideo(id)
                .collect {
                    _collectResultLiveData.value = it
                }
        }
    }

    /**
     * 分享视频
     */
    fun shareVideoByHM() {
        val id = _detail.value?.id ?: return
        viewModelScope.launch {
            // The second argument is always null here.
            courseRepository.shareVideoByHM(id, null)
                .collect {
                    _shareResultLiveData.value = it
                }
        }
    }

    /**
     * 评论视频
     * @param content String 评论内容
     */
    fun commentVideo(content: String) {
        val id = _detail.value?.id ?: return
        viewModelScope.launch {
            // Only the send result is published; the visible list changes only when
            // refreshComments runs.
            courseRepository.commentVideo(id, content)
                .collect {
                    _commentResultLiveData.value = it
                }
        }
    }

    /**
     * 评论列表
     */
    private val _commentsLiveData = MutableLiveData<List<Comment>>()
    val commentsLiveData: LiveData<List<Comment>>
        get() = _commentsLiveData

    /**
     * 单次评论的结果
     */
    private val _commentResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val commentResultLiveData: LiveData<Resource<Body<*>>>
        get() = _commentResultLiveData

    /**
     * 刷新评论列表
     */
    fun refreshComments() {
        // Reloads the whole course detail but keeps only its comments, and unlike loadVideoDetail
        // it does not touch videoDetailLiveData. The id is converted to String because the loader
        // takes a String.
        val id = _detail.value?.id ?: return
        viewModelScope.launch {
            commonRepository.loadVideoDetail(id.toString())
                .collect {
                    if (it is Resource.Success) {
                        _commentsLiveData.value = it.data.comments
                    }
                }
        }
    }

    /**
     * 点赞评论
     */
    fun likeComment(commentId: Int) {
        // Needs no selected course, since the comment id alone keys the request.
        viewModelScope.launch {
            courseRepository.likeComment(commentId)
                .collect {
                    _likeCommentResultLiveData.value = it
                }
        }
    }

    /**
     * 点赞评论的响应
     */
    private val _likeCommentResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val likeCommentResultLiveData: LiveData<Resource<Body<*>>>
        get() = _likeCommentResultLiveData

    /**
     * 订单编号
     */
    private val _orderSnLiveData = MutableLiveData<Resource<String>>()
    val orderSnLiveData: LiveData<Resource<String>>
        get() = _orderSnLiveData

    /**
     * 支付相关
     */
    private val _methodIdLiveData = MutableLiveData<Int>()

    /**
     * Holds the method last passed to getVideoClassOrderSn; it is null until that has run at least
     * once.
     */
    val methodId
        get() = _methodIdLiveData.value

    /**
     * 支付：2 微信，3 支付宝
     */
    fun pay(orderSn: String) {
        viewModelScope.launch {
            // The when has no else branch, so method 1, any other value or no stored method leaves
            // pay without a request or emission.
            when (_methodIdLiveData.value) {
                2 -> {
                    wxRepository.wxPay(1, orderSn)
                        .collect {
                            _wxPayResultLiveData.value = it
                        }
                }
                3 -> {
                    // Both payment requests go through wxRepository with the same first argument
                    // of 1; the Alipay branch publishes an orderInfo string for the screen to pass
                    // to aliPay.
                    wxRepository.aliPay(1, orderSn)
                        .collect {
                            _aliPayInfoLiveData.value = it
                        }
                }
            }
        }
    }

    /**
     * 获取微信支付 orderInfo 的反馈
     */
    private val _wxPayResultLiveData = MutableLiveData<Resource<WxPayResult>>()
    val wxPayResultLiveData: LiveData<Resource<WxPayResult>>
        get() = _wxPayResultLiveData

    /**
     * 支付宝
     */
    fun aliPay(activity: Activity, orderInfo: String) {
        viewModelScope.launch {
            // The Alipay call runs on Dispatchers.IO, and the coroutine resumes on
            // viewModelScope's main dispatcher, where setting LiveData.value is allowed.
            val result = withContext(Dispatchers.IO) {
                val aliUtil = AliPayUtil()
                aliUtil.aliPay(activity, orderInfo)
            }
            Log.d("TAG", "aliPay: $result")
            // Only the resultStatus entry of the returned map is published, and it is null if that
            // key is absent.
            _aliPayResultLiveData.value = result["resultStatus"]
        }
    }

    /**
     * 获取支付宝orderInfo的反馈
     */
    private val _aliPayInfoLiveData = MutableLiveData<Resource<String>>()
    val aliPayInfoLiveData: LiveData<Resource<String>>
        get() = _aliPayInfoLiveData

    /**
     * 支付宝支付的结果
     */
    private val _aliPayResultLiveData = MutableLiveData<String>()
    val aliPayResultLiveData: LiveData<String>
        get() = _aliPayResultLiveData

    /**
     * 获取订单信息
     * @param methodId Int
     */
    fun getVideoClassOrderSn(methodId: Int) {
        // The method is stored before the id check, so pay sees it even when this call returns
        // early.
        this._methodIdLiveData.value = methodId
        val id = _detail.value?.id
        // With no selected course a toast is shown and no order request is made.
        if (id == null) {
            Toast.makeText(HMApplication.context, "", Toast.LENGTH_SHORT).show()
            return
        }
        var ctv: Int? = null
        // The extra argument is 3 (balance) only for pay method 1 and null for every other method.
        ctv = if (methodId == 1) {
            3
        } else {
            null
        }
        // Every emission, including loading and error states, replaces orderSnLiveData, whose
        // successful order number is the one passed to pay.
        viewModelScope.launch {
            userRepository.getVideoClassOrderSn(id, ctv)
                .collect {
                    _orderSnLiveData.value = it
                }
        }
    }

}
