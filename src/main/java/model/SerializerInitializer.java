package model;

import app.bridge2.BridgeAppLockAuthMethod;
import app.bridge2.BridgeAppLockReason;
import app.bridge2.BridgeAppLockSensitiveAction;
import app.bridge2.BridgeAppLockState;

import com.valvanor.desk.bridge.BridgeAppLockStateEventPayload;

import kotlin.jvm.functions.Function0;

/**
 * Serializer suppliers keyed by id for the appLock.state event payload: 0 state, 1 reason,
 * 2 action, 3 method; each returns the enum's own cached serializer.
 */
public final class SerializerInitializer implements Function0 {
  public final int id;

  public SerializerInitializer(int id) {
    this.id = id;
  }

  @Override
  public final Object invoke() {
    // Reading the Companion field forces the payload class's static initialization before the
    // serializer is fetched; the local is otherwise unused.
    BridgeAppLockStateEventPayload.Companion companion = BridgeAppLockStateEventPayload.Companion;
    switch (this.id) {
      case 0:
        return BridgeAppLockState.Companion.serializer();
      case 1:
        return BridgeAppLockReason.Companion.serializer();
      case 2:
        return BridgeAppLockSensitiveAction.Companion.serializer();
      case 3:
        return BridgeAppLockAuthMethod.Companion.serializer();
      default:
        throw new IllegalArgumentException("unknown serializer id " + this.id);
    }
  }
}
