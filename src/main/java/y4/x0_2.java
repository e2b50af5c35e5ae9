/*
 * Specializes b5.o_2 by overriding its H callback.
 */
package y4;

public final class x0_2<T> extends b5.o_2<T> {
    @Override
    public final void H(Object obj) {
        throw null;
    }
}
