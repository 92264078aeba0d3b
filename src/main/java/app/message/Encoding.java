/*
 * Wraps a required encoding name as a value object whose equality and hash depend on the name
 * alone.
 */
package app.message;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) o).name);
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps equal names at equal hashes.
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return org.bouncycastle.jcajce.provider.digest.a_2.i(new StringBuilder("Encoding{name=\""), name, "\"}");
    }
}
