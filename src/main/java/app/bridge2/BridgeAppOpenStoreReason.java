package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppOpenStoreReason$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Who asked app.open_store to open the store listing; it is echoed back by its name.
 */
public enum BridgeAppOpenStoreReason {
  user,
  update;

  public static final BridgeAppOpenStoreReason$Companion Companion = new BridgeAppOpenStoreReason$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(5));
}
