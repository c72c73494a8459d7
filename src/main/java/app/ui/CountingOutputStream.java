package app.ui;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts the bytes handed to the stream, not the bytes flushed, and reports the running count with
 * the total after every write and on close.
 */
public final class CountingOutputStream extends BufferedOutputStream implements AutoCloseable {
    public int count;
    public Subscription listener;

    public CountingOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    @Override // java.io.BufferedOutputStream, java.io.OutputStream, java.io.FilterOutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // The listener gets the final count after the close, then the count resets so a reuse
        // would start at 0.
        try {
            super.close();
            Subscription subscription = this.listener;
            if (subscription != null) {
                subscription.callback.invoke(Integer.valueOf(this.count), Integer.valueOf(subscription.total));
            }
            this.count = 0;
        } catch (Throwable error) {
            // Checked exceptions from close pass through unwrapped even though the signature
            // declares none.
            throw rethrow(error);
        }
    }

    @Override // java.io.OutputStream, java.io.FilterOutputStream
    public final void write(int b) throws IOException {
        super.write(b);
        this.count++;
        Subscription subscription = this.listener;
        if (subscription != null) {
            subscription.callback.invoke(Integer.valueOf(this.count), Integer.valueOf(subscription.total));
        }
    }

    @Override // java.io.BufferedOutputStream, java.io.OutputStream, java.io.FilterOutputStream
    public final void write(byte[] buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // The three-argument super.write, so that this class's own three-argument write does not
        // count and report the array a second time.
        super.write(buffer, 0, buffer.length);
        this.count += buffer.length;
        Subscription subscription = this.listener;
        if (subscription != null) {
            subscription.callback.invoke(Integer.valueOf(this.count), Integer.valueOf(subscription.total));
        }
    }

    @Override // java.io.BufferedOutputStream, java.io.OutputStream, java.io.FilterOutputStream
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        super.write(buffer, offset, length);
        // Only length bytes are counted, not the array size.
        this.count += length;
        Subscription subscription = this.listener;
        if (subscription != null) {
            subscription.callback.invoke(Integer.valueOf(this.count), Integer.valueOf(subscription.total));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
