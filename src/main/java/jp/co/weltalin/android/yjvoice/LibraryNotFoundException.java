package jp.co.weltalin.android.yjvoice;

/**
 * The native speech library could not be loaded.
 */
public class LibraryNotFoundException extends Exception {

    public LibraryNotFoundException(Throwable cause) {
        super(cause);
    }
}
