package com.telrozo.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.telrozo.feedhost.FeedHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Method;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app's host under Robolectric: the stand-in feed host on the port that base_url_string
 * names, and what the OS would do for the app: run the services it starts (each on a worker
 * thread, as an IntentService's own thread would) and open the activities it starts.
 */
public final class AppHost {
    public static final int PORT = 8790;
    private static final String HOST_RUNNING = "feedhost.running";
    private static FeedHost feedHost;

    private AppHost() {
    }

    /**
     * Starts the feed host on the stand-in data of stubs/feedhost, once per test run: each
     * Robolectric sandbox has its own copy of this class, so the JVM-wide property tells that a
     * sandbox of this run already serves the port. Another run on this machine may hold the port
     * for a while, so binding is retried.
     */
    public static synchronized void startFeedHost() throws Exception {
        if (feedHost == null && System.getProperty(HOST_RUNNING) == null) {
            FeedHost host = new FeedHost(new File("stubs/feedhost"), PORT);
            for (int attempt = 0; ; attempt++) {
                try {
                    host.start();
                    break;
                } catch (BindException e) {
                    if (attempt == 120) throw e;
                    Thread.sleep(1000);
                }
            }
            feedHost = host;
            System.setProperty(HOST_RUNNING, "true");
        }
    }

    /**
     * Runs AsyncTasks where they are executed, so that their results are there after idle().
     */
    public static void runTasksDirectly() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, and lets the clock move on, until the condition holds, as background
     * work (Room's queries, OkHttp calls, delayed messages) posts its results there. Fails after ten
     * seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            Thread.sleep(10);
        }
    }

    /**
     * Runs the work on a background thread, as the app does database writes, and waits for it.
     */
    public static void inBackground(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join(30000);
    }

    /**
     * Runs one service as the OS would for the intent: created, handed the intent (an
     * IntentService on a worker thread, here waited for), then destroyed.
     */
    public static void runService(Intent intent) throws Exception {
        Class<? extends Service> serviceClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        ServiceController<? extends Service> controller = Robolectric.buildService(serviceClass, intent).create();
        Service service = controller.get();
        if (service instanceof IntentService) {
            Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            Throwable[] failure = new Throwable[1];
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, intent);
                } catch (Throwable t) {
                    failure[0] = t;
                }
            });
            worker.start();
            worker.join(60000);
            if (failure[0] != null) throw new AssertionError(failure[0]);
        } else {
            controller.startCommand(0, 1);
        }
        controller.destroy();
        idle();
    }

    /**
     * Runs the services the app has started, and those they start, until none is left.
     */
    public static void runStartedServices() throws Exception {
        idle();
        Intent intent;
        int count = 0;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null && count++ < 100) {
            // Robolectric lists bound services here too; one of another app (Play Services' advertising
            // id service) has no component in the app and is not run.
            if (intent.getComponent() != null) {
                runService(intent);
            }
        }
    }

    /**
     * Starts the manifest's launcher activity and follows the activities it opens, running the
     * services started on the way, until the app settles. Returns the activity on top.
     */
    public static Activity launch() throws Exception {
        startFeedHost();
        runTasksDirectly();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return follow(startActivity(launcher));
    }

    static Activity startActivity(Intent intent) throws Exception {
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        return controller.get();
    }

    /**
     * Runs started services and opens started activities until nothing new happens.
     */
    public static Activity follow(Activity top) throws Exception {
        for (int round = 0; round < 20; round++) {
            runStartedServices();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    continue;
                }
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            top = startActivity(next);
        }
        runStartedServices();
        return top;
    }
}
