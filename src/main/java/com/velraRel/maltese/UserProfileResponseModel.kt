/*
 * Carries a user's profile as four non-null strings, kept by shrinkers.
 */
package com.velraRel.maltese

import androidx.annotation.Keep

@Keep
data class UserProfileResponseModel(val username: String, val avatar: String, val user_username: String, val email: String)
