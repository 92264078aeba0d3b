/*
 * Holds a fixed send key and receive key with two volatile counters; the receive counter starts at
 * 0 and the send counter at 1.
 */
package app.obvanix;

public final class RateCounter {
    public final byte[] receiveKey;
    public volatile long receiveCounter = 0;
    public volatile long sendCounter = 1;
    public final byte[] sendKey;

    public RateCounter(byte[] sendKey, byte[] receiveKey) {
        this.sendKey = sendKey;
        this.receiveKey = receiveKey;
    }
}
