package com.realsil.bbpro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start under Robolectric: the manifest's Application is created, then its
 * launcher activity; each screen shown is saved as target/screens/NN-Name.png and its texts are
 * printed. The texts in -Dstart.click (comma-separated, default "Agree,Me": the consent popup's
 * button, then the main screen's second tab) are tapped in their order, each once: the button, tab
 * or row that shows the next text is tapped, until a text is not shown or a tap opens a screen;
 * "Allow" answers the system's permission dialog. Before each tap it waits a little over half a
 * second of real time, as a person would, so the app's double-tap guard takes the tap; the tones of
 * the hearing test play as on a phone (Robolectric's media player is told their length).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shot;

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        installProviders(app);
        // the tone bursts of the hearing test play through MediaPlayer
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // the phone's Bluetooth is on, as the app expects to find it
        Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> clicks = new ArrayList<>();
        for (String click : System.getProperty("start.click", "Agree,Me").split(",")) {
            clicks.add(click.trim());
        }
        Activity activity = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        for (int screen = 0; screen < 8 && activity != null; screen++) {
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            show(activity);
            View button;
            while (!clicks.isEmpty() && Shadows.shadowOf(activity).peekNextStartedActivity() == null
                    && (button = find(roots(), clicks.get(0))) != null) {
                Thread.sleep(600); // a person's pace: CommonUtils.isFastDoubleClick drops taps 500 ms apart
                System.out.println("[tap] " + clicks.remove(0));
                button.performClick();
                ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
                show(activity);
            }
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())
                    && !clicks.isEmpty() && clicks.get(0).equals("Allow")) {
                clicks.remove(0);
                allow(activity);
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                // another app's screen (a web link, a settings page): printed, not followed
                System.out.println("[intent] " + next);
                next = null;
            }
            if (next == null) {
                break;
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(launchClass(next), next).setup();
            activity = controller.get();
        }
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the app's process
     * starts (Robolectric creates them only on first use); library initializers such as
     * BasePopup's run there.
     */
    public static void installProviders(android.content.Context app) throws Exception {
        // a new process: BasePopup's init keeps the first Application it got in a static field
        // and skips later ones, so a later test's popups would follow an earlier test's activities
        Field basePopupApp = razerdp.basepopup.BasePopupSDK.class.getDeclaredField("mApplicationContext");
        basePopupApp.setAccessible(true);
        basePopupApp.set(null, null);
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo provider : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /**
     * The system permission dialog's Allow: grants what the app asked for and hands the result
     * back to the activity as that dialog would.
     */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        System.out.println("[tap] Allow");
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void show(Activity activity) throws Exception {
        List<View> roots = roots();
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        System.out.println("== screen " + activity.getClass().getSimpleName());
        for (View root : roots) {
            if (root.getWidth() == 0 || root.getVisibility() != View.VISIBLE) {
                continue;
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
            printTexts(root);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screenshot] " + file);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static View find(List<View> roots, String text) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // the text itself, or the tab or row it labels, takes the tap
            for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                if (target.hasOnClickListeners() || target.isClickable()) {
                    return target;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every window's root view, in the order they were added (popups after their activity). */
    private static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Method getRootViews = global.getDeclaredMethod("getWindowViews");
        getRootViews.setAccessible(true);
        return new ArrayList<>((List<View>) getRootViews.invoke(instance));
    }
}
