/*
 * A single class whose untyped delegate field decides what it is: depending on the constructor, it
 * works as a JCA factory tied to one provider, a big-endian byte writer, a GF(2^128)
 * multiplication table, a menu callback forwarder, a color resolver, a pointer-change producer, a
 * system-browser launcher or a flow adapter. Most methods cast delegate to the one type they need,
 * so calling a method that does not match how the instance was built throws ClassCastException.
 * The table methods depend on order: m must build the table from H before l can multiply with it.
 * getMimeType in the companion uses no instance state.
 */
package app.desk

import A0.A_2
import A0.z_2
import B1.h
import D2.f_2
import D6.b_2
import D7.d_2
import E2.l_2
import G0.k_2
import H0.y_2
import O5.I_2
import Q.L_2
import Q.N_2
import Q.u_2
import T.O_2
import T4.g_2
import U4.t_2
import allowlist.UrlAllowlist
import android.content.Context
import android.content.Intent
import android.graphics.Region
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.autofill.AutofillManager
import app.auth.ExternalLink
import app.bridge2.AppOpenSystemBrowserTarget
import com.valvanor.desk.OctoDeskApp
import e6.f0_2
import j.n_2
import j.s_2
import java.io.ByteArrayOutputStream
import java.net.URLConnection
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.cert.CertificateFactory
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import k.j_2
import k.m_2
import mapiter.e_2
import mapiter.q_2
import brinono.o_2
import brinono.p_2
import u3.r_2
import kotlin.coroutines.coroutineContext

