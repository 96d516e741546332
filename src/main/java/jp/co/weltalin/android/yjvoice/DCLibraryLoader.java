/*
 * Loads the bundled native voice library through System.loadLibrary, records success in a public
 * flag, and wraps a link failure in LibraryNotFoundException for callers.
 */
package jp.co.weltalin.android.yjvoice;

/**
 * デフォルトの認識エンジン(派生済み)クラス
 */
public class DCLibraryLoader implements LibraryLoader {

    public boolean loaded = false;

    @Override
    public boolean isLoadedLib() {
        return loaded;
    }

    @Override
    public void loadLibrary() throws LibraryNotFoundException {
        try {
            System.loadLibrary("yjvoice-5.1.3");
            loaded = true;
        } catch (UnsatisfiedLinkError ule) {
            throw new LibraryNotFoundException(ule);
        }
    }
}
