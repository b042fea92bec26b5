/*
 * Formats durations and dates for display, parses yyyy-MM-dd HH:mm:ss strings in the default
 * locale, and masks phone numbers. getLastTime is built on stringToTimestamp and treats its 0
 * result as a failed parse. A new SimpleDateFormat is created on each call.
 */
package com.lorratec.study.utils

import android.content.Context
import com.lorratec.study.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor

object TextUtil {

    fun convertSecToTimeString(lSeconds: Long) : String {
        // The input is in milliseconds: 3,725,000 gives 3725 s, shown as 01:02:05.
        val seconds = lSeconds / 1000

        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60

        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    /**
     * 毫秒转 分:秒
     */
    fun timestampToMSS(context: Context, position: Long): String {
        // For example, 125,400 ms gives 125 s, which is 2 minutes and 5 seconds.
        val totalSeconds = floor(position / 1E3).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds - minutes * 60
        return if (position < 0) context.getString(R.string.duration_unknown) else String.format(
            context.getString(R.string.duration_format),
            minutes,
            seconds
        )
    }


    /**
     * 秒转 yyyy-MM-dd HH:mm:ss
     */
    fun timestampToString(timestamp : Long) : String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The argument is in seconds, so it is scaled to milliseconds for Date.
        return sdf.format(Date(timestamp * 1000))
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 毫秒
     */
    fun stringToTimestamp(timeStr : String) : Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            // Any parse failure returns 0 instead of throwing.
            sdf.parse(timeStr).time
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 到指定时间剩余时间
     */
    fun getLastTime(timeStr : String) : String {

        val time = stringToTimestamp(timeStr)

        if (time == 0L) {
            return ""
        }

        val today = Date()
        // This is the time in milliseconds from now to the target. Each unit removes the larger
        // units already counted, so 90,061,000 gives 1天 01:01:01.
        val epoch = time  - today.time

        val days = epoch / (24 * 60 * 60 * 1000)
        val hours = (epoch / (60 * 60 * 1000)) - (days * 24)
        val mins = (epoch / (60 * 1000)) - (days * 24 * 60) - (hours * 60)
        val sec = (epoch / (1000)) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (mins * 60)

        return "${days}天 ${String.format("%02d", hours)}:${String.format("%02d", mins)}:${String.format("%02d", sec)}"
    }


    /**
     * 时间是否大于当前时间
     */
    fun isAfterNow(timeStr : String) : Boolean? {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            // Returns true only if the time is strictly after now, and null if the string cannot
            // be parsed.
            val compareTo = sdf.parse(timeStr).compareTo(Date())
            compareTo > 0
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 隐藏中间四位电话号码
     */
    fun getSafeMobile(mobileStr: String?): String {
        // Any value not exactly 11 characters long comes back unchanged, and null becomes an empty
        // string.
        return if (mobileStr.isNullOrEmpty() || mobileStr.length!= 11) {
            mobileStr ?: ""
        } else {
            val prefix = mobileStr.substring(0, 3)
            val starStr = "*****"
            // Keeps the first three and the last four characters on either side of the stars.
            val suffix = mobileStr.substring(mobileStr.length - 4, mobileStr.length)
            StringBuilder().append(prefix).append(starStr).append(suffix).toString()
        }
    }
}
