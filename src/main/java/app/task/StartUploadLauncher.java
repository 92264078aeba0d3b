package app.task;

import app.bridge2.BridgeAppLockAuthMethod;
import app.bridge2.BridgeAppLockReason;
import app.bridge2.BridgeAppLockSensitiveAction;
import app.bridge2.BridgeAppLockStatus;

import com.valvanor.desk.bridge.BridgeAppLockAuthenticateRequestPayload;
import com.valvanor.desk.bridge.BridgeAppLockAuthenticateResponsePayload;

import kotlin.jvm.functions.Function0;

/**
 * Serializer suppliers keyed by id for the appLock.authenticate request (23, 24) and response
 * (25, 26) payloads; each returns the enum's own cached serializer.
 */
public final class StartUploadLauncher implements Function0 {
  public final int id;

  public StartUploadLauncher(int id) {
    this.id = id;
  }

  @Override
  public final Object invoke() {
    switch (this.id) {
      case 23: {
        // Reading the Companion field forces the payload class's static initialization before the
        // serializer is fetched; the local is otherwise unused.
        BridgeAppLockAuthenticateRequestPayload.Companion companion = BridgeAppLockAuthenticateRequestPayload.Companion;
        return BridgeAppLockReason.Companion.serializer();
      }
      case 24: {
        BridgeAppLockAuthenticateRequestPayload.Companion companion = BridgeAppLockAuthenticateRequestPayload.Companion;
        return BridgeAppLockSensitiveAction.Companion.serializer();
      }
      case 25: {
        BridgeAppLockAuthenticateResponsePayload.Companion companion = BridgeAppLockAuthenticateResponsePayload.Companion;
        return BridgeAppLockStatus.Companion.serializer();
      }
      case 26: {
        BridgeAppLockAuthenticateResponsePayload.Companion companion = BridgeAppLockAuthenticateResponsePayload.Companion;
        return BridgeAppLockAuthMethod.Companion.serializer();
      }
      default:
        throw new IllegalArgumentException("unknown serializer id " + this.id);
    }
  }
}
