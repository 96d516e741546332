package jp.co.weltalin.gyao.android.app;

import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The old drawer shell (MainActivity_) opened by an intent, as a notice tap or the TV login's
 * return opens it, and the scene it shows. The routers are singletons: as in a new process, the
 * shell gets routers of its own, so that shells other tests left running take none of its scenes;
 * close it at the end of a test.
 */
public final class DrawerShell {

    public final ActivityController<MainActivity_> controller;

    public DrawerShell(Intent intent) throws Exception {
        for (Class<?> singleton : new Class<?>[] {Router_.class, TvRouter_.class}) {
            Field instance = singleton.getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        controller = Robolectric.buildActivity(MainActivity_.class, intent).setup();
        waitFor(() -> scene() != null && !(scene() instanceof BottomStackFragment));
    }

    public MainActivity_ get() {
        return controller.get();
    }

    /** The fragment shown in the shell's content container. */
    public Fragment scene() {
        return get().getFragmentManager().findFragmentById(R.id.content_container);
    }

    public void close() {
        controller.pause().stop().destroy();
    }

    /** The texts of the scene's views that are shown. */
    public List<String> texts() {
        return texts(scene().getView());
    }

    /** The texts of the view and its descendants that are shown. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Runs the main looper, its clock going on (animations end), until the condition holds; the
     * stand-ins answer on worker threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
