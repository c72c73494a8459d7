// Stand-in for Google's User Messaging Platform FormError: an error code and message.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError " + this.errorCode + ": " + this.message;
    }
}
