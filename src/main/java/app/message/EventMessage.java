/*
 * Pairs an r3.e_2 payload with ProductData as a value object whose priority is fixed at
 * Priority.DEFAULT and whose code shows as null.
 */
package app.message;

public final class EventMessage {
    public final r3.e_2 payload;
    public final ProductData productData;

    public EventMessage(r3.e_2 payload, ProductData productData) {
        this.payload = payload;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof EventMessage) {
                EventMessage other = (EventMessage) o;
                other.getClass();
                if (payload.equals(other.payload)) {
                    Priority priority = Priority.DEFAULT;
                    // Priority is the same DEFAULT on both sides, so two messages are equal
                    // exactly when payload and productData are equal.
                    if (priority.equals(priority)) {
                        if (productData.equals(other.productData)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains the multiplier 1000003 with XOR over payload, the DEFAULT priority and
        // productData, so messages equal by payload and productData hash alike.
        int i = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ Priority.DEFAULT.hashCode()) * 1000003;
        return productData.hashCode() ^ i;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + payload + ", priority=" + Priority.DEFAULT + ", productData=" + productData + "}";
    }
}
