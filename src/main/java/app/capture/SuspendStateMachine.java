/*
 * Continuation frame for a suspending routine on SuspendOwner, holding its state, frame and last
 * result, and handing itself back to owner.advance whenever it is resumed.
 */
package app.capture;

import suspension.SuspendFrame;

import continuations.Continuation;

public final class SuspendStateMachine extends Continuation {
    public int state;
    public SuspendFrame frame;
    public Object result;
    public final SuspendOwner owner;

    public SuspendStateMachine(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        // Stored before advance is called, because the owner receives only this frame and reads
        // the result from it.
        this.result = result;
        // Sign bit marks this frame as being resumed.
        this.state |= Integer.MIN_VALUE;
        return this.owner.advance(this);
    }
}
