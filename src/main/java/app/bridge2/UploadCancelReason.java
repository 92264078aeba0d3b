/*
 * Three upload cancel reasons; id 17 yields a simple enum serializer over these names, and
 * SerializerProvider case 18 returns this companion's serializer for the cancel request.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeUploadCancelReason$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum UploadCancelReason {
  user,
  shutdown,
  replaced;

  public static final BridgeUploadCancelReason$Companion Companion = new BridgeUploadCancelReason$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(17));
}
