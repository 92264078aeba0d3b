/*
 * Three deeplink origins; SerializerProvider case 15 returns this enum's companion serializer, and
 * the enum's own serializer is created lazily from EnumSerializerSupplier(16).
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeDeeplinkSource$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum DeeplinkSource {
  notification,
  universalLink,
  mdm;

  public static final BridgeDeeplinkSource$Companion Companion = new BridgeDeeplinkSource$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(16));
}
