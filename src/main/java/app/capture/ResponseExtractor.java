/*
 * Arity-one function object that takes an Envelope and returns the value stored under
 * Keys.RESPONSE in its message headers; DEFAULT_INSTANCE is a shared instance.
 */
package app.capture;

import runtime.ArityFunction;

import functions.ResponseMapper;
import messages.Envelope;
import messages.Keys;

public final class ResponseExtractor extends ArityFunction implements ResponseMapper {
    public static final ResponseExtractor DEFAULT_INSTANCE = new ResponseExtractor(1);

    @Override
    public final Object extractResponse(Object envelope) {
        // Any argument that is not an Envelope fails the cast with ClassCastException.
        return ((Envelope) envelope).message().headers.get(Keys.RESPONSE);
    }

    public ResponseExtractor(int arity) {
        super(arity);
    }
}
