// Stand-in for the User Messaging Platform's lazy component provider.
package consent;

public final class ConsentInfoProvider {
    private final Object value;

    public ConsentInfoProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return this.value;
    }
}
