package com.telrozo.core.ui.tips.header

/**
 * One flag of the round summary: the team the user tipped, and whether the tip was correct.
 */
data class TipsHeaderFlagData(val teamId: Int, val isCorrectTip: Boolean)
