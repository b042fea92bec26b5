/*
 * Stores device-level flags and counters in the private "device" SharedPreferences file: a
 * first-install flag, a privacy-agreement flag, a video time in minutes and a badge count. Each
 * call opens the file from the application context, and every write goes through apply().
 */
package com.lorratec.study.utils

import android.content.Context
import android.content.SharedPreferences
import com.lorratec.study.HMApplication
import javax.inject.Inject

class SPUtil @Inject constructor(){
    //region SharedPreferencesKey
    companion object {
        private const val USER = "user"
        private const val USER_ID = "userId"


        private const val DEVICE = "device"
        private const val IS_FIRST = "isFirst" //是否第一次安装软件
        private const val AGREE = "agree" //是否同意隐私协议
    }
    //endregion

    //region private fun
    private fun getDeviceSP(): SharedPreferences = HMApplication.context.getSharedPreferences(DEVICE, Context.MODE_PRIVATE)
    //endregion

    //region public fun
    fun isFirstInstall(): Boolean {
        // Defaults to true, so the app counts as a first install until setNotFirst stores false.
        return getDeviceSP().getBoolean(IS_FIRST, true)
    }

    fun setNotFirst() {
        getDeviceSP().edit().putBoolean(IS_FIRST, false).apply()
    }

    fun isAgreedPrivacy(): Boolean {
        // Defaults to false, so privacy counts as not agreed until agreedPrivacy runs.
        return getDeviceSP().getBoolean(AGREE, false)
    }

    fun agreedPrivacy() {
        getDeviceSP().edit().putBoolean(AGREE, true).apply()
    }


    //需要记录学习时长

    fun saveVideoTime(minutes: Int) {
        getDeviceSP().edit().putInt("videoTime", minutes).apply()
    }

    fun getVideoTime(): Int {
        return getDeviceSP().getInt("videoTime", 0)
    }

    //endregion

    fun saveBadgeNum(num:Int){
        getDeviceSP().edit().putInt("badge", num).apply()
    }

    fun addBadgeNum(){
        // Reads, adds one and writes back: a stored 4 becomes 5, and a missing value becomes 1.
        saveBadgeNum(getDeviceSP().getInt("badge", 0)+1)
    }

    fun getBadgeNum(): Int {
        return getDeviceSP().getInt("badge", 0)
    }

    fun clearBadgeNum(){
        saveBadgeNum(0)
    }
}
