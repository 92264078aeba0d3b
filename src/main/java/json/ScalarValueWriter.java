/*
 * Encodes an object as a single JSON scalar through a value encoder context, writing a string or a
 * boolean as chosen by the type code.
 */
package json;

import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

import java.io.IOException;

public final class ScalarValueWriter implements ValueEncoder {
    // 0 writes a String, anything else a Boolean.
    public final int type;

    public ScalarValueWriter(int type) {
        this.type = type;
    }

    @Override // Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both parameters arrive as Object and are cast unchecked, so type 0 requires a String and
        // any other code a Boolean; a mismatch raises ClassCastException.
        switch (this.type) {
            case 0:
                ((ValueEncoderContext) obj2).addString((String) obj);
                break;
            default:
                ((ValueEncoderContext) obj2).addBoolean(((Boolean) obj).booleanValue());
                break;
        }
    }
}
