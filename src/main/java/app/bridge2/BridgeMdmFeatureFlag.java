/*
 * Feature switches from managed configuration. cachedSerializer lazily asks SerializerProvider for
 * id 6 and builds it on first read, and the first value published wins under PUBLICATION mode.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeMdmFeatureFlag$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Features a managed configuration can enable or disable (mdm.config.changed).
 */
public enum BridgeMdmFeatureFlag {
  share,
  filePicker,
  folderImport,
  obvaNix,
  personalProvider;

  public static final BridgeMdmFeatureFlag$Companion Companion = new BridgeMdmFeatureFlag$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(6));
}
