package jp.co.weltalin.gyao.android.app;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The start: runs the app in Robolectric as Android would. Robolectric creates the Application that the
 * manifest names; this opens the launcher activity, or the activity that the argument resolves to
 * (-Dstart=&lt;link with ://, or activity class with ?extra=value&amp;...&gt;), followed to the activity that stays, writes a PNG of its window (-Dstart.png) and prints the visible texts.
 * The local stand-in servers (stubs/) serve while it runs, and the manifest's content providers are created before the
 * Application, as on a device: ProvidersFirstEnvironment does both for every test. Run it with the README's start command; it is not part
 * of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = open(RuntimeEnvironment.getApplication(), System.getProperty("start", "").trim());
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

    /**
     * Starts the activity that the argument resolves to, then, as Android would, each activity that is started on top
     * of the shown one; one that finishes (as the link handler does once it has handed on, or a sign-in screen
     * with its result) gives the screen back to the one below it. Answers the activity that stays.
     */
    static Activity open(Context context, String start) throws Exception {
        Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();
        Deque<Integer> requestCodes = new ArrayDeque<>();
        Intent intent = intentFor(context, start);
        int requestCode = -1;
        Shadows.shadowOf((Application) context.getApplicationContext()).clearNextStartedActivities();
        for (int step = 0; step < 20 && intent != null; step++) {
            if (!shown.isEmpty()) {
                shown.peek().pause();
            }
            shown.push(Robolectric
                    .buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup());
            requestCodes.push(requestCode);
            intent = null;
            while (intent == null) {
                for (int i = 0; i < 20; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(100);
                }
                Activity top = shown.peek().get();
                ShadowActivity.IntentForResult started = Shadows.shadowOf(top).getNextStartedActivityForResult();
                intent = started == null ? null : resolve(context, started.intent);
                requestCode = started == null ? -1 : started.requestCode;
                if (intent != null || !top.isFinishing() || shown.size() == 1) {
                    break;
                }
                // the finished one hands its result to the one below, which is shown again
                ShadowActivity finished = Shadows.shadowOf(top);
                Intent finishedIntent = top.getIntent();
                shown.pop().pause().stop().destroy();
                if (requestCodes.pop() >= 0) {
                    Shadows.shadowOf(shown.peek().get()).receiveResult(finishedIntent, finished.getResultCode(),
                            finished.getResultIntent());
                }
                shown.peek().resume();
            }
        }
        return shown.peek().get();
    }

    /** The launcher activity; else the activity that a link (ACTION_VIEW, a value with ://) or a class name resolves to. */
    static Intent intentFor(Context context, String start) {
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else if (start.contains("://")) {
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
        Intent resolved = resolve(context, intent);
        if (resolved == null) {
            throw new IllegalArgumentException("no activity in the manifest takes " + intent);
        }
        return resolved;
    }

    /** The intent with the app's activity that takes it, or null when none of the manifest's does. */
    private static Intent resolve(Context context, Intent intent) {
        if (intent.getComponent() != null) {
            return intent;
        }
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        return found.isEmpty() ? null : intent.setComponent(new ComponentName(context, found.get(0).activityInfo.name));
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
