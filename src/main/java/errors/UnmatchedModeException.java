package errors;

/**
 * Thrown when a switch over the eraser modes meets a value none of its branches handles.
 */
public final class UnmatchedModeException extends RuntimeException {
    /**
     * There is no message or cause, so a report shows only the type and the stack trace.
     */
    public UnmatchedModeException() {
    }
}
