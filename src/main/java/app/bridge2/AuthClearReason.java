/*
 * Enumerates six reasons for clearing auth state; the serializer comes from
 * EnumSerializerSupplier(10) through a lazy holder that keeps the first value it publishes.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeAuthClearReason$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum AuthClearReason {
  signOut,
  refreshFailed,
  mdmWipe,
  sessionExpired,
  remoteRevoke,
  unknown;

  public static final BridgeAuthClearReason$Companion Companion = new BridgeAuthClearReason$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(10));
}
