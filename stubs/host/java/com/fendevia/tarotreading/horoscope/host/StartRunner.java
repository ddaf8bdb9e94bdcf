package com.fendevia.tarotreading.horoscope.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part of the start: it starts the backend stand-in, points the app at it,
 * registers the Play Store and Facebook stand-ins, opens the manifest's launcher activity with the manifest's
 * application under Robolectric, lets the main looper run through the splash delays, runs the
 * intent services the app starts, follows each activity the app starts, prints each screen's name
 * and visible texts, and saves a PNG of the home screen under target/.
 * Run with: mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        System.setProperty(ApiClientFactory.BACKEND_PROPERTY, backend.start());
        // the device's media part: the app's music resource plays as a one-minute track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        try {
            PlayStoreStandIn.register(RuntimeEnvironment.getApplication());
            FacebookStandIn.register(RuntimeEnvironment.getApplication());
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(app, launchers.get(0).activityInfo.name);

            Activity screen = open(launch);
            while (screen != null) {
                Intent next = runUntilNextStart(screen);
                if (next == null) {
                    if (screen.getClass().getSimpleName().equals("NewHomeActivity")) savePng(screen);
                    break;
                }
                screen = open(next);
            }
        } finally {
            backend.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(Duration.ofMillis(500));
        print(activity);
        return activity;
    }

    /** Runs the main looper (and waits for the stand-in's answers) until the screen starts another. */
    private Intent runUntilNextStart(Activity activity) throws Exception {
        for (int i = 0; i < 60; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            idle(Duration.ofMillis(500));
        }
        return null;
    }

    private void idle(Duration step) throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(step);
        runStartedServices();
    }

    /** Runs each of the app's intent services that it started, as Android would (the splash's install attribution). */
    private void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getComponent() == null || !service.getComponent().getPackageName().equals(app.getPackageName())) continue;
            Class<?> cls = Class.forName(service.getComponent().getClassName());
            if (!IntentService.class.isAssignableFrom(cls)) continue;
            Robolectric.buildIntentService(cls.asSubclass(IntentService.class), service).create().handleIntent();
            System.out.println("-- ran " + cls.getName());
        }
    }

    private void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) System.out.println("   " + text);
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private void savePng(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "home-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
