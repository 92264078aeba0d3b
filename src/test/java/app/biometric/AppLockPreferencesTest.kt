/*
 * Checks the two parts of AppLockPreferences that policy sync uses. The first is trustedKeys,
 * whose entries must verify Ed25519 signatures made by PolicySigner; the second is normalizeHost
 * for allowlist entries. verifies repeats the handler's signature check locally, so a test can
 * sign a policy and then feed it altered text or another key id.
 */
package app.biometric

import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.valvanor.desk.bridge.BridgeAppLockPolicySyncRequestPayload
import kotlinx.serialization.json.Json
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PolicySigner

/**
 * What appLock.policySync (BridgeHandler.handleAppLockPolicySync) relies on:
 * the shipped trusted key verifies the policy server's signatures, and allowlist hosts normalise.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockPreferencesTest {
    private val preferences = AppLockPreferences(RuntimeEnvironment.getApplication())

    /** The check of BridgeHandler.handleAppLockPolicySync, up to the signature. */
    private fun verifies(request: BridgeAppLockPolicySyncRequestPayload, text: String = request.canonicalPayloadJson): Boolean {
        // Keys and signatures are URL-safe Base64 without padding or line breaks.
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        // A key id missing from trustedKeys fails the check instead of throwing.
        val publicKey = Base64.decode(preferences.trustedKeys[request.signature.keyId] ?: return false, flags)
        val message = text.toByteArray(Charsets.UTF_8)
        val signer = Ed25519Signer()
        // false puts the signer in verify mode, and the public key is read from offset 0 of the
        // decoded bytes.
        signer.init(false, Ed25519PublicKeyParameters(publicKey, 0))
        signer.update(message, 0, message.size)
        return signer.verifySignature(Base64.decode(request.signature.value, flags))
    }

    private fun signed(policy: String, keyId: String = "policy-1") =
        Json.decodeFromJsonElement(BridgeAppLockPolicySyncRequestPayload.serializer(), PolicySigner.request(policy, keyId))

    @Test
    fun theTrustedKeyVerifiesSignedPoliciesOnly() {
        val policy = """{"appLock":{"policyRevision":2}}"""
        assertTrue(verifies(signed(policy)))
        // The signature covers the exact UTF-8 text, so changing the revision from 2 to 3 breaks
        // it.
        assertFalse(verifies(signed(policy), """{"appLock":{"policyRevision":3}}"""))
        // The signed payload carries this key id, and the check fails under it.
        assertFalse(verifies(signed(policy, keyId = "policy-0")))
    }

    @Test
    fun allowlistHostsAreNormalisedOrRefused() {
        // Surrounding spaces are trimmed, letters lowered and the trailing dot dropped.
        assertEquals("api.example.com", AppLockPreferences.normalizeHost(" API.Example.com. "))
        for (bad in listOf("", "https://api.example.com", "api.example.com/v1", "a b", "*.example.com", "-x.example")) {
            // The bad input is also the assertion message, so a failure names the host that got
            // through.
            assertNull(bad, AppLockPreferences.normalizeHost(bad))
        }
    }
}
