/*
 * Outcomes of a scan request, each with a snake_case string in value; for example,
 * PermissionDenied gives permission_denied.
 */
package app.obvanix;

public enum ScanStatus {
    Ok("ok"),
    Cancelled("cancelled"),
    Invalid("invalid"),
    PermissionDenied("permission_denied"),
    Unavailable("unavailable");

    public final String value;

    ScanStatus(String value) {
        this.value = value;
    }
}
