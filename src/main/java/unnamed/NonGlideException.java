/*
 * Wraps an exception from non-Glide code under a fixed message, keeping the cause.
 */
package unnamed;

public final class NonGlideException extends RuntimeException {
	private static final long serialVersionUID = -7530898992688511851L;
	public NonGlideException(Throwable ex) {
      super("Unexpected exception thrown by non-Glide code", ex);
   }
}
