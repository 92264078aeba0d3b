/*
 * Six bridge error kinds, each carrying a dotted code string beginning with "BRIDGE."; the
 * serializer is created lazily from EnumSerializerSupplier(18).
 */
package app.bridge2;

import com.valvanor.desk.bridge.BridgeErrorCode$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum ErrorCode {
  INVALID_PAYLOAD("BRIDGE.INVALID_PAYLOAD"),
  PROTOCOL_VERSION_UNSUPPORTED("BRIDGE.PROTOCOL_VERSION_UNSUPPORTED"),
  NATIVE_FAILURE("BRIDGE.NATIVE_FAILURE"),
  CAPABILITY_UNAVAILABLE("BRIDGE.CAPABILITY_UNAVAILABLE"),
  TIMEOUT("BRIDGE.TIMEOUT"),
  IDEMPOTENCY_REQUIRED("BRIDGE.IDEMPOTENCY_REQUIRED");

  /**
   * Separate from the constant name: INVALID_PAYLOAD carries "BRIDGE.INVALID_PAYLOAD", so code
   * that emits this string has to read this field rather than name().
   */
  public final String code;

  private ErrorCode(String code) {
    this.code = code;
  }

  public static final BridgeErrorCode$Companion Companion = new BridgeErrorCode$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(18));
}
