/*
 * Comparator with two orderings chosen by mode: 0 compares UploadSession objects by sortOrder
 * through s4.z_2.a, and any other value compares y3.e_2 objects by subtracting their d fields.
 */
package app.obvanix;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int mode;

    public OrderComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                // Entries without an order sort last.
                Integer order = ((UploadSession) obj).sortOrder;
                // Example: a null sortOrder becomes Integer.MAX_VALUE, so two entries that both
                // lack an order compare on equal values.
                int intValue = order != null ? order.intValue() : Integer.MAX_VALUE;
                Integer order2 = ((UploadSession) obj2).sortOrder;
                return s4.z_2.a(intValue, order2 != null ? order2.intValue() : Integer.MAX_VALUE);
            default:
                y3.e_2 other = (y3.e_2) obj2;
                return ((y3.e_2) obj).d - other.d;
        }
    }
}
