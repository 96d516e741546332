/*
 * Picks the process-wide LibraryLoader once, when the class initialises. It tries two optional
 * loader classes by name through reflection and falls back to DCLibraryLoader when neither can be
 * created. getLibraryLoader then returns that same instance.
 */
package jp.co.weltalin.android.yjvoice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;

/**
 * 認識エンジンの選択と生成を行うクラス
 */
public class LibraryLoaderFactory {
    public static final String WUFF_LIBRARY_LOADER_CLASS_NAME =
            "jp.co.weltalin.android.yjvoice.wakeup.farfield.WUFFLibraryLoader";
    private static final String WULIBRARY_LOADER_CLASS_NAME =
            "jp.co.weltalin.android.yjvoice.wakeup.WULibraryLoader";
    public static final LibraryLoader libraryLoader;

    static {
        LibraryLoader wuffLoader = instantiate(WUFF_LIBRARY_LOADER_CLASS_NAME);
        if (wuffLoader != null) {
            libraryLoader = wuffLoader;
        } else {
            LibraryLoader wuLoader = instantiate(WULIBRARY_LOADER_CLASS_NAME);
            if (wuLoader != null) {
                libraryLoader = wuLoader;
            } else {
                libraryLoader = new DCLibraryLoader();
            }
        }
    }

    /**
     * Any failure yields null instead of an exception: a missing class, no no-argument
     * constructor, or a class that does not implement LibraryLoader. setAccessible lets a
     * non-public constructor be used.
     */
    public static @Nullable LibraryLoader instantiate(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (LibraryLoader)constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static @NonNull LibraryLoader getLibraryLoader() {
        return libraryLoader;
    }
}
