/*
 * One row of the ranking reply, a rank and an email. @Keep preserves the class and its field names
 * through code shrinking.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class GameRankModel(
    val rank: Int,
    val user_email: String
)
