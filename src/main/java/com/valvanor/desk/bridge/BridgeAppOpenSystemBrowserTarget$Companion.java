/*
 * Returns the AppOpenSystemBrowserTarget serializer by forcing the lazy cachedSerializer held on
 * that enum, resolving it on first call.
 */
package com.valvanor.desk.bridge;

import app.bridge2.AppOpenSystemBrowserTarget;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class BridgeAppOpenSystemBrowserTarget$Companion {
    public final KSerializer<AppOpenSystemBrowserTarget> serializer() {
        return (KSerializer) ((Lazy) AppOpenSystemBrowserTarget.cachedSerializer).getValue();
    }
}
