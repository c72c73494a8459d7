package app.ui;

import java.util.EventListener;

import callbacks.TwoArgFunction;

/**
 * Pairs a callback with a tag that is passed back on every invocation.
 */
public final class Subscription implements EventListener {
    public final TwoArgFunction target;
    public final int tag;

    public Subscription(TwoArgFunction function, int num) {
        this.target = function;
        this.tag = num;
    }
}
