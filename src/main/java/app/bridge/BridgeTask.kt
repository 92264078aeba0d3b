/*
 * Packs many small deferred jobs into one function object: the constructor fixes an integer
 * selector and an untyped payload, and invoke casts the payload to what that selector expects and
 * runs the matching branch. Nothing runs until invoke, so a task can stand wherever a
 * zero-argument lambda is expected. A payload of the wrong type fails with ClassCastException only
 * at invoke time, and any selector not listed falls to the last branch, which expects an array.
 */
package app.bridge

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

import androidx.lifecycle.P_2
import androidx.lifecycle.Z_2

import java.lang.reflect.Modifier
import java.math.BigInteger
import java.security.KeyStore

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.SerialDescriptor

/** Small value-returning tasks, selected by [kind] and working on [payload]. */
class BridgeTask(
  val kind: Int,
  val payload: Any?,
) : () -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    // Returns the payload unchanged as a nullable Rect, which is how BringIntoViewCoordinator
    // passes one fixed rectangle as a provider.
    0 -> (payload as Rect?)
    1 -> (payload as R0.g_2)
    2 -> (payload as D.w0_2).d()
    3 -> D.b1_2(payload as v.m0_2, 0f)
    4 -> d1.j_2((payload as d1.k_2).a())
    5 -> (payload as K.e_2).t0()
    6 -> (payload as G.g_2).close()
    7 -> {
      val pendingIntent: PendingIntent = (payload as RemoteAction).actionIntent
      // From API 34 the intent is sent with options built from basic ActivityOptions, and a
      // cancelled intent is only logged; on older versions a cancellation exception reaches the
      // caller.
      if (Build.VERSION.SDK_INT >= 34) {
        try {
          pendingIntent.send(H0.e0_2.f(ActivityOptions.makeBasic()).toBundle())
        } catch (e: PendingIntent.CanceledException) {
          Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
        }
      } else {
        pendingIntent.send()
      }
      Unit
    }
    8 -> {
      val node = payload as J.l_2
      if (node.isAttached) {
        J.i_2.b(node)
      } else {
        G.c_2.b
      }
    }
    9 -> ((payload as M.r_2).d as View).context.getSystemService("input_method") as InputMethodManager
    // The false argument creates the connection as a non-full editor.
    10 -> BaseInputConnection((payload as M.z_2).a, false)
    11 -> (payload as ViewParent)
    12 -> {
      val node = payload as N.i_2
      // The field is cleared before the three follow-up calls; branch 13 does the same for another
      // node type, and both report true.
      node.K1 = null
      G0.k_2.l(node)
      G0.k_2.k(node)
      G0.k_2.j(node)
      true
    }
    13 -> {
      val node = payload as N.m_2
      node.G1 = null
      G0.k_2.l(node)
      G0.k_2.k(node)
      G0.k_2.j(node)
      true
    }
    14 -> {
      O.S_2.a
      (payload as T.R0_2).value as Offset
    }
    15 -> {
      G0.k_2.j(payload as P.a_2)
      Unit
    }
    16 -> {
      val owner: androidx.lifecycle.z_2 = payload as S1.f_2
      owner.d().a(S1.b_2(0, owner))
      Unit
    }
    17 -> {
      m0.u_2.a(payload as m0.u_2)
      Unit
    }
    18 -> H4.a_2.h(
      "com.valvanor.desk.bridge.BridgeUploadBytesSource",
      b5.b_2.b,
      arrayOf<SerialDescriptor>(),
      Z4.b_2(payload as Z4.c_2, 0),
    )
    19 -> P_2.h(payload as Z_2)
    20 -> {
      val span = payload as b1.b_2
      var result: Any? = null
      // Only a specified, non-empty size is passed on: Size.Unspecified or a 0 by 10 size leaves
      // the result null.
      if ((span.c.value as Size) != Size.Unspecified) {
        val sizeState = span.c
        if (!(sizeState.value as Size).isEmpty()) {
          val size = sizeState.value as Size
          result = span.a.b(size)
        }
      }
      result
    }
    21 -> {
      val descriptor = payload as b5.e_2
      d5.P_2.e(descriptor, descriptor.k)
    }
    22 -> {
      // The provider is usable only if getWindowExtensions is public and returns WindowExtensions.
      val provider = payload as b2.g_2
      // Both classes come from the payload's class loader, so a missing class or method throws
      // here rather than giving false.
      val providerClass = (provider.d as ClassLoader).loadClass("androidx.window.extensions.WindowExtensionsProvider")
      val getWindowExtensions = providerClass.getDeclaredMethod("getWindowExtensions")
      val extensionsClass = (provider.d as ClassLoader).loadClass("androidx.window.extensions.WindowExtensions")
      getWindowExtensions.returnType == extensionsClass && Modifier.isPublic(getWindowExtensions.modifiers)
    }
    23 -> {
      // Packs the three version parts into one comparable number, 32 bits apart.
      val version = payload as d2.j_2
      // BigInteger keeps the shifted parts from overflowing: for non-negative parts, version 1.2.3
      // becomes 2^64 + 2*2^32 + 3 = 18446744082299486211, so a larger first part outranks any
      // later parts.
      BigInteger.valueOf(version.c.toLong()).shiftLeft(32).or(BigInteger.valueOf(version.d.toLong())).shiftLeft(32)
        .or(BigInteger.valueOf(version.s.toLong()))
    }
    24 -> H4.a_2.h("kotlin.Unit", b5.h.e, arrayOf<SerialDescriptor>(), B.d_2(16, payload as d5.O_2))
    25 -> {
      val entry = payload as e0.b_2
      val owner = entry.c
      val value = entry.x
      if (value == null) {
        throw IllegalArgumentException("Value should be initialized")
      }
      owner.a(entry, value)
    }
    26 -> {
      val observer = payload as f0.s_2
      do {
        synchronized(observer.g) {
          // The flag c, checked and set under the lock on g, makes a re-entrant call on the same
          // thread skip draining; the outer loop repeats for as long as b() returns true.
          if (!observer.c) {
            observer.c = true
            try {
              observer.f.forEach { scopeMap ->
                val invalidated = scopeMap.g
                invalidated.forEach { scopeMap.a.f(it) }
                invalidated.clear()
              }
            } finally {
              // Resetting in finally keeps a throwing call from blocking every later drain.
              observer.c = false
            }
          }
        }
      } while (observer.b())
      Unit
    }
    27 -> {
      // Loads the store's AES key from the Android keystore, creating it on first use.
      val keyStore = KeyStore.getInstance("AndroidKeyStore")
      // The AndroidKeyStore must be loaded, with no parameter, before keys can be read.
      keyStore.load(null)
      val key = keyStore.getKey("octodesk.bridge.securestore.v1", null)
      var secretKey: SecretKey? = null
      // An entry under the alias that is not a SecretKey is treated as absent, and a new key is
      // generated.
      if (key is SecretKey) {
        secretKey = key
      }
      if (secretKey == null) {
        val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
        // Purpose 3 combines encrypt (1) and decrypt (2); requiring randomized encryption means
        // callers cannot supply their own IV when encrypting.
        keyGenerator.init(
          KeyGenParameterSpec.Builder("octodesk.bridge.securestore.v1", 3)
            .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256)
            .setRandomizedEncryptionRequired(true).build()
        )
        secretKey = keyGenerator.generateKey()
      }
      secretKey
    }
    28 -> r.d_2.f((payload as CoroutineScope).coroutineContext)
    else -> F4.j_2.h(payload as Array<Any?>)
  }

}
