/*
 * Builds debug strings that tag a continuation with its identity hash, and, as an o3.v_2, creates
 * a single-thread executor from the q2_2.a thread factory, handing it to y1_2.K before returning
 * it.
 */
package y4;

import app.listeners.y1_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l3.q2_2;

public final class s_2 implements o3.v_2 {
    public static final String b(Object obj) {
        // Uses the identity hash, not any overridden hashCode, in hex; for example, an identity
        // hash of 255 gives "ff".
        return Integer.toHexString(System.identityHashCode(obj));
    }

    @Override
    public final Object a() {
        ExecutorService executor = Executors.newSingleThreadExecutor(q2_2.a);
        y1_2.K(executor);
        return executor;
    }

    // Falls back to the class name when toString() of the continuation fails.
    public static final String c(k4.c_2 continuation) {
        Object result;
        // b5.d_2 instances supply their own text, with no identity suffix added.
        if (continuation instanceof b5.d_2) {
            return continuation.toString();
        }
        try {
            result = continuation + "@" + b(continuation);
        } catch (Throwable e) {
            result = y1_2.m(e);
        }
        // If toString threw, the catch has stored a y1_2.m value, and a non-null check result
        // swaps in the class name.
        if (g4.c_2.a(result) != null) {
            result = continuation.getClass().getName() + '@' + b(continuation);
        }
        return (String) result;
    }
}
