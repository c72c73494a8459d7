// Stand-in for Google's User Messaging Platform ConsentRequestParameters (the default ones; the int
// is R8's merge tag).
package params;

public final class RequestParameters {
    public RequestParameters(int tag) {
    }
}
