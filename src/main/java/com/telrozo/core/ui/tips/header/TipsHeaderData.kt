package com.telrozo.core.ui.tips.header

/**
 * The round summary above the tips list: the flag of each tipped team (teamList), how many of the
 * round's matches are completed, whether any of them is tipped and how many tips are correct.
 */
class TipsHeaderData(
    var teamList: List<TipsHeaderFlagData>,
    var tipsHeaderCompletedCount: Int,
    var isAtleastOneTipSelected: Boolean,
    var tipsHeaderCorrectCount: Int
)
