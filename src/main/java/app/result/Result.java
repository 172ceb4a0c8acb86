/*
 * Immutable holder of either a value or an error. Each constructor sets one field and leaves the
 * other null.
 */
package app.result;

import java.util.Arrays;

public final class Result<V> {
    private final V value;
    private final Throwable error;

    public Result(V value) {
        this.value = value;
        error = null;
    }

    /**
     * Two results are equal when their values are equal, or when both errors have the same
     * toString. For example, two results each holding new IOException("x") are equal. A result
     * whose value is null can equal another only through its error.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Result)) {
            return false;
        }
        Result<?> otherData = (Result<?>) other;
        if (getValue() != null && getValue().equals(otherData.getValue())) {
            return true;
        }

        if (getError() != null && otherData.getError() != null) {
            return getError().toString().equals(otherData.getError().toString());
        }

        return false;
    }

    public Result(Throwable error) {
        this.error = error;
        value = null;
    }

    public Throwable getError() {
        return error;
    }


    public V getValue() {
        return value;
    }

    /**
     * The error is hashed by its toString, so results that equals treats as equal get the same
     * hash.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getValue(), getError() == null ? null : getError().toString()});
    }
}
