/*
 * Drives the native password dialog step by step. A tap on 登录 before consent sets no error, and a
 * wrong password shows an inline error without posting auth.login. The right password posts one
 * success and sets an access token carrying the account's user id.
 */
package com.valvanor.desk.start

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.launcher.Screen

/** auth.login with the password dialog and its consent. */
class PasswordLoginJobTest : StartJob() {
    @Test
    fun passwordLoginShowsTheErrorThenSignsIn() {
        play("boot", """send auth.login {"mode":"password"}""", "type 账号 ada@valvanor.example", "type 密码 wrong", "tap 登录")
        // Nothing is sent before the consent box is ticked; its links open the pages.
        assertNull(launcher.activity.authState.value!!.error)
        play("tap-text 《服务条款》")
        assertTrue(log.contains("~ started android.intent.action.VIEW https://app.example/terms/"))
        play("tap 我已阅读并同意", "tap 登录")
        assertTrue(Screen.texts(launcher.activity).contains("账号或密码错误。"))
        // The failed attempt posted nothing, so the single auth.login checked below is the
        // success.
        assertTrue(of("auth.login").isEmpty())
        play("type 密码 correct horse battery staple", "tap 登录")
        assertEquals("success", of("auth.login").single().field("status"))
        // u-ada is the user id that BackendServer gives its seeded account.
        assertEquals("u-ada", of("auth.access_token.set").single()["payload"]!!.jsonObject["identity"]!!.jsonObject["userId"]!!.jsonPrimitive.content)
        assertEquals(null, launcher.activity.authState.value)
    }
}
