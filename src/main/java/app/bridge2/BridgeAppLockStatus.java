package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppLockStatus$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Outcome of appLock.authenticate. BridgeHandler.emitAppLockState maps the ordinals to a state
 * (0 and 4 unlocked, 1 and 2 locked, 3 unavailable), so keep this order.
 */
public enum BridgeAppLockStatus {
  succeeded,
  failed,
  cancelled,
  unavailable,
  notRequired;

  public static final BridgeAppLockStatus$Companion Companion = new BridgeAppLockStatus$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(4));
}
