/*
 * Provides a composable lambda that builds eight sample TurntableItem entries, cycling three prize
 * labels, with the last two repeating the second and third entries.
 */
package com.lorratec.study.ui.activity

import androidx.compose.runtime.Composable
import com.lorratec.study.vo.TurntableItem

internal val sampleTurntableItems: @Composable() () -> Unit = {
    listOf(
        TurntableItem("", "1", "", "一等奖", ""),
        TurntableItem("", "2", "", "二等奖", ""),
        TurntableItem("", "3", "", "三等奖", ""),
        TurntableItem("", "4", "", "一等奖", ""),
        TurntableItem("", "5", "", "二等奖", ""),
        TurntableItem("", "6", "", "三等奖", ""),
        TurntableItem("", "2", "", "二等奖", ""),
        TurntableItem("", "3", "", "三等奖", "")
    )
}
