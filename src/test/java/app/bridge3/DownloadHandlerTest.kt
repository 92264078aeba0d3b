package app.bridge3

import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.DownloadsFolder

@RunWith(RobolectricTestRunner::class)
class DownloadHandlerTest {
    @get:Rule val temp = TemporaryFolder()

    @Test
    fun dataUrlLandsInDownloads() {
        DownloadsFolder.install(temp.root)
        DownloadHandler(RuntimeEnvironment.getApplication())
            .onDownloadStart("data:text/plain;name=\"a%2Freport%3F.txt\";base64,SGVs bG8=", "", null, null, 0)
        // The name is unquoted, decoded and cut to its last segment; the payload's whitespace is dropped.
        assertEquals("Hello", File(temp.root, "report_.txt").readText())
    }
}
