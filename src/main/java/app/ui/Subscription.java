package app.ui;

import java.util.EventListener;

import kotlin.jvm.functions.Function2;

/**
 * Pairs a callback with a tag that is passed back on every invocation.
 */
public final class Subscription implements EventListener {
    public final Function2 target;
    public final int tag;

    public Subscription(Function2 function, int num) {
        this.target = function;
        this.tag = num;
    }
}
