// Stand-in for Google's User Messaging Platform FormError: an error code and message.
package results;

public final class ResultData {
    public final int code;
    public final String message;

    public ResultData(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError " + this.code + ": " + this.message;
    }
}
