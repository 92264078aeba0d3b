/*
 * Returns the AuthIdentityRole serializer by resolving the lazy value held in
 * AuthIdentityRole.cachedSerializer.
 */
package com.valvanor.desk.bridge;

import app.bridge2.AuthIdentityRole;

import kotlinx.serialization.KSerializer;

public final class BridgeAuthIdentityRole$Companion {
    public final KSerializer<AuthIdentityRole> serializer() {
        return (KSerializer) ((kotlin.Lazy) AuthIdentityRole.cachedSerializer).getValue();
    }
}
