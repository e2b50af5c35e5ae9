/*
 * Reply body for the history list, wrapping its entries in obj_list.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class HistoryModelApi (
    val obj_list:ArrayList<HistoryListModelApi>
)
