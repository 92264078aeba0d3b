package store

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import java.io.File
import java.security.KeyStore
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONObject

/**
 * The app's secure store: string values by key in one file of the app's files directory, each
 * value sealed with AES-256-GCM (the key name as associated data) under a key kept in the
 * AndroidKeyStore. Every access holds [lock]; deleting [file] under it wipes the store.
 */
class ShaContinuation(context: Context) {
    val lock = Any()
    val file = File(context.filesDir, "octodesk.securestore.json")
    private val secretKey: SecretKey by lazy { loadOrCreateKey() }

    fun read(key: String): String? = synchronized(lock) {
        val entries = entries()
        if (!entries.has(key)) return null
        val sealed = Base64.getDecoder().decode(entries.getString(key))
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, sealed, 0, IV_BYTES))
        cipher.updateAAD(key.toByteArray(Charsets.UTF_8))
        String(cipher.doFinal(sealed, IV_BYTES, sealed.size - IV_BYTES), Charsets.UTF_8)
    }

    fun write(key: String, value: String): Unit = synchronized(lock) {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The key requires randomized encryption: the cipher picks the IV, stored before the text.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        cipher.updateAAD(key.toByteArray(Charsets.UTF_8))
        val sealed = cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        save(entries().put(key, Base64.getEncoder().encodeToString(sealed)))
    }

    fun delete(key: String): Unit = synchronized(lock) {
        val entries = entries()
        if (entries.remove(key) != null) save(entries)
    }

    private fun entries(): JSONObject = if (file.exists()) JSONObject(file.readText()) else JSONObject()

    /** Written to a side file first, so a crash mid-write leaves the previous store intact. */
    private fun save(entries: JSONObject) {
        val next = File(file.path + ".tmp")
        next.writeText(entries.toString())
        if (!next.renameTo(file)) throw java.io.IOException("cannot replace $file")
    }

    /** Gets the store's AES key from the Android keystore, creating it on first use. */
    private fun loadOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The keystore must be loaded, with null parameters for AndroidKeyStore, before entries
        // can be read.
        keyStore.load(null)
        // A non-secret entry under the alias counts as missing, so a new key is generated.
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
        val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
        keyGenerator.init(
            KeyGenParameterSpec.Builder(KEY_ALIAS, 3)
                .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256)
                .setRandomizedEncryptionRequired(true).build()
        )
        return keyGenerator.generateKey()
    }

    private companion object {
        const val KEY_ALIAS = "octodesk.bridge.securestore.v1"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_BYTES = 12
    }
}
