/*
 * Waits 20 seconds, then closes the session if it is still backgrounded.
 */
package app.sse

import kotlinx.coroutines.delay

internal suspend fun sseBackgroundTimeout(session: SseSession) {
    delay(20000L)
    if (session.appState == "background") {
        session.close()
    }
}
