/*
 * Plays the bridge-jobs script through the launcher, then checks that every request in it got an
 * answer and that the expected events and values appeared. Requests are counted as the script
 * lines starting with "send " or "policy ". Their answers are matched by page-numbered correlation
 * ids.
 */
package com.valvanor.desk.start

import java.io.File
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Every bridge job, once, from the start (stubs/host/launcher/bridge-jobs.script). */
class BridgeJobsJobTest : StartJob() {
    @Test
    fun everyRequestOfTheScriptIsAnsweredAndItsEventsArrive() {
        val script = File("stubs/host/launcher/bridge-jobs.script").readLines()
        launcher.play(script)
        val requests = script.count { it.startsWith("send ") || it.startsWith("policy ") }
        val answers = launcher.messages.filter { it["correlationId"]?.jsonPrimitive?.content?.startsWith("page-") == true && it.kind() != "event" }
        // Ids are sorted by number rather than as text, so with 12 requests page-10 follows
        // page-9. distinct lets one request have several answers, but every number from 1 to the
        // count must appear.
        assertEquals((1..requests).map { "page-$it" }, answers.map { it["correlationId"]!!.jsonPrimitive.content }.distinct().sortedBy { it.removePrefix("page-").toInt() })
        // No answer to a page request may be an error.
        assertTrue(answers.all { it.kind() == "response" })
        for (event in listOf("auth.access_token.set", "sse.end", "filepicker.result", "upload.complete", "folderimport.completed", "appLock.state", "oauth.callback", "obvaNix.response")) {
            assertTrue(event, of(event).isNotEmpty())
        }
        assertEquals("granted", of("notification.permission").single().field("status"))
        assertEquals("aGVsbG8=", of("filepicker.read_bytes").single().field("base64"))
        assertEquals("Docs", of("folderimport.preview").first().field("displayName"))
        assertEquals(listOf("completed", "cancelled"), of("aiProvider.end").map { it.field("reason") })
        assertEquals("applied", of("appLock.policySync").single().field("status"))
        assertEquals(of("obvaNix.peek_pair_link").single().field("ticketUrl"), of("obvaNix.scan_pair_qr").single().field("ticketUrl"))
        // Only these three states are kept, so any other states between them do not affect the
        // expected sequence.
        assertEquals(listOf("established", "suspended", "established", "established", "disconnected"), of("obvaNix.status").map { it.field("state") }.filter { it in setOf("established", "suspended", "disconnected") })
        assertTrue(log.any { it.startsWith("~ download https://service.example/files/report.pdf \"report.pdf\"") })
    }
}
