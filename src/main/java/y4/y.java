/*
 * Runs a dispatched continuation as a task. run takes the b5.d_2 from e(), swaps in its context
 * data through b5.q_2, and reads the state from i(). It then resumes the continuation with the
 * failure found by f, with a cancellation, or with the value from g. taskContext.a() runs on both
 * the normal path and the catch path, and any throwable from the run or from that call goes to h.
 */
package y4;

import app.listeners.y1_2;

import java.util.concurrent.CancellationException;

import l3.d1_2;

public abstract class y<T> extends c5.g_2 {
    public int d_4;

    @Override
    public final void run() {
        // Read before the try so that the catch path can still complete the task.
        c5.h_2 taskContext = this.c;
        try {
            b5.d_2 dispatched = (b5.d_2) e();
            k4.c_2 continuation = dispatched.f;
            Object contextData = dispatched.h;
            k4.e_2 context = continuation.b();
            Object oldState = b5.q_2.c(context, contextData);
            // A wrapper is made only when the swap returned something other than b5.q_2.a_5.
            x0_2 coroutine = oldState != b5.q_2.a_5 ? d1_2.H(continuation, context) : null;
            try {
                k4.e_2 resumeContext = continuation.b();
                Object state = i();
                Throwable exception = f(state);
                k0_2 job = null;
                if (exception == null) {
                    int mode = this.d_4;
                    // Only modes 1 and 2 look up a job, and only when the state holds no failure.
                    if (mode == 1 || mode == 2) {
                        job = resumeContext.s(k0_2.a_2.b);
                    }
                }
                // With no job, or when job.a() is true, the continuation resumes normally;
                // otherwise a sees the cancellation first, and the continuation resumes with it as
                // a failure.
                if (job == null || job.a()) {
                    continuation.d(exception != null ? y1_2.m(exception) : g(state));
                } else {
                    CancellationException cancellation = job.D();
                    a(state, cancellation);
                    continuation.d(y1_2.m(cancellation));
                }
                g4.f_2 unit = g4.f_2.a;
            } finally {
                if (coroutine != null) {
                    throw null;
                }
                // Restores the saved context data even when resuming throws.
                b5.q_2.a(context, oldState);
            }
        } catch (Throwable exception) {
            Object result;
            try {
                taskContext.a();
                result = g4.f_2.a;
            } catch (Throwable e) {
                result = y1_2.m(e);
            }
            // Reports the run failure together with any failure from taskContext.a().
            h(exception, g4.c_2.a(result));
            return;
        }
        Object result;
        try {
            taskContext.a();
            result = g4.f_2.a;
        } catch (Throwable e) {
            result = y1_2.m(e);
        }
        h(null, g4.c_2.a(result));
    }

    public y(int mode) {
        this.d_4 = mode;
    }

    public void a(Object state, CancellationException cause) {
    }

    public abstract k4.c_2<T> e();

    /**
     * An l_2 state carries its failure in field a; any other state, null included, gives null.
     */
    public Throwable f(Object state) {
        l_2 completed = state instanceof l_2 ? (l_2) state : null;
        if (completed != null) {
            return completed.a;
        }
        return null;
    }

    public <T> T g(Object state) {
        return (T) state;
    }

    public final void h(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        // When both failures exist, they go to d1_2.b, and the run failure is the one reported.
        if (exception != null && finallyException != null) {
            d1_2.b(exception, finallyException);
        }
        if (exception == null) {
            exception = finallyException;
        }
        String message = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
        r4.f_2.c(exception);
        r_2 fatal = new r_2(message, exception);
        // The r_2 is delivered to d.a_2.r with the context of the continuation from e().
        d.a_2.r(e().b(), fatal);
    }

    public abstract Object i();
}
