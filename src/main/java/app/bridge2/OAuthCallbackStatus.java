/*
 * Six OAuth callback outcomes; id 10 produces a simple enum serializer over these constant names,
 * and SerializerProvider case 9 returns this companion's serializer for the callback event
 * payload.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeOAuthCallbackStatus$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum OAuthCallbackStatus {
  success,
  denied,
  expired,
  host_mismatch,
  network_error,
  user_cancel;

  public static final BridgeOAuthCallbackStatus$Companion Companion = new BridgeOAuthCallbackStatus$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(10));
}
