/*
 * Byte and boolean access checks UnsafeMemory.hasFastPath on every call to choose the fast or the
 * alternative UnsafeMemory routine. Float and double access reuse the int and long accessors from
 * MemoryAccessor through raw bit conversions.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public void putByte(Object target, long offset, byte value) {
        if (UnsafeMemory.hasFastPath) {
            UnsafeMemory.putByteFast(target, offset, value);
        } else {
            UnsafeMemory.putByteSafe(target, offset, value);
        }
    }

    @Override
    public boolean getBoolean(Object target, long offset) {
        if (UnsafeMemory.hasFastPath) {
            return UnsafeMemory.getBooleanFast(target, offset);
        } else {
            return UnsafeMemory.getBooleanSafe(target, offset);
        }
    }

    @Override
    public void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeMemory.hasFastPath) {
            // True is stored as byte 1 and false as byte 0, the same one-byte layout that putByte
            // writes.
            UnsafeMemory.putByteFast(target, offset, (byte) (value ? 1 : 0));
        } else {
            UnsafeMemory.putByteSafe(target, offset, (byte) (value ? 1 : 0));
        }
    }

    @Override
    public float getFloat(Object target, long offset) {
        // The raw 32 bits are reinterpreted, not converted: a stored int of 0x3F800000 reads back
        // as 1.0f.
        return Float.intBitsToFloat(getInt(target, offset));
    }

    @Override
    public void putFloat(Object target, long offset, float value) {
        putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public double getDouble(Object target, long offset) {
        return Double.longBitsToDouble(getLong(target, offset));
    }

    @Override
    public void putDouble(Object target, long offset, double value) {
        // doubleToLongBits collapses every NaN to one canonical bit pattern before it is stored.
        putLong(target, offset, Double.doubleToLongBits(value));
    }
}
