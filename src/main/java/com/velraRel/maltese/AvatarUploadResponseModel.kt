/*
 * Reply to an avatar upload. @Keep stops code shrinking from renaming or removing it.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class AvatarUploadResponseModel(
    val status: String,
    val avatar: String
)
