/*
 * Six route targets; SerializerProvider case 14 hands out this enum's companion serializer for the
 * deeplink event payload, while its own lazy holder uses EnumSerializerSupplier(15).
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeDeeplinkRoute$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum DeeplinkRoute {
  chat,
  mail,
  files,
  aisearch,
  intel,
  settings;

  public static final BridgeDeeplinkRoute$Companion Companion = new BridgeDeeplinkRoute$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(15));
}
