/*
 * The three values of appLock.state. cachedSerializer lazily builds EnumSerializerSupplier case 3,
 * which encodes each value by its constant name.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppLockState$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * App lock state carried by the appLock.state event.
 */
public enum BridgeAppLockState {
  unlocked,
  locked,
  unavailable;

  public static final BridgeAppLockState$Companion Companion = new BridgeAppLockState$Companion();
  /**
   * Under PUBLICATION mode, callers that race on the first read may each build a serializer, but
   * all of them get the first one published.
   */
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(3));
}
