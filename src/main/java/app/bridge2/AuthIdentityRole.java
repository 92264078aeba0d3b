/*
 * Two roles, ADMIN and USER, spelled in upper case; the serializer is created lazily from
 * EnumSerializerSupplier(12) the first time it is read.
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeAuthIdentityRole$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum AuthIdentityRole {
  ADMIN,
  USER;

  public static final BridgeAuthIdentityRole$Companion Companion = new BridgeAuthIdentityRole$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(12));
}
