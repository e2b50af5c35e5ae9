/*
 * Mutable two-slot holder whose equality and hash both depend on the public fields, so a Pair used
 * as a map key is found again only while neither field changes.
 */
package app;

import java.util.Objects;

public final class Pair {
    public Object first;
    public Object second;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) o;
        // Comparison is ordered: (a, b) equals (b, a) only when a equals b, even though the two
        // hash alike.
        if (Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        // Renders as "Pair{first second}", with nulls printed as "null".
        return "Pair{" + this.first + " " + this.second + "}";
    }

    /**
     * XOR of both hashes with null as 0; hashes 5 and 3 give 6, and a swapped pair hashes the
     * same.
     */
    @Override
    public final int hashCode() {
        int secondHash = 0;
        int firstHash = first == null ? 0 : first.hashCode();
        if (second != null) {
            secondHash = second.hashCode();
        }
        return firstHash ^ secondHash;
    }
}
