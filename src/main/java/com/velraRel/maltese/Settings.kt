/*
 * Holds one settings record: an id and two language strings.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class Settings(var id: Int = 0, var englishLanguage: String = "", var secondLanguage: String = "")
