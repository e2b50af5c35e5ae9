/*
 * Holds a status and Token; @Keep stops shrinking from removing or renaming it.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class OTPResponse(
    val status: String,
    val Token: String
)
