/*
 * Mutable record: a volatile state starting at 4, two indices starting at -1, and null point
 * arrays and head.
 */
package app.math.ec;

public final class TableState implements BridgeEventType {
    public volatile int state = 4;
    public int index = -1;
    public CurvePoint[] entries = null;
    public CurvePoint[] spareEntries = null;
    public CurvePoint head = null;
    public int markIndex = -1;
}
