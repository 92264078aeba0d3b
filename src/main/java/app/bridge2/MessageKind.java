package app.bridge2;

import com.valvanor.desk.bridge.BridgeMessageKind$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Envelope kinds of a bridge message.
 */
public enum MessageKind {
  request,
  response,
  event,
  error;

  public static final BridgeMessageKind$Companion Companion = new BridgeMessageKind$Companion();
  /**
   * Id 7 selects the branch that passes MessageKind.values(), in declaration order, with the name
   * "com.valvanor.desk.bridge.BridgeMessageKind".
   */
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(7));
}
