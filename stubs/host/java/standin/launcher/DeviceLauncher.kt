package standin.launcher

import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendServer
import standin.push.ShadowGmsRpc
import standin.webview.ShadowWebViewCompat
import standin.webview.ShadowWebViewFeature

/**
 * The device launcher's command: boots the app with the stand-ins and plays the
 * script named by -Dlauncher.script (default: the sample script), printing what the app posts back.
 *
 *     mvn -B test -Plauncher -Dlauncher.script=stubs/host/launcher/sample.script
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewFeature::class, ShadowWebViewCompat::class, ShadowGmsRpc::class], instrumentedPackages = ["androidx.webkit"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceLauncher {
    @Test
    fun play() {
        val script = File(System.getProperty("launcher.script") ?: "stubs/host/launcher/sample.script")
        Launcher().use { it.play(script.readLines()) }
    }

    companion object {
        /** The stand-ins' certificate and trust store exist before the app builds its HTTP clients. */
        @BeforeClass @JvmStatic
        fun certificates() { BackendServer.certificates() }
    }
}
