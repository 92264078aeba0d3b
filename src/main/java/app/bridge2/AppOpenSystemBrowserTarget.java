/*
 * Enumerates five targets, each with a companion and a serializer that is built lazily from
 * EnumSerializerSupplier(8) on first access and then reused.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppOpenSystemBrowserTarget$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum AppOpenSystemBrowserTarget {
  privacy_policy,
  terms_of_service,
  support,
  app_beian_query,
  mailto_support;

  public static final BridgeAppOpenSystemBrowserTarget$Companion Companion = new BridgeAppOpenSystemBrowserTarget$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(8));
}
