package standin.launcher

import android.app.Activity
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.RestrictionsManager
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.DocumentsContract
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.snapshots.Snapshot
import com.valvanor.desk.MainActivity
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowChoreographer
import standin.AndroidKeyStoreStandIn
import standin.BackendServer
import standin.DeviceDocumentsProvider
import standin.DownloadsFolder
import standin.PolicySigner
import standin.ProviderServer
import standin.desktop.DesktopHostStandIn
import standin.webview.WebViewProvider

/**
 * The device launcher: boots the app (OctoDeskApp, then MainActivity) under Robolectric with the
 * WebView provider, backend, AI provider, key store, FCM and Downloads stand-ins, and plays the web
 * bundle and the user from a script, one action a line ([ACTIONS]). Every message the app posts to
 * the page is printed ("<- ..."), as are the activities and downloads it starts ("~ ...").
 */
class Launcher(
    private val out: (String) -> Unit = ::println,
    private val dir: File = File("target/launcher"),
) : Closeable {
    private var controller: ActivityController<MainActivity>? = null
    private var backend: BackendServer? = null
    private var provider: ProviderServer? = null
    private var docs: DeviceDocumentsProvider? = null
    private val desktops = ArrayList<DesktopHostStandIn>()
    private var pairLink: String? = null
    private var downloads = 0L
    private var sent = 0

    internal val activity: MainActivity get() = controller?.get() ?: throw IllegalStateException("boot first")
    val webView: WebView? get() = controller?.get()?.webView

    /** What the app posted to the page so far, parsed. */
    val messages: List<JsonObject> get() = WebViewProvider.replies.messages.map { Json.parseToJsonElement(it).jsonObject }

    init {
        WebViewProvider.reset()
        WebViewProvider.replies.onMessage = WebViewProvider.Listener { out("<- $it") }
    }

    fun play(script: List<String>) = script.map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }.forEach(::run)

    fun run(line: String) {
        out("> $line")
        val verb = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        val args = rest.split(' ').filter { it.isNotEmpty() }
        when (verb) {
            "webview" -> webViewProvider(args)
            "boot" -> boot(if (rest.isEmpty()) null else Intent(Intent.ACTION_VIEW, Uri.parse(rest)))
            "send" -> send(rest.substringBefore(' '), recall(rest.substringAfter(' ', "")).ifBlank { null })
            "post" -> WebViewProvider.postFromPage(recall(rest))
            "loaded" -> pageLoaded()
            "navigate" -> navigate(rest)
            "fetch" -> fetch(rest)
            "download" -> webView!!.let { shadowOf(it).downloadListener.onDownloadStart(rest, "launcher", null, null, 0) }
            "link" -> deliver(Intent(Intent.ACTION_VIEW, Uri.parse(rest)))
            "notification" -> deliver(Intent().also { intent -> pairs(args).forEach { (k, v) -> intent.putExtra(k, v) } })
            "back" -> back()
            "pause" -> controller!!.pause()
            "resume" -> controller!!.resume()
            // ProcessLifecycleOwner reports the background 700 ms after the last activity stops.
            "stop" -> controller!!.pause().stop().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) }
            // restart() starts the activity too (a second start() would count it as started twice).
            "start" -> controller!!.restart().resume()
            "resize" -> resize(rest)
            "restrictions" -> restrictions(pairs(args))
            "pick" -> pick(args)
            "scan" -> result(Intent().putExtra("SCAN_RESULT", rest.ifEmpty { pairLink ?: throw IllegalStateException("no desktop shows a pairing code") }))
            "desktop" -> desktop(args)
            "policy" -> policy(rest)
            "cancel-result" -> shadowOf(activity).let { it.receiveResult(it.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) }
            "grant" -> shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(rest)
            "permission" -> permission(rest == "grant")
            "biometric" -> when (rest) {
                "pass" -> ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                else -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
            }
            "tap" -> Screen.tap(activity, rest)
            "tap-text" -> Screen.tapText(activity, rest)
            "type" -> Screen.type(activity, rest.substringBefore(' '), rest.substringAfter(' ', ""))
            "screen" -> Screen.texts(activity).forEach { out("  | $it") }
            "browser" -> browserSignIn(args[0], args.drop(1).joinToString(" "))
            "screenshot" -> File(dir, rest).also { Screen.screenshot(activity, it); out("  saved ${it.path}") }
            // The app's clock moves on by <ms> at once (its timers fire), then the launcher waits as long.
            "wait" -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(rest.toLong()))
                settle(rest.toLong())
            }
            else -> throw IllegalArgumentException("unknown action: $line")
        }
        settle()
        started()
    }

    /** `webview <version>` (WEB_MESSAGE_LISTENER from 86 on) or `webview none`, before boot. */
    private fun webViewProvider(args: List<String>) {
        val version = args.firstOrNull()?.takeUnless { it == "none" }
        WebViewProvider.versionName = version
        WebViewProvider.packageName = version?.let { WebViewProvider.packageName ?: "com.google.android.webview" }
        WebViewProvider.supported = (version?.substringBefore('.')?.toIntOrNull() ?: 0) >= 86
    }

    private fun boot(intent: Intent?) {
        // Frames come at the display's rate as the clock moves, not at once (an endless animation
        // would otherwise never let the main thread go idle).
        ShadowChoreographer.setPaused(true)
        AndroidKeyStoreStandIn.install()
        backend = BackendServer.start()
        provider = ProviderServer.start()
        DownloadsFolder.install(File(dir, "Download"))
        docs = Robolectric.setupContentProvider(DeviceDocumentsProvider::class.java, DOCUMENTS)
        // The process starts its androidx.startup initializers (ProcessLifecycleOwner) before any
        // activity, as on a device; Robolectric creates manifest providers only when first used.
        RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.valvanor.desk.androidx-startup")?.close()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Posts a request envelope from the page through the app's own listener. */
    private fun send(type: String, payload: String?) {
        val id = "page-${++sent}"
        WebViewProvider.postFromPage(
            """{"id":"$id","protocolVersion":1,"type":"$type","kind":"request","emittedAt":"${Instant.now()}",""" +
                """"idempotencyKey":"key-$id"${payload?.let { ""","payload":$it""" } ?: ""}}""",
        )
    }

    /**
     * Puts into [text], for each `$(<type> <path>)`, the value at <path> (keys and list indices
     * joined by dots, in the payload) of the last message of that type the app posted, as JSON.
     */
    private fun recall(text: String): String = RECALL.replace(text) { match ->
        val (type, path) = match.destructured
        val message = messages.lastOrNull { it["type"]?.jsonPrimitive?.content == type } ?: throw IllegalStateException("the app posted no $type")
        val value = path.split('.').fold<String, JsonElement?>(message["payload"]) { at, key ->
            (at as? JsonObject)?.get(key) ?: (at as? JsonArray)?.getOrNull(key.toIntOrNull() ?: -1)
        }
        value?.toString() ?: throw IllegalStateException("no $path in the last $type: $message")
    }

    /**
     * `desktop approve|refuse [relay]`: a desktop host starts, the person at it approves or refuses the
     * claims, and it shows a pairing link, which the user copies to the clipboard and `scan` reads.
     * With `relay` the link's LAN endpoint does not answer and the desktop's relay does.
     * `desktop close [reason]` ends the last desktop's sessions from its side.
     */
    private fun desktop(args: List<String>) {
        if (args.firstOrNull() == "close") return desktops.last().closeSessions(args.getOrElse(1) { "host-closed" })
        val approve = when (args.firstOrNull()) {
            "approve" -> true
            "refuse" -> false
            else -> throw IllegalArgumentException("desktop approve|refuse [relay] or desktop close [reason]")
        }
        val host = DesktopHostStandIn(approve = { approve }).also { desktops += it }
        val link = if ("relay" in args) host.ticketUrl(listOf(ServerSocket(0).use { it.localPort }), withRelay = true) else host.ticketUrl()
        pairLink = link
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("pairing link", link))
        out("  ${host.hostLabel} shows $link")
    }

    /** `policy [keyId] <json>`: the server signs the policy text (under [keyId]) and the page posts it as appLock.policySync. */
    private fun policy(rest: String) {
        val keyId = rest.substringBefore(' ').takeUnless { rest.startsWith("{") }
        val request = PolicySigner.request(if (keyId == null) rest else rest.substringAfter(' ').trim(), keyId ?: "policy-1")
        send("appLock.policySync", request.toString())
    }

    /** The page finished loading and marks its content ready. */
    private fun pageLoaded() {
        val view = webView!!
        val url = shadowOf(view).lastLoadedUrl
        shadowOf(view).webViewClient.onPageStarted(view, url, null)
        shadowOf(view).webViewClient.onPageFinished(view, url)
        shadowOf(view).lastEvaluatedJavascriptCallback?.onReceiveValue("true")
    }

    /** The page navigated inside the WebView, which can go back from then on. */
    private fun navigate(url: String) {
        val view = webView!!
        shadowOf(view).pushEntryToHistory(url)
        shadowOf(view).setCanGoBack(true)
        shadowOf(view).webViewClient.doUpdateVisitedHistory(view, url, false)
    }

    /** Asks the app's WebView client for [url], as the WebView does for every page resource. */
    private fun fetch(url: String) {
        val view = webView!!
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val response = shadowOf(view).webViewClient.shouldInterceptRequest(view, request)
        out(if (response?.data == null) "  not served by the app" else "  served ${response.mimeType}: ${response.data.readBytes().size} bytes")
    }

    private fun deliver(intent: Intent) {
        controller!!.newIntent(intent)
    }

    /** The user presses back: the WebView goes back once the page enabled it, else the activity finishes. */
    private fun back() {
        val before = webView?.let { shadowOf(it).goBackInvocations } ?: 0
        activity.onBackPressedDispatcher.onBackPressed()
        val wentBack = (webView?.let { shadowOf(it).goBackInvocations } ?: 0) > before
        out(if (wentBack) "  the WebView went back" else "  the activity is finishing: ${activity.isFinishing}")
    }

    /** `resize <w>x<h>` in dp: the window changes size, as on a fold or in split screen. */
    private fun resize(size: String) {
        val (w, h) = size.split('x')
        RuntimeEnvironment.setQualifiers("w${w}dp-h${h}dp")
        controller!!.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        // The recreated activity shows its window, as the system does.
        if (activity.window.decorView.parent == null) controller!!.visible()
    }

    /** The MDM sets the app restrictions (true/false are booleans) and tells the app. */
    private fun restrictions(values: List<Pair<String, String>>) {
        val bundle = Bundle()
        values.forEach { (k, v) -> if (v == "true" || v == "false") bundle.putBoolean(k, v.toBoolean()) else bundle.putString(k, v) }
        shadowOf(activity.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(bundle)
        activity.sendBroadcast(Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED).setPackage(activity.packageName))
    }

    /**
     * The user picks files `name=text ...` in the system picker the app opened; when it asked for a
     * folder, `[folder] name=text ...` picks a folder (named by a first word without `=`) holding them.
     */
    private fun pick(args: List<String>) {
        val tree = shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_OPEN_DOCUMENT_TREE
        val folder = args.firstOrNull()?.takeIf { tree && '=' !in it }
        val files = pairs(if (folder != null) args.drop(1) else args)
        val root = "folder-$sent"
        val treeUri = DocumentsContract.buildTreeDocumentUri(DOCUMENTS, root)
        if (tree) docs!!.add(root, folder ?: "Picked", DocumentsContract.Document.MIME_TYPE_DIR)
        val uris = files.mapIndexed { i, (name, text) ->
            val id = "doc-$sent-$i"
            val mime = if (name.endsWith(".png")) "image/png" else "text/plain"
            docs!!.add(id, name, mime, text.length.toLong(), parent = root.takeIf { tree })
            (if (tree) DocumentsContract.buildDocumentUriUsingTree(treeUri, id) else DocumentsContract.buildDocumentUri(DOCUMENTS, id)).also { uri ->
                shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(text.toByteArray()) }
            }
        }
        if (tree) return result(Intent().setData(treeUri))
        val data = Intent().setData(uris.first())
        if (uris.size > 1) {
            data.clipData = ClipData.newRawUri(null, uris.first()).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        }
        result(data)
    }

    private fun result(data: Intent) {
        val shadow = shadowOf(activity)
        val started = shadow.nextStartedActivityForResult ?: throw IllegalStateException("the app is waiting for no result")
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    /** The user answers the runtime-permission dialog the app opened. */
    private fun permission(grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: throw IllegalStateException("no permission was asked for")
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** The user signs in on the SSO page the app opened in the browser; the browser follows the redirect back. */
    private fun browserSignIn(username: String, password: String) {
        val page = Uri.parse(lastBrowserUrl ?: throw IllegalStateException("no browser page is open"))
        val form = FormBody.Builder().add("intent", page.getQueryParameter("intent")!!).add("username", username).add("password", password).build()
        val response = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.toString()).post(form).build()).execute()
        val location = response.use { it.header("Location") } ?: throw IllegalStateException("sign-in refused: ${response.code}")
        out("  browser -> $location")
        deliver(Intent(Intent.ACTION_VIEW, Uri.parse(location)))
    }

    private var lastBrowserUrl: String? = null

    private fun started() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = application.nextStartedActivity ?: break
            out("~ started ${intent.action ?: ""} ${intent.dataString ?: intent.component?.className ?: ""}")
            if (intent.dataString?.startsWith("https://service.example/sso/") == true) lastBrowserUrl = intent.dataString
        }
        // What the app handed the system's DownloadManager (its ids count from 0).
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)!!)
        while (true) {
            val request = manager.getRequest(downloads) ?: break
            downloads++
            shadowOf(request).let { out("~ download ${it.uri} \"${it.title}\" to ${it.destination}") }
        }
    }

    /**
     * Runs the main thread (and its clock) until the app has been quiet for [quietMs]; a request the
     * app has not answered yet gets up to 2 s more (the login dialog's answers wait for the user).
     */
    private fun settle(quietMs: Long = 300) {
        val looper = shadowOf(Looper.getMainLooper())
        var count = -1
        var quietSince = System.currentTimeMillis()
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < maxOf(quietMs * 10, 10_000)) {
            // Compose's global snapshot notifier may belong to an earlier run; state written outside
            // composition is announced here too.
            Snapshot.sendApplyNotifications()
            looper.idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            val now = WebViewProvider.replies.messages.size
            val waiting = unanswered() && System.currentTimeMillis() - start < 2_000
            if (now != count || waiting) {
                count = now
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= quietMs) {
                break
            }
        }
    }

    private fun unanswered(): Boolean {
        val answered = messages.mapNotNull { it["correlationId"]?.toString()?.trim('"') }.toSet()
        return (1..sent).any { "page-$it" !in answered }
    }

    private fun pairs(args: List<String>) = args.map { it.substringBefore('=') to it.substringAfter('=', "") }

    override fun close() {
        controller?.pause()?.stop()?.destroy()
        backend?.close()
        provider?.close()
        desktops.forEach { it.close() }
    }

    companion object {
        const val DOCUMENTS = "com.android.externalstorage.documents"
        private val RECALL = Regex("""\$\(([^ )]+) ([^ )]+)\)""")

        /** The actions, for the README. */
        val ACTIONS = listOf(
            "webview <version>|none", "boot [uri]", "send <type> [payload json]", "post <envelope json>", "loaded",
            "navigate <url>", "fetch <url>", "download <url>", "link <uri>", "notification k=v ...", "back", "pause", "resume", "stop", "start",
            "resize <w>x<h>", "restrictions k=v ...", "pick [folder] name=text ...", "scan [text]", "cancel-result", "grant <permission>", "permission grant|deny", "biometric pass|cancel", "tap <label>", "tap-text <words>",
            "type <label> <text>", "screen", "browser <user> <password>", "screenshot <file.png>", "wait <ms>",
            "desktop approve|refuse [relay]", "desktop close [reason]", "policy [keyId] <json>",
        )
    }
}
