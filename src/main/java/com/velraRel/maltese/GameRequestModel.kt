/*
 * The ranking reply read by RankListActivity: a status, which must be "success", and the rows.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class GameRequestModel(
    val status: String,
    val rank_list: ArrayList<GameRankModel>
)
