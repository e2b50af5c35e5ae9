package z0;

import java.util.Objects;

public final class g_2 {
    public Object a_5;
    public Object b;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof g_2)) {
            return false;
        }
        g_2 other = (g_2) o;
        if (Objects.equals(other.a_5, this.a_5) && Objects.equals(other.b, this.b)) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        // Renders as "Pair{first second}", with nulls printed as "null".
        return "Pair{" + this.a_5 + " " + this.b + "}";
    }

    /**
     * XOR of both hashes with null as 0; hashes 5 and 3 give 6, and a swapped pair hashes the
     * same.
     */
    @Override
    public final int hashCode() {
        Object first = this.a_5;
        int secondHash = 0;
        int firstHash = first == null ? 0 : first.hashCode();
        Object second = this.b;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return firstHash ^ secondHash;
    }
}
