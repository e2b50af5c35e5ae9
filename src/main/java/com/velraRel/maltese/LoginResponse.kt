/*
 * A reply carrying only a status string; @Keep preserves its field name.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class LoginResponse(val status: String)
