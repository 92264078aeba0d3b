/*
 * Three picker kinds, document, photo and mixed, serialized through a lazy holder fed by
 * EnumSerializerSupplier(19) and built on first read.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeFilePickerKind$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum FilePickerKind {
  document,
  photo,
  mixed;

  public static final BridgeFilePickerKind$Companion Companion = new BridgeFilePickerKind$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(19));
}
