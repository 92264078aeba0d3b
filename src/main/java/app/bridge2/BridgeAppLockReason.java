package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppLockReason$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Why an app lock check or state change happened; a storage wipe reports wipe.
 */
public enum BridgeAppLockReason {
  personalProviderKey,
  pushDeeplink,
  sensitiveAction,
  wipe;

  public static final BridgeAppLockReason$Companion Companion = new BridgeAppLockReason$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(1));
}
