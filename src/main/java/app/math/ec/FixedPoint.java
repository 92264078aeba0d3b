/*
 * Binary fixed-point number: value holds the number times 2^scale, so scale counts fraction bits.
 * Addition requires matching scales, and comparison lifts an integer to this scale. round returns
 * the nearest integer with halves going upward, and toString prints the fraction as base-2 digits.
 */
package app.math.ec;

import java.math.BigInteger;

public final class FixedPoint {
    public final BigInteger value;
    public final int scale;

    public FixedPoint(int scale, BigInteger value) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }
        this.value = value;
        this.scale = scale;
    }

    public final FixedPoint add(final FixedPoint w) {
        // Mixing scales would add numbers with different weights, so it throws instead of
        // rescaling.
        if (this.scale != w.scale) {
            throw new IllegalArgumentException("Only SimpleBigDecimal of same scale allowed in arithmetic operations");
        }
        return new FixedPoint(this.scale, this.value.add(w.value));
    }

    public final int compareToScaled(final BigInteger that) {
        // The integer is shifted up to this scale first: value 6 at scale 2 (1.5) compared with 1
        // compares 6 with 4 and returns positive.
        return this.value.compareTo(that.shiftLeft(this.scale));
    }

    public final BigInteger round() {
        // One half, brought to this value's scale before adding
        FixedPoint half = new FixedPoint(1, UploadResult.ONE);
        int scale = this.scale;
        if (scale < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }
        // Adds 2^(scale-1), one half, then floors by shifting: at scale 2, 6 (1.5) becomes 8 and
        // gives 2, while -6 (-1.5) becomes -4 and gives -1.
        FixedPoint rounded = this.add(scale != 1 ? new FixedPoint(scale, UploadResult.ONE.shiftLeft(scale - 1)) : half);
        return rounded.value.shiftRight(rounded.scale);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof FixedPoint) {
            FixedPoint w = (FixedPoint) o;
            // Both value and scale must match, so the same number held at different scales is
            // unequal.
            return value.equals(w.value) && scale == w.scale;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode() ^ scale;
    }

    @Override
    public final String toString() {
        BigInteger unscaledValue = this.value;
        int scale = this.scale;
        if (scale == 0) {
            return unscaledValue.toString();
        }
        BigInteger whole = unscaledValue.shiftRight(scale);
        BigInteger fraction = unscaledValue.subtract(whole.shiftLeft(scale));
        // For negative values the fraction becomes its distance from the next whole number: at
        // scale 2, -6 has floor -2 and fraction 2, which stays 2 with whole -1, printing -1.10.
        if (unscaledValue.signum() == -1 && !fraction.equals(UploadResult.ZERO)) {
            fraction = UploadResult.ONE.shiftLeft(scale).subtract(fraction);
        }
        if (whole.signum() == -1 && !fraction.equals(UploadResult.ZERO)) {
            whole = whole.add(UploadResult.ONE);
        }
        String wholeStr = whole.toString();
        char[] decimal = new char[scale];
        String decimalStr = fraction.toString(2);
        int decimalLength = decimalStr.length();
        // The binary digits are left-padded with zeros to exactly scale characters.
        int zeroLength = scale - decimalLength;
        // Fill with zeros
        for (int i = 0; i < zeroLength; ++i) {
            decimal[i] = '0';
        }
        // Copy the decimal part
        for (int i = 0; i < decimalLength; ++i) {
            decimal[zeroLength + i] = decimalStr.charAt(i);
        }
        return new StringBuffer(wholeStr).append('.').append(
                new String(decimal)).toString();
    }
}
