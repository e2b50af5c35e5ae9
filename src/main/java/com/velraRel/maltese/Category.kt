/*
 * Category record. Every field has a default, so Kotlin also generates a no-argument constructor.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class Category(
    var id: Int = 0,
    var name: String = "",
    var translate: String = "",
    var img: String = "",
    var usAudio: String = "",
    var auAudio: String = "",
    var ukAudio: String = ""
)
