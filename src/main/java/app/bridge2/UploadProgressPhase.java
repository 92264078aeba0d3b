/*
 * Four upload phases; id 20 builds a simple enum serializer that encodes them by name with indexes
 * 0 to 3, and case 19 returns the companion's serializer for progress events.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeUploadProgressPhase$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum UploadProgressPhase {
  queued,
  starting,
  uploading,
  retrying;

  public static final BridgeUploadProgressPhase$Companion Companion = new BridgeUploadProgressPhase$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(20));
}
