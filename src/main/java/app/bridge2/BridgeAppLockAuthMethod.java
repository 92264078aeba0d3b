package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppLockAuthMethod$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * How an app lock check was satisfied. Used as app.bridge2.BridgeAppLockMethod by
 * AppLockAuthContinuation (none, system) and BridgeHandler (biometric).
 */
public enum BridgeAppLockAuthMethod {
  none,
  system,
  biometric;

  public static final BridgeAppLockAuthMethod$Companion Companion = new BridgeAppLockAuthMethod$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(0));
}
