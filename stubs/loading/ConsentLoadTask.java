// Stand-in for the User Messaging Platform's form preload: no consent server, so no form is loaded
// and the loader's reference stays empty.
package loading;

import consent.ConsentFormLoader;

public final class ConsentLoadTask implements Runnable {
    private final ConsentFormLoader loader;

    public ConsentLoadTask(int tag, ConsentFormLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.formReference.set(null);
    }
}
