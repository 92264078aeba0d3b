package com.valvanor.desk

import app.push2.OctoDeskPushClient
import com.valvanor.desk.auth.AuthService
import store.ShaContinuation

/**
 * What the sign-in, session and push tasks (app.coroutines) use of the application.
 * OctoDeskApp provides it: pushTokenRegistrar is its notificationRegistrar.
 */
interface AppServices {
    val authController: AuthService
    val secureStore: ShaContinuation
    val defaultApiBaseUrl: String
    var apiBaseUrl: String
    val pushTokenRegistrar: OctoDeskPushClient?
}
