package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 课程列表基本信息
 *
 * @property id 课程id
 * @property classCount 课程课时数量
 * @property desc 课程描述
 * @property isFees 是否收费
 * @property lecturerId 讲师id
 * @property lecturerName 讲师名字
 * @property money 课程价格
 * @property name 课程名字
 * @property thumb 封面图
 * @property watchCount 观看人数
 */
data class VideoClass(
    @SerializedName("id")
    val id: Int,
    @SerializedName("class_count")
    val classCount: Int,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("is_fees")
    val isFees: Int,
    @SerializedName("lecturerid")
    val lecturerId: String?,
    @SerializedName("lecturername")
    val lecturerName: String?,
    @SerializedName("money")
    val money: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("watch_count")
    val watchCount: String,
    @SerializedName("multimage")
    val images: List<String>,
    @SerializedName("collection")
    val collection: Int,
    @SerializedName("exh_img")
    val shareBg: String?
) : MultiItemEntity, Serializable {
    /**
     * Only the exact value 1 counts as collected; 0, any other number, or a missing field read as
     * not collected.
     */
    val isCollected: Boolean
        get() = collection == 1

    /**
     * Every instance reports type 1, so a multi-type adapter always binds VideoClass rows with the
     * layout registered for 1.
     */
    override val itemType: Int get() = 1
}
