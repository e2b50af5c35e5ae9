/*
 * Guards a one-shot resume with the volatile _decision field, which the shared updater c changes
 * atomically. H, also reached through f, claims the resume by moving _decision from 0 to 2, and
 * retries when another thread changes the value first.
 */
package y4;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import l3.d1_2;

public final class x_2<T> extends b5.o_2<T> {
    public static final AtomicIntegerFieldUpdater c =
            AtomicIntegerFieldUpdater.newUpdater(x_2.class, "_decision");
    /**
     * Starts at 0; AtomicIntegerFieldUpdater requires this field to be a volatile int.
     */
    private volatile int _decision;

    @Override
    public final void H(Object obj) {
        // Moves _decision from 0 to 2; any value other than 0 or 1 means it was already resumed.
        boolean claimed;
        while (true) {
            int decision = this._decision;
            if (decision == 0) {
                // A failed compare-and-set means a concurrent write, so the loop rereads the value
                // and decides again.
                if (c.compareAndSet(this, 0, 2)) {
                    claimed = true;
                    break;
                }
            } else {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                // A value of 1 leaves the resume unclaimed and goes on to d1_2.r.
                claimed = false;
                break;
            }
        }
        if (claimed) {
            return;
        }
        d1_2.r(null);
        throw null;
    }

    @Override
    public final void f(Object obj) {
        H(obj);
    }
}
