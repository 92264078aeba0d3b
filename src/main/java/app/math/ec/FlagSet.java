/*
 * Holds three public boolean flags that callers set and read directly, with no methods.
 */
package app.math.ec;

public final class FlagSet implements BridgeEventType {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
}
