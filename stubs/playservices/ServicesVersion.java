// Stand-in for Google Play services' version constant: the lowest Play services version code the app needs.
package playservices;

public final class ServicesVersion {
    public static final int VERSION_CODE = 12451000;

    private ServicesVersion() {
    }
}
