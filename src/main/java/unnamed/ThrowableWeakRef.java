/*
 * Weakly references a non-null throwable while giving it an identity key: the identity hash taken
 * at construction is the hashCode, so it stays fixed after the referent is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ThrowableWeakRef extends WeakReference<Throwable>
{
    public final int idCode;

    public ThrowableWeakRef(Throwable throwable)
    {
        super(Objects.requireNonNull(throwable, "The referent cannot be null"));

        this.idCode = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object obj)
    {
        final boolean isEquals;
        if(obj != null && obj.getClass() == ThrowableWeakRef.class)
        {
            if(this == obj) return true;

            ThrowableWeakRef that = (ThrowableWeakRef)obj;
            // Equal when the identity hashes match and both get() return the same object; two
            // cleared references with equal codes also match, since both return null.
            isEquals = idCode == that.idCode && get() == that.get();
        }
        else
        {
            isEquals = false;
        }

        return isEquals;
    }

    @Override
    public final int hashCode()
    {
        return this.idCode;
    }
}
