package com.ixrelin.xbsc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrelin.xbsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app runner, the start of the app here: runs the app in Robolectric, its host, from the manifest's
 * launcher activity with MyApplication and the stand-in server up, and plays the steps file given as
 * -Dsteps=FILE (see README). Each activity the app starts is started for real, finish() returns to the one below
 * with its result, and toasts and started activities are printed as they happen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the JDK's own TLS talks to the stand-in server: with Robolectric's Conscrypt provider first, HTTPS fails once
// native graphics have loaded
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppRunner {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code each activity on the stack was started with (-1: none). */
    private final List<Integer> codes = new ArrayList<>();
    private StandInServer server;
    private int toasts;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(new File("stubs/server/data"));
        server.start(80, 443, new File("target/standin/server.p12"));
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // sounds "play" for a second, silently
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        if (info.requestedPermissions != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        String file = System.getProperty("steps");
        List<String> steps = new ArrayList<>();
        if (file == null || file.isEmpty()) {
            steps.add("start");
            steps.add("wait 5000");
            steps.add("screen target/screen.png");
            steps.add("dump");
        } else {
            steps = Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        }
        for (String line : steps) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            step(line.split("\\s+"));
            settle(300);
        }
    }

    private void step(String[] a) throws Exception {
        switch (a[0]) {
            case "start": {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
                // the first launcher activity in the manifest's order
                for (ActivityInfo ai : activities()) {
                    boolean launcher = false;
                    for (ResolveInfo r : found) launcher |= r.activityInfo.name.equals(ai.name);
                    if (launcher) {
                        launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), ai.name), -1);
                        break;
                    }
                }
                break;
            }
            case "open": {
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName(a[1]));
                for (int i = 2; i < a.length; i++) {
                    int eq = a[i].indexOf('=');
                    intent.putExtra(a[i].substring(0, eq), a[i].substring(eq + 1));
                }
                launch(intent, -1);
                break;
            }
            case "click":
                view(a[1]).performClick();
                break;
            case "type": {
                StringBuilder text = new StringBuilder();
                for (int i = 2; i < a.length; i++) text.append(i > 2 ? " " : "").append(a[i]);
                ((EditText) view(a[1])).setText(text.toString());
                break;
            }
            case "item": {
                View v = view(a[1]);
                if (v instanceof PullToRefreshBase) v = ((PullToRefreshBase<?>) v).getRefreshableView();
                int pos = Integer.parseInt(a[2]);
                if (v instanceof RecyclerView) {
                    ((RecyclerView) v).findViewHolderForAdapterPosition(pos).itemView.performClick();
                } else {
                    AdapterView<?> list = (AdapterView<?>) v;
                    list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
                }
                break;
            }
            case "check": {
                CompoundButton b = (CompoundButton) view(a[1]);
                if (!b.isChecked()) b.performClick();
                break;
            }
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                settle(a.length > 1 ? Integer.parseInt(a[1]) : 2000);
                break;
            case "dialog": {
                int which = a[1].equals("positive") ? -1 : a[1].equals("negative") ? -2 : -3;
                Dialog d = dialog();
                Method m = d.getClass().getMethod("getButton", int.class);
                ((View) m.invoke(d, which)).performClick();
                break;
            }
            case "dialog-click":
                dialog().findViewById(id(a[1])).performClick();
                break;
            case "screen":
                screen(new File(a[1]));
                break;
            case "dump":
                dump();
                break;
            default:
                System.out.println("unknown step: " + a[0]);
        }
    }

    private static ActivityInfo[] activities() throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
    }

    private String activityName(String name) throws Exception {
        for (ActivityInfo ai : activities()) {
            if (ai.name.equals(name) || ai.name.endsWith("." + name)) return ai.name;
        }
        throw new IllegalArgumentException("no activity " + name);
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        System.out.println("started " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        codes.add(requestCode);
        c.setup();
        if (below != null) below.stop();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the main looper and the network run for ms, following started and finished activities. */
    private void settle(int ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            printToasts();
        } while (System.currentTimeMillis() < end && !stack.isEmpty());
    }

    private void follow() throws Exception {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                if (next.intent.getComponent() != null) {
                    launch(next.intent, next.requestCode);
                } else {
                    System.out.println("asked the system for " + next.intent);
                }
                changed = true;
                continue;
            }
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                Activity a = stack.get(i).get();
                if (!a.isFinishing()) continue;
                boolean wasTop = i == stack.size() - 1;
                ShadowActivity sa = shadowOf(a);
                ActivityController<? extends Activity> gone = stack.remove(i);
                int code = codes.remove(i);
                if (wasTop) gone.pause().stop();
                gone.destroy();
                System.out.println("finished " + a.getClass().getName());
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    if (code != -1) {
                        Method m = findMethod(below.get().getClass(), "onActivityResult");
                        m.setAccessible(true);
                        m.invoke(below.get(), code, sa.getResultCode(), sa.getResultIntent());
                    }
                    below.restart().start().resume();
                }
                changed = true;
            }
        }
        if (stack.isEmpty()) System.out.println("the app has no activity left");
    }

    private static Method findMethod(Class<?> c, String name) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == 3) return m;
            }
        }
        throw new NoSuchMethodException(name);
    }

    private void printToasts() {
        int n = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        if (n > toasts) {
            toasts = n;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private View view(String name) {
        int id = id(name);
        Dialog d = dialog();
        View v = d == null ? null : d.findViewById(id);
        if (v == null) v = top().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on screen");
        return v;
    }

    private void screen(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }

    private void dump() {
        System.out.println("screen: " + top().getClass().getName());
        dumpTexts(top().getWindow().getDecorView());
        Dialog d = dialog();
        if (d != null) {
            System.out.println("dialog:");
            dumpTexts(d.getWindow().getDecorView());
        }
    }

    private static void dumpTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println("  " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpTexts(g.getChildAt(i));
        }
    }
}
