package unnamed;

/**
 * A number that holds either a <code>long</code> or a <code>double</code> value.
 */
public final class SwitchableNumber extends Number implements Comparable {
    public boolean isIntegral;
    public long integral;
    public double decimal;

    public SwitchableNumber(long number) {
        this.isIntegral = true;
        this.integral = number;
    }

    public SwitchableNumber(double number) {
        this.isIntegral = false;
        this.decimal = number;
    }

    /**
     * The narrowing conversions go through longValue, so a decimal is truncated toward zero first:
     * 2.9 gives 2, -2.9 gives -2.
     */
    @Override public final byte   byteValue()   { return (byte)   this.longValue(); }
    @Override public final short  shortValue()  { return (short)  this.longValue(); }
    @Override public final int    intValue()    { return (int)    this.longValue(); }
    @Override public final float  floatValue()  { return (float)  this.doubleValue(); }
    @Override public final double doubleValue() { return this.isIntegral ? this.integral : this.decimal; }
    @Override public final long   longValue()   { return this.isIntegral ? this.integral : (long) this.decimal; }

    @Override
    public final String toString() { return this.isIntegral ? Long.toString(this.integral) : Double.toString(this.decimal); }

    @Override
    public final int compareTo(Object o) {
        // Any argument that is not a SwitchableNumber throws ClassCastException.
        return this.compareNumbers((SwitchableNumber) o);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SwitchableNumber && this.compareNumbers((SwitchableNumber) obj) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses longValue, so integral 2 and decimal 2.0 hash alike and stay consistent with
        // equals.
        return new Long(this.longValue()).hashCode();
    }

    /**
     * @param other Another number.
     * @return -1 if this object's value is less then the other number, (+/-) 0 if it is the same and 1 if it is greater than the other number.
     */
    public final int compareNumbers(SwitchableNumber other) {
        // Two integrals compare as longs, so values above 2^53 that round to one double still
        // differ.
        if (this.isIntegral && other.isIntegral) return new Long(this.integral).compareTo(other.integral);
        // Mixed or decimal pairs compare as doubles, where -0.0 is less than 0.0 and NaN equals
        // NaN.
        return Double.compare(this.doubleValue(), other.doubleValue());
    }
}
