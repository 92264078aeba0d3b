/*
 * Four fold states, starting with unsupported; SerializerProvider case 22 returns this companion's
 * serializer for the window-layout event, and the lazy holder uses EnumSerializerSupplier(23).
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeFoldState$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum FoldState {
  unsupported,
  unfolded,
  folded,
  halfOpened;

  public static final BridgeFoldState$Companion Companion = new BridgeFoldState$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(23));
}
