/*
 * Marks an oversize messages payload, while still being an IllegalArgumentException.
 */
package app.ai.provider;

public final class PayloadTooLargeException extends IllegalArgumentException {
	public PayloadTooLargeException(String message) {
		super(message);
	}
}
