package app.ui;

import java.util.EventListener;

import kotlin.jvm.functions.Function2;

/**
 * Pairs a callback with the total that is passed back with every count.
 */
public final class Subscription implements EventListener {
    public final Function2 callback;
    public final int total;

    public Subscription(Function2 callback, int total) {
        this.callback = callback;
        this.total = total;
    }
}
