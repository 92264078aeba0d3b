package app.errors

import app.auth.AuthException
import java.io.IOException

/**
 * The message the login dialog shows for a failed sign-in. A server status in an AuthException
 * ("login server returned 401") picks the text; network failures get their own.
 */
fun Throwable.toUserMessage(): String = when (this) {
    is AuthException -> when (Regex("returned (\\d{3})").find(message.orEmpty())?.groupValues?.get(1)?.toInt()) {
        400, 401, 403 -> "账号或密码错误。"
        429 -> "尝试次数过多，请稍后再试。"
        in 500..599 -> "服务暂时不可用，请稍后再试。"
        else -> "登录失败，请稍后再试。"
    }
    is IOException -> "网络连接失败，请检查网络后重试。"
    else -> "登录失败，请稍后再试。"
}
