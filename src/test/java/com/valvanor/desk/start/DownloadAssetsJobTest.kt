package com.valvanor.desk.start

import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Downloads and asset serving. */
class DownloadAssetsJobTest : StartJob() {
    @Test
    fun aDataUrlDownloadLandsInDownloadsAndAssetsAreServed() {
        play(
            "boot", "fetch https://appassets.androidplatform.net/assets/dist-mobile/index.mobile.html",
            "download data:text/plain;name=\"a%2Fhello%3F.txt\";base64,SGVs bG8=",
            "download data:text/plain;name=plus.txt,a+b%FFc",
        )
        assertTrue(log.contains("  served text/html: ${File("src/main/assets/dist-mobile/index.mobile.html").length()} bytes"))
        // The name is unquoted, decoded and cut to its last segment; the payload's whitespace is dropped.
        assertEquals("Hello", File("target/launcher/Download/hello_.txt").readText())
        // A percent-encoded payload keeps its plus signs and its bytes as they are.
        assertArrayEquals("a+b".toByteArray() + 0xFF.toByte() + 'c'.code.toByte(), File("target/launcher/Download/plus.txt").readBytes())
    }
}
