package y4;

public final class u_2 {
    public static final v_2 a;

    static {
        // Static read that makes sure b5.p_2 is initialized first.
        int initialized = b5.p_2.a;
        Boolean enabled;
        try {
            enabled = Boolean.valueOf(System.getProperty("kotlinx.coroutines.main.delay"));
        } catch (SecurityException e) {
            enabled = null;
        }
        v_2 delay;
        // An unset property reads as false, and a SecurityException leaves null, so both select
        // t_2.i.
        if (enabled != null ? enabled.booleanValue() : false) {
            // Static read that makes sure z_2 is initialized first.
            c5.c_2 dispatchers = z_2.a;
            p0_2 dispatcher = b5.k_2.a_5;
            dispatcher.U();
            // The dispatcher is used only if it also implements v_2.
            delay = dispatcher instanceof v_2 ? (v_2) dispatcher : t_2.i;
        } else {
            delay = t_2.i;
        }
        a = delay;
    }
}
