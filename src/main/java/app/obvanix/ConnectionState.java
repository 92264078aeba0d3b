/*
 * Fixed set of session connection states, each carrying a string form in value.
 */
package app.obvanix;

public enum ConnectionState {
    Idle("idle"),
    LanConnecting("lanConnecting"),
    RelayConnecting("relayConnecting"),
    Connecting("connecting"),
    Reconnecting("reconnecting"),
    Suspended("suspended"),
    AwaitingDesktopConfirm("awaitingDesktopConfirm"),
    Handshaking("handshaking"),
    Established("established"),
    Rejected("rejected"),
    Expired("expired"),
    Offline("offline"),
    Revoked("revoked"),
    HostKeyChanged("hostKeyChanged"),
    Disconnected("disconnected"),
    Failed("failed"),
    Error("error");

    /**
     * Equals name() with its first letter lower-cased; for example, HostKeyChanged gives
     * hostKeyChanged.
     */
    public final String value;

    ConnectionState(String value) {
        this.value = value;
    }
}
