package jp.co.weltalin.android.yjvoice;

/**
 * Loads the native speech library once per process.
 */
public interface LibraryLoader {

    boolean isLoadedLib();

    void loadLibrary() throws LibraryNotFoundException;
}
