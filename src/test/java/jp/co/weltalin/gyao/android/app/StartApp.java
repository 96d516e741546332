package jp.co.weltalin.gyao.android.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: runs the app in Robolectric as Android would. Robolectric creates the Application that the
 * manifest names; this opens the launcher activity, or the activity that the argument resolves to
 * (-Dstart=&lt;link, or activity class with ?extra=value&amp;...&gt;), writes a PNG of its window (-Dstart.png) and prints the visible texts.
 * The local stand-in servers (stubs/) serve while it runs, and the manifest's content providers are created before the
 * Application, as on a device: ProvidersFirstEnvironment does both for every test. Run it with the README's start command; it is not part
 * of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = intentFor(context, System.getProperty("start", "").trim());
        ActivityController<? extends Activity> controller = Robolectric
                .buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("window: " + png.getAbsolutePath());
        printTexts(root);
    }

    /** The launcher activity; else the activity that a link (ACTION_VIEW) or a class name resolves to. */
    static Intent intentFor(Context context, String start) {
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else if (start.contains(":") && !start.contains("?")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(start)).addCategory(Intent.CATEGORY_BROWSABLE);
        } else {
            String[] classAndExtras = start.split("\\?", 2);
            intent = new Intent().setComponent(new ComponentName(context, classAndExtras[0]));
            if (classAndExtras.length > 1) {
                for (String pair : classAndExtras[1].split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    intent.putExtra(keyValue[0], keyValue.length > 1 ? Uri.decode(keyValue[1]) : "");
                }
            }
            return intent;
        }
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no activity in the manifest takes " + intent);
        }
        return intent.setComponent(new ComponentName(context, found.get(0).activityInfo.name));
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
