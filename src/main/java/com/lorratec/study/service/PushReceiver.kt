package com.lorratec.study.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lorratec.study.db.BadgeDao
import com.lorratec.study.db.entity.Badge
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.wm.BadgeWorker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 极光推送消息接收：收到通知时未读数加一，存入数据库并更新角标
 */
@AndroidEntryPoint
class PushReceiver : BroadcastReceiver() {

    @Inject
    lateinit var spUtil: SPUtil

    @Inject
    lateinit var badgeDao: BadgeDao

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_NOTIFICATION_RECEIVED) return
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 打开通知页时只清空了数据库，本地计数随之归零
                if (badgeDao.getNum() == null) spUtil.clearBadgeNum()
                spUtil.addBadgeNum()
                // 表中只留一行（固定 id），先清空再写入
                badgeDao.clearBadge()
                badgeDao.insertBadge(Badge(BADGE_ID, spUtil.getBadgeNum()))
                WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(BadgeWorker::class.java))
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        private const val BADGE_ID = 1
        private const val ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED"
    }
}
