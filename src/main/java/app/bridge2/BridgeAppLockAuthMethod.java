package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppLockAuthMethod$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * How an app lock check was satisfied: none (no prompt was needed) or system (the system's
 * biometric or device-credential prompt), as AppLockAuthContinuation answers.
 */
public enum BridgeAppLockAuthMethod {
  none,
  system,
  biometric;

  public static final BridgeAppLockAuthMethod$Companion Companion = new BridgeAppLockAuthMethod$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(0));
}
