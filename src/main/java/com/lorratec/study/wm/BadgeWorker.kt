/*
 * Copies the unread count stored through BadgeDao onto the launcher icon badge by calling
 * JPushInterface.setBadgeNumber. A null count is sent as 0. The work always reports success, so
 * WorkManager never retries it.
 */
package com.lorratec.study.wm

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cn.jpush.android.api.JPushInterface
import com.lorratec.study.db.BadgeDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * 把数据库中的未读数同步到桌面图标角标，由 PushReceiver 收到通知后启动
 */
@HiltWorker
class BadgeWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val badgeDao: BadgeDao
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        JPushInterface.setBadgeNumber(applicationContext, badgeDao.getNum() ?: 0)
        return Result.success()
    }
}
