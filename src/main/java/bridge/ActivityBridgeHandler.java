/*
 * Declares two operations on a bridge envelope: one handles it and may fail with reflection
 * errors, and one binds it to an activity and a host handler.
 */
package bridge;

import com.valvanor.desk.bridge.BridgeHandler;

import com.valvanor.desk.bridge.BridgeEnvelope;

import com.valvanor.desk.MainActivity;

import java.lang.reflect.InvocationTargetException;

public interface ActivityBridgeHandler {
    void dispatch(BridgeEnvelope envelope) throws IllegalAccessException, InvocationTargetException;

    void attach(MainActivity activity, BridgeHandler host, BridgeEnvelope envelope);
}
