/*
 * Integer helpers for curve arithmetic. roundedMultiply scales a product down to a rounded
 * FixedPoint, and sequenceTerms runs a two-term integer recurrence. koblitzSplit checks a Koblitz
 * curve's cofactor, runs the recurrence and turns its result into a pair of integers. The static
 * tables are lookups filled only at odd indices. The two object tables share their first
 * components, while their nonzero second components have opposite signs.
 */
package app.math.ec;

import java.math.BigInteger;

/**
 * Mathematical calculations related to elliptic curves.
 */
public abstract class CurveMath {

    public static final BigInteger negA = UploadResult.ONE.negate();
    public static final BigInteger negB = UploadResult.TWO.negate();

    /**
     * Multiplies the shifted value by the factor, adds the correction term and
     * rounds to the nearest integer, returned as a fixed-point value of scale 10.
     */
    public static FixedPoint roundedMultiply(BigInteger value, BigInteger factor, BigInteger correction,
                                             byte am, int fieldSize) {
        // With fieldSize 163, shift is 84, so value is shifted right by 163 - 94 - 2 + am, which
        // is 68 for am 1 and 66 for am -1.
        int shift = (fieldSize + 5) / 2;
        BigInteger v = value;
        BigInteger f = factor;
        BigInteger c = correction;

        BigInteger aux = f
                .multiply(v.shiftRight(fieldSize - (shift + 10) - 2 + am));
        // The correction adds c times the part of aux above bit fieldSize, before the final
        // scale-down.
        BigInteger t = aux
                .add(c.multiply(aux.shiftRight(fieldSize)));
        BigInteger result = t.shiftRight(shift);
        // shiftRight floors, so adding one when the highest dropped bit is set rounds halves
        // upward; e.g. t = 3 with shift 1 gives 1 + 1 = 2.
        if (t.testBit(shift - 1)) {
            result = result.add(UploadResult.ONE);
        }
        // The first shift stops 10 bits short (shift + 10), so the result keeps those 10 bits as
        // fraction bits, matching scale 10.
        return new FixedPoint(10, result);
    }

    /**
     * Precomputed table, filled at the odd indices.
     */
    public static final M.ViewHolder[] precomputedA = {
            null,
            new M.ViewHolder(23, UploadResult.ONE, UploadResult.ZERO),
            null,
            new M.ViewHolder(23, UploadResult.THREE.negate(), negA),
            null,
            new M.ViewHolder(23, negA, negA),
            null,
            new M.ViewHolder(23, UploadResult.ONE, negA),
            null,
            new M.ViewHolder(23, negA, UploadResult.ONE),
            null,
            new M.ViewHolder(23, UploadResult.ONE, UploadResult.ONE),
            null,
            new M.ViewHolder(23, UploadResult.THREE, UploadResult.ONE),
            null,
            new M.ViewHolder(23, negA, UploadResult.ZERO) };
    /**
     * Precomputed table, filled at the odd indices.
     */
    public static final M.ViewHolder[] precomputedB = {
            null,
            new M.ViewHolder(23, UploadResult.ONE, UploadResult.ZERO),
            null,
            new M.ViewHolder(23, UploadResult.THREE.negate(), UploadResult.ONE),
            null,
            new M.ViewHolder(23, negA, UploadResult.ONE),
            null,
            new M.ViewHolder(23, UploadResult.ONE, UploadResult.ONE),
            null,
            new M.ViewHolder(23, negA, negA),
            null,
            new M.ViewHolder(23, UploadResult.ONE, negA),
            null,
            new M.ViewHolder(23, UploadResult.THREE, negA),
            null,
            new M.ViewHolder(23, negA, UploadResult.ZERO) };

    /**
     * Only indices 1, 3, 5 and 7 hold digit arrays; nafB differs from naf only in the last digit
     * at index 7.
     */
    public static final byte[][] naf = { null, { 1 }, null, { -1, 0, 1 }, null, { 1, 0, 1 }, null, { -1, 0, 0, 1 } };

    public static final byte[][] nafB = { null, { 1 }, null,
            { -1, 0, 1 }, null, { 1, 0, 1 }, null,
            { -1, 0, 0, -1 } };

    /**
     * Runs the recurrence v' = am * v - 2 * u for e - 1 steps, starting from
     * (2, am) when useU is set and from (0, 1) otherwise.
     */
    public static BigInteger[] sequenceTerms(byte am, int e, boolean useU) {
        // Only 1 or -1 is accepted, so the sign flip in the loop is a plain negation.
        if (am != 1 && am != -1) {
            throw new IllegalArgumentException("mu must be 1 or -1");
        }
        BigInteger u;
        BigInteger v;

        if (useU) {
            u = UploadResult.TWO;
            v = BigInteger.valueOf(am);
        } else {
            u = UploadResult.ZERO;
            v = UploadResult.ONE;
        }

        BigInteger s;
        BigInteger r;
        // For e of 1 or less the loop does not run and the start pair is returned; with am 1 and
        // useU false, e = 4 goes (0,1) to (1,1) to (1,-1) to (-1,-3).
        for (int i = 1; i < e; i++) {
            if (am < 0) {
                s = v.negate();
            } else {
                s = v;
            }
            // r = am * v - 2 * u, with the doubling done by a left shift.
            r = s.subtract(u.shiftLeft(1));
            u = v;
            v = r;
        }
        return new BigInteger[] { u, v };
    }

    /**
     * Computes a pair of integers for a Koblitz curve from its field size,
     * its coefficient and its cofactor, which must be 2 or 4.
     */
    public static BigInteger[] koblitzSplit(UploadSession uploadSession) {
        if (!uploadSession.isKoblitz()) {
            throw new IllegalArgumentException(
                    "si is defined for Koblitz curves only");
        }
        int e = uploadSession.getFieldSize();
        // Only zero versus nonzero matters here: zero gives am -1, any other value gives 1.
        int i = uploadSession.coefficient.toBigInteger().intValue();
        BigInteger mu = uploadSession.cofactor;
        byte am = (byte) (i == 0 ? -1 : 1);

        int shift;

        // A null cofactor or any value other than 2 or 4 fails with the same message; the shift is
        // the base-2 log of the cofactor.
        if (mu == null) {
            throw new IllegalArgumentException("h (Cofactor) must be 2 or 4");
        } else if (mu.equals(UploadResult.TWO)) {
            shift = 1;
        } else if (mu.equals(UploadResult.FOUR)) {
            shift = 2;
        } else {
            throw new IllegalArgumentException("h (Cofactor) must be 2 or 4");
        }

        // The recurrence runs e + 2 - i steps, so the coefficient also changes the step count.
        BigInteger[] si = sequenceTerms(am, e + 3 - i, false);

        // For am 1 both terms are negated before use.
        if (am == 1) {
            si[0] = si[0].negate();
            si[1] = si[1].negate();
        }

        BigInteger[] result = new BigInteger[2];

        // Each output is (1 + term) shifted right by 1 or 2, a floor division by the cofactor; the
        // second uses si[0] and is negated, e.g. si[0] = 5 with cofactor 2 gives -(6 >> 1) = -3.
        result[0] = UploadResult.ONE.add(si[1]).shiftRight(
                shift);
        result[1] = UploadResult.ONE.add(si[0]).shiftRight(
                shift).negate();
        return result;
    }

}
