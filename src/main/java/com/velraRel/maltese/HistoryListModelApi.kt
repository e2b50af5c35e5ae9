/*
 * A single history record; @Keep shields its field names from code shrinking.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class HistoryListModelApi (
    val id: Int,
    val user_id: Int,
    val type: String,
    val object_id:String
)
