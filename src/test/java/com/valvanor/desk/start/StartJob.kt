package com.valvanor.desk.start

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendServer
import standin.launcher.Launcher
import standin.push.ShadowGmsRpc
import standin.webview.ShadowWebViewCompat
import standin.webview.ShadowWebViewFeature

/**
 * A job of the start, run from boot through the device launcher on a script made in the test. Each
 * class runs in its own JVM (the pom's start-jobs execution): Compose binds its frame dispatcher to
 * the first app run of a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewFeature::class, ShadowWebViewCompat::class, ShadowGmsRpc::class], instrumentedPackages = ["androidx.webkit"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class StartJob {
    protected val log = ArrayList<String>()
    protected val launcher = Launcher(out = { log += it })

    @After
    fun tearDown() = launcher.close()

    protected fun play(vararg lines: String) = launcher.play(lines.toList())

    protected fun of(type: String): List<JsonObject> = launcher.messages.filter { it["type"]?.jsonPrimitive?.content == type }

    protected fun JsonObject.field(name: String) = this["payload"]!!.jsonObject[name]!!.jsonPrimitive.content

    protected fun JsonObject.kind() = this["kind"]!!.jsonPrimitive.content

    companion object {
        /** The stand-ins' certificate and trust store exist before the app builds its HTTP clients. */
        @BeforeClass @JvmStatic
        fun certificates() { BackendServer.certificates() }
    }
}
