/*
 * Finds every generated ViewBinding class in this package on the test classpath and calls each
 * class's static inflate method through reflection. Each failure is collected into a list instead
 * of stopping at the first one, so a single run names every broken layout. The check then asserts
 * that more than 50 bindings inflated.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every view-binding class in the build inflates its layout and finds each view it binds, with the
 * type it declares: a layout that lacks a bound view, or holds it under another type, fails here as
 * the screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // The inflater is wrapped in the app's light theme, so attributes that the layouts take
        // from the theme can resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_Gyao_Light);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Class<?> type : bindingClasses()) {
            try {
                // Each binding gets a fresh FrameLayout as its parent, so layout params resolve
                // and nothing from one layout carries over to the next.
                ViewBinding binding = inflate(type, inflater, new FrameLayout(context));
                assertNotNull(binding.getRoot());
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // Comparing against an empty list puts every collected failure into the assertion message.
        assertEquals(new ArrayList<String>(), failures);
        // The build holds dozens of them; an empty scan would prove nothing.
        assertEquals(true, inflated > 50);
    }

    /**
     * Ordinary layouts generate inflate(LayoutInflater, ViewGroup, boolean), which is called with
     * false so the root stays detached from the parent. A layout whose root is merge generates
     * only the two-argument form, which attaches to the parent, so that form is tried when the
     * first is missing.
     */
    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) inflate.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException mergeLayout) {
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return (ViewBinding) inflate.invoke(null, inflater, parent);
        }
    }

    /**
     * Turns the package name into a resource path, e.g.
     * jp.co.weltalin.gyao.android.app.databinding becomes
     * jp/co/weltalin/gyao/android/app/databinding. It then lists every classpath root that holds
     * that path. listFiles returns null for a location that is not a readable directory, and such
     * a location is skipped. A file such as FooBinding.class is loaded as FooBinding, and it is
     * kept only if it implements ViewBinding.
     */
    private static List<Class<?>> bindingClasses() throws Exception {
        String path = BindingLayoutsTest.class.getPackage().getName().replace('.', '/');
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : java.util.Collections.list(BindingLayoutsTest.class.getClassLoader().getResources(path))) {
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith("Binding.class")) {
                    Class<?> type = Class.forName(BindingLayoutsTest.class.getPackage().getName() + "."
                            + name.substring(0, name.length() - ".class".length()));
                    if (ViewBinding.class.isAssignableFrom(type)) {
                        classes.add(type);
                    }
                }
            }
        }
        return classes;
    }
}
