/*
 * Two import modes, oneShot and manualRefresh, each serialized through a lazy holder fed by
 * EnumSerializerSupplier(27), built on first access and then kept.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeFolderImportMode$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum FolderImportMode {
  oneShot,
  manualRefresh;

  public static final BridgeFolderImportMode$Companion Companion = new BridgeFolderImportMode$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(27));
}
