/*
 * Joins a list's elements into one string with a separator and optional prefix and postfix,
 * mapping each element through a BridgeErrorCode when one is given; also holds a helper that
 * throws UnsupportedOperationException.
 */
package text;

import task.BridgeErrorCode;

import java.util.List;

public abstract class CollectionJoiner {

    // Flag bits: 1 = default separator, 2 = no prefix, 4 = no postfix, 32 = no transform.
    public static String joinToString(List list, String str, BridgeErrorCode bridgeErrorCode, int flags) {
        // Bit 1 replaces the given separator with a comma and space. For example, elements a and b
        // with flags 1|2|4 give "a, b", and with flags 1 alone give "[\n\ta, b\n]".
        boolean useDefaultSeparator = (flags & 1) != 0;
        if (useDefaultSeparator) {
            str = ", ";
        }
        String str3 = "";
        String str4 = (flags & 2) != 0 ? "" : "[\n\t";
        if ((flags & 4) == 0) {
            str3 = "\n]";
        }
        if ((flags & 32) != 0) {
            bridgeErrorCode = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) str4);
        int i2 = 0;
        for (Object obj : list) {
            int i3 = i2 + 1;
            // The separator goes before every element except the first, so an empty list yields
            // only the prefix and postfix.
            if (i3 > 1) {
                sb.append((CharSequence) str);
            }
            // When a mapper is given, its apply result is appended. Otherwise a Character is
            // appended as a char, other non-CharSequence objects through toString, and
            // CharSequences or null directly, which StringBuilder writes as the text null.
            if (bridgeErrorCode != null) {
                sb.append((CharSequence) bridgeErrorCode.apply(obj));
            } else if (obj != null && !(obj instanceof CharSequence)) {
                if (obj instanceof Character) {
                    sb.append(((Character) obj).charValue());
                } else {
                    sb.append((CharSequence) obj.toString());
                }
            } else {
                sb.append((CharSequence) obj);
            }
            i2 = i3;
        }
        sb.append((CharSequence) str3);
        return sb.toString();
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}