class DeskHelper :
    b_2,
    h<Any?>,
    f_2,
    c0.c_2,
    r_2,
    I_2,
    p_2<Any?, Any?>,
    g_2<Any?>,
    c6.a_2,
    n_2,
    m_2
{
    // Set once by a constructor and read by almost every method; m also replaces it with a fresh
    // table when it is still null.
    @JvmField
    var delegate: Any? = null

    constructor(kind: Int) {
        // Kind 1 feeds produce, 11 feeds snapshot, 12 feeds i, and 21 feeds the write methods; any
        // kind not listed, including 0, falls into the provider branch used by the getInstance
        // factories.
        when (kind) {
            1 -> delegate = q_2(null)
            2 -> delegate = AtomicInteger(0)
            4 -> delegate = Collections.synchronizedMap(e_2<Any?, Any?>(0))
            8 -> {
                val store = androidx.lifecycle.h(1)
                delegate = store
                // s marks the store as installed; if it is already set, the message is passed to
                // d0.a_2.a before b() runs.
                if (!store.d) {
                    if (store.s) {
                        d0.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.b()
                    store.s = true
                }
            }
            11 -> {
                delegate = ArrayList<Any?>()
                HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            12 -> delegate = K3.g_2(0)
            13 -> delegate = Region()
            16 -> delegate = Q3.a_2.e
            21 -> delegate = ByteArrayOutputStream()
            else -> {
                // Prefer the registered "BC" provider, otherwise fall back to a shared instance
                var provider: Provider?
                synchronized(DeskHelper::class.java) {
                    provider = Security.getProvider("BC")
                    // A provider registered as "BC" but of another class is ignored here, just as
                    // a missing one is.
                    if (provider !is G6.c_2) {
                        if (bcProvider == null) {
                            bcProvider = G6.c_2()
                        }
                        provider = bcProvider
                    }
                }
                delegate = provider as G6.c_2
            }
        }
    }

    // No kind code creates an AutofillManager, an OctoDeskApp or a table, so
    // notifyViewVisibilityChanged, openSystemBrowser and l need a delegate passed in this way.
    constructor(value: Any?) {
        delegate = value
    }

    constructor(block: suspend T4.h<Any?>.() -> Unit) {
        delegate = block
    }

    // Leaves delegate null, which is the state m expects before it allocates a table.
    constructor()

    fun writeInt(value: Int) {
        val out = delegate as ByteArrayOutputStream
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so 0x01020304 is written as
        // the bytes 01 02 03 04, most significant first.
        out.write(value ushr 24)
        out.write(value ushr 16)
        out.write(value ushr 8)
        out.write(value)
    }

    // For an s_2 menu, c(false) is called on the object reached through v.j() before the
    // presenter's y callback, if there is one, gets the close event.
    override fun a(menu: j.i_2, allMenusAreClosing: Boolean) {
        if (menu is s_2) {
            menu.v.j().c(false)
        }
        val callback = (delegate as j_2).y
        callback?.a(menu, allMenusAreClosing)
    }

    // Each getInstance factory here looks up only the provider in delegate, so an algorithm that
    // provider lacks throws NoSuchAlgorithmException instead of using another provider.
    override fun b(algorithm: String): Mac {
        return Mac.getInstance(algorithm, delegate as G6.c_2)
    }

    // The color is picked in three steps: the node's own B1 color, then the value read with key
    // N_2.a, then the value read with key Q.s_2.a. For example, if B1 gives 16L and the N_2.a
    // lookup is null, the Q.s_2.a value is returned.
    override fun c(): Long {
        val node = delegate as u_2
        // 16L is the "unspecified" color value
        val color = node.B1.c()
        if (color != 16L) {
            return color
        }
        val rippleConfig = k_2.h(node, N_2.a) as L_2?
        if (rippleConfig != null) {
            val configColor = rippleConfig.a
            if (configColor != 16L) {
                return configColor
            }
        }
        return (k_2.h(node, Q.s_2.a) as o_2).a
    }

    override fun createSignature(algorithm: String): Signature {
        return Signature.getInstance(algorithm, delegate as G6.c_2)
    }

    override fun d(): SecureRandom {
        return SecureRandom.getInstance("DEFAULT", delegate as G6.c_2)
    }

    override fun f(menu: j.i_2): Boolean {
        val presenter = delegate as j_2
        // The presenter's own root menu s returns false at once, so the callback sees only other
        // menus; it also returns false when there is no callback.
        if (menu === presenter.s) {
            return false
        }
        val callback = presenter.y
        if (callback != null) {
            return callback.f(menu)
        }
        return false
    }

    override fun g(type: String): CertificateFactory {
        return CertificateFactory.getInstance(type, delegate as G6.c_2)
    }

    @Suppress("UNCHECKED_CAST")
    override val data: g_2<Any?>
        get() = (delegate as h<Any?>).data

    @Suppress("UNCHECKED_CAST")
    override suspend fun h(collector: T4.h<Any?>) {
        // The collector is wrapped together with the caller's coroutine context, and q() in the
        // finally block runs even when the block throws or is cancelled.
        val safeCollector = t_2(collector, coroutineContext)
        try {
            (delegate as suspend T4.h<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.q()
        }
    }

    override fun i(contents: String?, format: u3.a_2, width: Int, height: Int, hints: Map<*, *>?): B3.b_2 {
        // Any format other than UPC_A is rejected before encoding.
        if (format != u3.a_2.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is encoded as EAN-13 with a leading zero
        return (delegate as K3.g_2).i("0$contents", u3.a_2.EAN_13, width, height, hints)
    }

    override fun init(params: O5.g_2) {
        params as f0_2
        throw NullPointerException()
    }

    override fun j(transformation: String): Cipher {
        return Cipher.getInstance(transformation, delegate as G6.c_2)
    }

    override fun k(algorithm: String): AlgorithmParameters {
        return AlgorithmParameters.getInstance(algorithm, delegate as G6.c_2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun l(x: LongArray) {
        // Table-driven GF(2^128) multiplication, one byte at a time
        val z = LongArray(2)
        // x is multiplied in place by the H that m stored. Work starts from byte 15, the top byte
        // of x[1], and each later byte i is read from word i ushr 3 at bit offset (i and 7) times
        // 8. For example, i = 9 reads the second-lowest byte of x[1].
        val first = (delegate as Array<LongArray>)[(x[1] ushr 56).toInt() and 0xff]
        z[0] = first[0]
        z[1] = first[1]
        for (i in 14 downTo 0) {
            val z0 = z[0]
            val z1 = z[1]
            val carry = z1 ushr 56
            // The accumulator is shifted left by one byte across both words. The byte pushed out
            // of the top of z[1] is folded back into the low end of z[0] through shifts of 0, 1, 2
            // and 7, so it is reduced rather than lost.
            val shifted0 = (carry shl 7) xor ((z0 shl 8) xor carry xor (carry shl 1) xor (carry shl 2))
            z[0] = shifted0
            val shifted1 = (z0 ushr 56) or (z1 shl 8)
            z[1] = shifted1
            val entry = (delegate as Array<LongArray>)[(x[i ushr 3] ushr ((i and 7) shl 3)).toInt() and 0xff]
            z[0] = entry[0] xor shifted0
            z[1] = shifted1 xor entry[1]
        }
        x[0] = z[0]
        x[1] = z[1]
    }

    @Suppress("UNCHECKED_CAST")
    override fun m(h: LongArray) {
        // After this method runs, entry k of the table holds k times H, and entry 0 stays all
        // zero.
        val current = delegate as Array<LongArray>?
        var i = 2
        if (current == null) {
            delegate = Array(256) { LongArray(2) }
        } else {
            val stored = current[1]
            // If H equals the stored entry 1, the table is already valid and rebuilding is
            // skipped.
            if (((h[0] xor stored[0]) or (h[1] xor stored[1])) == 0L) {
                return
            }
        }
        val base = (delegate as Array<LongArray>)[1]
        base[0] = h[0]
        base[1] = h[1]
        // Even entries are doublings of entry i/2, odd entries add H
        while (i < 256) {
            val table = delegate as Array<LongArray>
            val half = table[i shr 1]
            val even = table[i]
            val half0 = half[0]
            val half1 = half[1]
            // This doubles the 128-bit value by shifting it left one bit across the two words.
            // When the top bit of half1 is set, shr 63 gives all ones, so the fixed constant is
            // xored into the low word.
            val doubled0 = ((half1 shr 63) and 0x87L) xor (half0 shl 1)
            even[0] = doubled0
            val doubled1 = (half0 ushr 63) or (half1 shl 1)
            even[1] = doubled1
            val one = table[1]
            val odd = table[i + 1]
            odd[0] = one[0] xor doubled0
            odd[1] = one[1] xor doubled1
            i += 2
        }
    }

    override fun n(algorithm: String): SecretKeyFactory {
        return SecretKeyFactory.getInstance(algorithm, delegate as G6.c_2)
    }

    override fun o(): Int {
        // Returns twice the count reported by the wrapped I_2 delegate.
        return (delegate as I_2).o() * 2
    }

    @Suppress("UNCHECKED_CAST")
    override fun p(client: Any?, taskSource: Any?) {
        val completion = taskSource as U2.h<Any?>
        val service: M2.a_2 = (client as G2.a_2).i() as G2.b_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.d)
        val telemetry = delegate as l_2
        // The leading 1 marks a non-null parcelable before the l_2 writes itself, which is the
        // usual binder convention.
        parcel.writeInt(1)
        telemetry.writeToParcel(parcel, 0)
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed. The parcel is recycled
            // even if transact throws, and completion.a(null) runs only when transact returns
            // normally.
            service.c.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        completion.a(null)
    }

    override fun q(params: O5.g_2, out: ByteArray, offset: Int) {
        B5.a_2.t(params)
        throw NullPointerException()
    }

    override fun r(algorithm: String): KeyFactory {
        return KeyFactory.getInstance(algorithm, delegate as G6.c_2)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun s(transform: suspend (Any?) -> Any?): Any? {
        // The transform is passed through to the wrapped h delegate as a new suspend lambda.
        return (delegate as h<Any?>).s { data -> transform(data) }
    }

    fun writeEncoded(obj: d_2) {
        // Exceptions from the write are rethrown unchecked, with their message and cause kept.
        try {
            (delegate as ByteArrayOutputStream).write(obj.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    fun writeBytes(bytes: ByteArray) {
        try {
            (delegate as ByteArrayOutputStream).write(bytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    fun snapshot(): List<*> {
        // An empty list returns the shared immutable empty list. Otherwise the copy is made while
        // holding the list's own monitor, so writers must lock the same list for the snapshot to
        // be consistent.
        if ((delegate as ArrayList<*>).isEmpty()) {
            return Collections.EMPTY_LIST
        }
        synchronized(delegate as ArrayList<*>) {
            return ArrayList(delegate as ArrayList<*>)
        }
    }

    fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        (delegate as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    fun openSystemBrowser(link: ExternalLink) {
        // Two mappings run in sequence: the link's ordinal picks a target, and the target's
        // ordinal picks the URL. An ordinal outside 0..4 at either step throws F2.b_2.
        val target = when (link.ordinal) {
            0 -> AppOpenSystemBrowserTarget.privacy_policy
            1 -> AppOpenSystemBrowserTarget.terms_of_service
            2 -> AppOpenSystemBrowserTarget.support
            3 -> AppOpenSystemBrowserTarget.app_beian_query
            4 -> AppOpenSystemBrowserTarget.mailto_support
            else -> throw F2.b_2()
        }
        val url = when (target.ordinal) {
            0 -> "https://app.example/privacy/"
            1 -> "https://app.example/terms/"
            2 -> "https://app.example/support/"
            3 -> "https://beian.miit.gov.cn/"
            4 -> "mailto:support@app.example"
            else -> throw F2.b_2()
        }
        // A URL the allowlist refuses ends the call with IllegalStateException before any intent
        // is built.
        if (!UrlAllowlist.isAllowed(url)) {
            throw IllegalStateException("system browser URL rejected by allowlist")
        }
        val uri = Uri.parse(url)
        val isMailto = N4.s_2.g1(uri.scheme, "mailto")
        val context: Context = delegate as OctoDeskApp
        // The mailto entry, target 4, uses ACTION_SENDTO with the parsed URI. Every other URL
        // opens through the intent and options bundle built by O_2(3).e().
        if (isMailto) {
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }
        val customTabs = O_2(3).e()
        val intent = customTabs.d as Intent
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = uri
        context.startActivity(intent, customTabs.s as Bundle?)
    }

    fun produce(pointerEvent: M.r_2, positionCalculator: y_2): A0.j_2 {
        // Each pointer becomes one change keyed by its id, pairing its current data with what the
        // previous call saved for the same id.
        val pointers = pointerEvent.d as ArrayList<*>
        val size = pointers.size
        val changes = q_2(size)
        val count = pointers.size
        for (i in 0 until count) {
            val pointer = pointers[i] as A_2
            val id = pointer.a
            val previousData = delegate as q_2
            val previous = previousData.b(id) as z_2?
            val previousTime: Long
            val previousDown: Boolean
            val previousPosition: Long
            // On the first event for an id, the current time and position stand in for the
            // previous ones and previousDown is false.
            if (previous == null) {
                previousTime = pointer.b
                previousPosition = pointer.d
                previousDown = false
            } else {
                previousPosition = positionCalculator.F(previous.b)
                previousTime = previous.a
                previousDown = previous.c
            }
            val historical = pointer.i
            val scrollDelta = pointer.j
            val originalPosition = pointer.k
            val changeId = pointer.a
            val uptime = pointer.b
            val position = pointer.d
            val down = pointer.e
            val pressure = pointer.f
            val type = pointer.g
            changes.d(
                changeId,
                A0.y_2(
                    changeId, uptime, position, down, pressure,
                    previousTime, previousPosition, previousDown,
                    type, historical, scrollDelta, originalPosition
                )
            )
            val pointerId = pointer.a
            val isDown = pointer.e
            // A pointer that is down has its time, its c position and the down flag saved through
            // d. A pointer that is up is passed to e, so its next press starts like a first
            // sighting. For example, pointer 7 down at time 100 and then moved at time 116 gets
            // previousTime 100 and previousDown true.
            if (isDown) {
                val time = pointer.b
                val screenPosition = pointer.c
                previousData.d(pointerId, z_2(time, screenPosition, isDown))
            } else {
                previousData.e(pointerId)
            }
        }
        return A0.j_2(changes, pointerEvent)
    }

    companion object {
        @JvmField
        @Volatile
        var bcProvider: G6.c_2? = null

        @JvmStatic
        fun getMimeType(fileName: String): String {
            var mimeType = URLConnection.guessContentTypeFromName(fileName)
            // The extension table is used only when the platform lookup returns null. For example,
            // "A.B.WEBP" lowercases "WEBP" and gives image/webp.
            if (mimeType == null) {
                val dot = fileName.lastIndexOf('.')
                mimeType = if (dot != -1) {
                    when (fileName.substring(dot + 1).lowercase(Locale.getDefault())) {
                        "gz", "tgz" -> "application/gzip"
                        "js", "mjs" -> "text/javascript"
                        "bmp" -> "image/bmp"
                        "css" -> "text/css"
                        "gif" -> "image/gif"
                        "htm", "html", "shtm", "ehtml", "shtml" -> "text/html"
                        "ico" -> "image/x-icon"
                        "jpg", "pjp", "jfif", "jpeg", "pjpeg" -> "image/jpeg"
                        "m4a" -> "audio/x-m4a"
                        "m4v", "mp4" -> "video/mp4"
                        "mht", "mhtml" -> "multipart/related"
                        "mp3" -> "audio/mpeg"
                        "mpg", "mpeg" -> "video/mpeg"
                        "oga", "ogg", "opus" -> "audio/ogg"
                        "ogm", "ogv" -> "video/ogg"
                        "pdf" -> "application/pdf"
                        "png" -> "image/png"
                        "svg", "svgz" -> "image/svg+xml"
                        "tif", "tiff" -> "image/tiff"
                        "wav" -> "audio/wav"
                        "xht", "xhtm", "xhtml" -> "application/xhtml+xml"
                        "xml" -> "text/xml"
                        "zip" -> "application/zip"
                        "apng" -> "image/apng"
                        "flac" -> "audio/flac"
                        "json" -> "application/json"
                        "wasm" -> "application/wasm"
                        "webm" -> "video/webm"
                        "webp" -> "image/webp"
                        "woff" -> "application/font-woff"
                        else -> null
                    }
                } else {
                    null
                }
            }
            // A name with no dot, an empty extension such as "file.", or an unknown extension
            // falls back to text/plain.
            return mimeType ?: "text/plain"
        }
    }
}
