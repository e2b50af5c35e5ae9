package app.listeners;

import k0.d_2;

/**
 * Holds one object reference, set once in the constructor and never reassigned.
 */
public final class ValueHolder implements d_2 {

    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
