package com.ixrelin.xbsc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrelin.xbsc.server.StandInServer;
import com.youth.banner.Banner;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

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
    /** The latest request the app made to the system (a picture picker, the camera), and the activity that made it. */
    private ShadowActivity.IntentForResult asked;
    private Activity askedBy;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(new File("stubs/server/data"));
        server.start(80, 443, new File("target/standin/server.p12"));
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // sounds "play" silently for an hour: a looping sound that ends in a run (the orchard's music) spins the looper
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // as on a phone, the public folders (Downloads) lie in the external storage that FileProvider's external-path shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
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
                view(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 0).performClick();
                break;
            case "click-text": {
                // the view showing the text, or its nearest clickable parent; a list row takes an item click
                View v = withText(join(a, 1));
                while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
                if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    itemClick(list, list.getPositionForView(v));
                } else {
                    v.performClick();
                }
                break;
            }
            case "type": {
                // a phone focuses the field one types in
                EditText e = (EditText) view(a[1], 0);
                e.requestFocus();
                e.setText(join(a, 2));
                break;
            }
            case "ime": {
                TextView t = (TextView) view(a[1], 0);
                int action = t.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                t.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "item": {
                View v = inner(view(a[1], 0));
                int pos = Integer.parseInt(a[2]);
                if (v instanceof Banner) {
                    // the banner's pager holds a wrap page before the first image when it has several
                    ViewPager pager = (ViewPager) ((Banner) v).getChildAt(0);
                    int page = pos + (pager.getAdapter().getCount() > 1 ? 1 : 0);
                    pager.setCurrentItem(page, false);
                    settle(300);
                    // autoplay's smooth scroll runs only in drawn frames, so the pager may still stand on another
                    // page: the page asked for is the one laid out at its place
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        if (pager.getChildAt(i).getLeft() == page * (pager.getWidth() + pager.getPageMargin())) {
                            pager.getChildAt(i).performClick();
                        }
                    }
                } else if (v instanceof RecyclerView) {
                    ((RecyclerView) v).scrollToPosition(pos);
                    settle(300);
                    ((RecyclerView) v).findViewHolderForAdapterPosition(pos).itemView.performClick();
                } else {
                    itemClick((AdapterView<?>) v, pos);
                }
                break;
            }
            case "check": {
                CompoundButton b = (CompoundButton) view(a[1], 0);
                if (!b.isChecked()) b.performClick();
                break;
            }
            case "scroll": {
                View v = inner(view(a[1], 0));
                if (v instanceof AbsListView) ((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
                else if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
                else v.scrollTo(0, Integer.MAX_VALUE / 2); // a ScrollView keeps its scroll within its content
                settle(100);
                // as the next frame on a screen does: here no frame is drawn
                ReflectionHelpers.callInstanceMethod(v.getViewTreeObserver(), "dispatchOnScrollChanged");
                break;
            }
            case "pull": {
                PullToRefreshBase<?> p = (PullToRefreshBase<?>) view(a[1], 0);
                if (a[2].equals("down")) p.pullDownToRefresh();
                else p.pullUpToRefresh();
                break;
            }
            case "tap": {
                View v = view(a[1], 0);
                touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
                touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
                break;
            }
            case "swipe": {
                // drags the row from right to left, then clicks the first button of the menu it uncovered
                ListView list = (ListView) inner(view(a[1], 0));
                ViewGroup row = (ViewGroup) list.getChildAt(Integer.parseInt(a[2]) - list.getFirstVisiblePosition());
                float y = row.getTop() + row.getHeight() / 2f;
                touch(list, MotionEvent.ACTION_DOWN, list.getWidth() * 0.9f, y);
                touch(list, MotionEvent.ACTION_MOVE, list.getWidth() * 0.5f, y);
                touch(list, MotionEvent.ACTION_MOVE, list.getWidth() * 0.1f, y);
                touch(list, MotionEvent.ACTION_UP, list.getWidth() * 0.1f, y);
                settle(300);
                ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
                break;
            }
            case "pick": {
                // a picker answers with the file's URI; the camera writes the picture where it was asked to
                File picture = new File(a[1]).getAbsoluteFile();
                Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (output != null) {
                    try (OutputStream out = askedBy.getContentResolver().openOutputStream(output)) {
                        Files.copy(picture.toPath(), out);
                    }
                }
                result(askedBy, asked.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                asked = null;
                break;
            }
            case "answer":
                server.answer(a[1], new File(a[2]));
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                settle(a.length > 1 ? Integer.parseInt(a[1]) : 2000);
                break;
            case "dialog":
                view("android:button" + (a[1].equals("positive") ? 1 : a[1].equals("negative") ? 2 : 3), 0).performClick();
                break;
            case "dialog-click":
                view(a[1], 0).performClick();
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
        focusFirst(c.get());
        if (below != null) below.stop();
    }

    /**
     * As a phone's window does when it first shows: its first focusable view takes the focus if none has it. Here
     * getCurrentFocus() reports only what the activity's shadow is told, so it is told of each change of focus.
     */
    private static void focusFirst(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalFocusChangeListener((was, now) -> shadowOf(a).setCurrentFocus(now));
        if (decor.findFocus() == null) decor.requestFocus(View.FOCUS_FORWARD);
        shadowOf(a).setCurrentFocus(decor.findFocus());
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
                    System.out.println("asked the system for " + next.intent + (next.intent.getData() != null ? " " + next.intent.getData() : ""));
                    asked = next;
                    askedBy = top();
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
                    if (code != -1) result(below.get(), code, sa.getResultCode(), sa.getResultIntent());
                    below.restart().start().resume();
                }
                changed = true;
            }
        }
        if (stack.isEmpty()) System.out.println("the app has no activity left");
    }

    /** Returns a result to the activity that asked for it, as onActivityResult. */
    private static void result(Activity a, int code, int resultCode, Intent data) throws Exception {
        Method m = findMethod(a.getClass(), "onActivityResult");
        m.setAccessible(true);
        m.invoke(a, code, resultCode, data);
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

    /**
     * The windows on screen, top first: the top activity's dialogs and pop-up windows (and theirs), newest first,
     * then the activity's own.
     */
    private List<View> windows() {
        View decor = top().getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        Set<IBinder> owners = new HashSet<>();
        owners.add(params(decor).token);
        owners.add(decor.getWindowToken());
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w != decor && owners.contains(params(w).token) && w.isShown()) {
                shown.add(0, w);
                owners.add(w.getWindowToken());
            }
        }
        shown.add(decor);
        return shown;
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    private static boolean popup(View window) {
        int type = params(window).type;
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    /** An id by its name in the app, "android:name" in the system, or its number (for ids set in code). */
    private int id(String name) {
        if (name.matches("\\d+")) return Integer.parseInt(name);
        boolean system = name.startsWith("android:");
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(system ? name.substring(8) : name, "id",
                system ? "android" : RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    /**
     * The n-th shown view (from 0) with that id in the windows on screen: the top window's first, each window's in
     * screen order. A finger reaches only what is shown.
     */
    private View view(String name, int n) {
        int id = id(name);
        List<View> found = new ArrayList<>();
        for (View w : windows()) collect(w, v -> v.getId() == id && v.isShown(), found);
        if (n >= found.size()) throw new IllegalArgumentException("no view " + name + (n > 0 ? " " + n : "") + " on screen");
        return found.get(n);
    }

    /** The shown view that shows the text (else the first whose text contains it), top window first. */
    private View withText(String text) {
        List<View> found = new ArrayList<>();
        for (View w : windows()) collect(w, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text), found);
        for (View v : found) {
            if (((TextView) v).getText().toString().trim().equals(text)) return v;
        }
        if (found.isEmpty()) throw new IllegalArgumentException("no view shows " + text);
        return found.get(0);
    }

    private static void collect(View v, Predicate<View> match, List<View> found) {
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    /** The list or scrolling view inside a pull-to-refresh view. */
    private static View inner(View v) {
        return v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v;
    }

    private static void itemClick(AdapterView<?> list, int pos) {
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String join(String[] a, int from) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < a.length; i++) text.append(i > from ? " " : "").append(a[i]);
        return text.toString();
    }

    private void screen(File file) throws Exception {
        List<View> windows = windows();
        View decor = windows.get(windows.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at = new Rect();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            // placed as the window manager places it: by its gravity and offsets
            Gravity.apply(params(w).gravity, w.getWidth(), w.getHeight(), screen, params(w).x, params(w).y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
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
        List<View> windows = windows();
        dumpTexts(windows.get(windows.size() - 1));
        for (View w : windows.subList(0, windows.size() - 1)) {
            System.out.println(popup(w) ? "pop-up:" : "dialog:");
            dumpTexts(w);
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
