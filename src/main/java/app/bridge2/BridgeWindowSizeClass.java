/*
 * The width size classes. cachedSerializer lazily takes id 23 from SerializerProvider and builds
 * it on the first read, and the first value published wins under PUBLICATION mode.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeWindowSizeClass$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Width size class reported by window.layout.changed.
 */
public enum BridgeWindowSizeClass {
  compact,
  medium,
  expanded;

  public static final BridgeWindowSizeClass$Companion Companion = new BridgeWindowSizeClass$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(23));
}
