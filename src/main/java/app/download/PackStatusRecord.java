/*
 * Immutable record of an error code, a timestamp and a message, on top of the code and name that
 * its superclass constructor takes.
 */
package app.download;

public final class PackStatusRecord extends androidx.datastore.preferences.protobuf.j_2 {
    public final int errorCode;
    public final long timestamp;
    public final String message;

    public PackStatusRecord(final int code, final String name, final int errorCode, final long timestamp, final String message) {
        super(code, name);
        this.errorCode = errorCode;
        this.timestamp = timestamp;
        this.message = message;
    }
}
