/*
 * Holds the settings and collaborators given to the bridge: a shell version, a nullable base URL,
 * token and device-id providers, a secure store, a wipe callback and an Android context. It acts
 * as a value object with field-by-field equals, hashCode and toString, and every field is final
 * and set once in the constructor.
 */
package app.bridge2;

import android.content.Context;

import app.coroutines.StartupTaskCoroutine;
import app.coroutines.TokenProvider;
import store.ShaContinuation;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class BridgeConfig {
    public final String shellVersion;

    public final String baseUrl;

    public final TokenProvider bearerProvider;

    public final StartupTaskCoroutine deviceIdProvider;

    public final ShaContinuation secureStore;

    public final StartupTaskCoroutine onWipeAll;

    public final Context context;

    /**
     * No argument is checked here, yet equals and hashCode dereference every field except baseUrl,
     * so a null anywhere else makes them throw.
     */
    public BridgeConfig(String shellVersion, String baseUrl, TokenProvider bearerProvider, StartupTaskCoroutine deviceIdProvider, ShaContinuation secureStore, StartupTaskCoroutine onWipeAll, Context context) {
        this.shellVersion = shellVersion;
        this.baseUrl = baseUrl;
        this.bearerProvider = bearerProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.secureStore = secureStore;
        this.onWipeAll = onWipeAll;
        this.context = context;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof BridgeConfig)) {
                return false;
            }
            BridgeConfig config = (BridgeConfig) other;
            // Compares fields in declaration order and stops at the first mismatch; baseUrl goes
            // through Intrinsics.areEqual so two null URLs match, and providers match only as far
            // as their own equals says.
            if (!this.shellVersion.equals(config.shellVersion) || !Intrinsics.areEqual(this.baseUrl, config.baseUrl) || !this.bearerProvider.equals(config.bearerProvider) || !this.deviceIdProvider.equals(config.deviceIdProvider) || !this.secureStore.equals(config.secureStore) || !this.onWipeAll.equals(config.onWipeAll) || !this.context.equals(config.context)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int shellVersionHash = this.shellVersion.hashCode() * 31;
        // Folds each field hash with the multiplier 31, with a null baseUrl counting as 0; for
        // example, if every field hash is 0 except context at 7, the result is 7.
        int baseUrlHash = (shellVersionHash + (this.baseUrl == null ? 0 : this.baseUrl.hashCode())) * 31;
        int onWipeAllHash = ((((baseUrlHash + this.bearerProvider.hashCode()) * 31 + this.deviceIdProvider.hashCode()) * 31 + this.secureStore.hashCode()) * 31 + this.onWipeAll.hashCode()) * 31;
        return this.context.hashCode() + onWipeAllHash;
    }

    @Override
    public final String toString() {
        return "BridgeConfig(shellVersion=" + this.shellVersion + ", baseUrl=" + this.baseUrl + ", bearerProvider=" + this.bearerProvider + ", deviceIdProvider=" + this.deviceIdProvider + ", secureStore=" + this.secureStore + ", onWipeAll=" + this.onWipeAll + ", context=" + this.context + ')';
    }
}
