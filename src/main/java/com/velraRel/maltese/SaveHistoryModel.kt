/*
 * Holds the status and info from the save-history request, kept intact under shrinking.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class SaveHistoryModel(
    val status: String,
    val info: String
)
