/*
 * Drives the app as a user would: run() launches the manifest's launcher activity, then executes
 * one command per input line against the foreground activity or an open dialog, printing what a
 * user would see or hear. The host keeps its own back stack of ActivityControllers, with each
 * entry's intent and request code in parallel lists at the same index. After every command,
 * settle() brings that stack in line with the activities the app started or finished, delivers
 * results, and reports new toasts, dialogs and permission requests. The main looper is paused, so
 * posted work runs only when settle(), wait or swipe drive it.
 */
package com.velraRel.maltese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's host (not a test): runs the launcher activity of the manifest inside Robolectric with
 * the real application and resources, and acts as the user's hands and eyes, one command a line
 * from standard input (README). Started by ./start through main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
// A phone's screen density (xxhdpi, 3 pixels a dp): the words on the icons can be read in shots.
@Config(qualifiers = "xxhdpi", shadows = AppHost.PrintingMediaPlayer.class)
public class AppHost {
    /**
     * The back stack, top last; intents and requestCodes hold the same entries at the same
     * indexes, so every add and remove must touch all three lists together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * How many toasts and dialogs have already been printed; settle() prints only the list entries
     * from these indexes on, then moves the counts to the end of each list.
     */
    private int toastsSeen;
    private int dialogsSeen;
    // The request of the foreground activity to another app (a picture picker), answered by `pick`.
    private ShadowActivity.IntentForResult outside;
    /**
     * The activity that made the outside request; pick delivers the result to this activity, not
     * to whatever is on top at that moment.
     */
    private Activity outsideFrom;
    // The runtime permission request last printed, and the one last answered by `permit`.
    private ShadowActivity.PermissionsRequest askedSeen;
    /**
     * Compared by identity in permit, so a request that has already been answered is not answered
     * a second time.
     */
    private ShadowActivity.PermissionsRequest answered;
    // Results waiting for their activity to come to the front: activity, request code, result, data.
    private final List<Object[]> results = new ArrayList<>();

    /** A media player that prints its source when it starts: the host's speaker. */
    @Implements(android.media.MediaPlayer.class)
    public static class PrintingMediaPlayer extends ShadowMediaPlayer {
        /**
         * Lets the shadow start as usual first, then prints the dataSource field of the player's
         * data source, read by reflection.
         */
        @Implementation
        @Override
        protected void start() {
            super.start();
            System.out.println("player: " + ReflectionHelpers.getField(getDataSource(), "dataSource"));
        }
    }

    /**
     * Makes the Robolectric environment behave as the device does where the app needs it (tests
     * call it too): content providers of the manifest (Picasso's) are created at start, Retrofit
     * sees Android and answers on the main thread, and media players get media info so that they
     * prepare and start.
     */
    public static void prepare() throws Exception {
        // Set first in prepare, and run() calls prepare before it launches any activity, so the
        // property is already in place when app code looks at it.
        System.setProperty("java.vm.name", "Dalvik");
        // Every source gets the same info: a 300 ms duration and no preparation delay. Without any
        // media info, a shadowed player cannot prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Acquiring a client for each declared authority makes Robolectric create that provider
        // and run its onCreate. Closing the client right away releases it, and the created
        // provider is kept.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    public static void main(String[] args) {
        // Runs this class through JUnit so that the Robolectric runner builds the environment and
        // the @Config above applies; the exit code is 0 only if run() ends without failure.
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(f -> System.out.println("host failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        prepare();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent; request code -1 marks an activity that was not started
        // for a result.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, -1);
        settle();
        // Lines are read on a thread of their own: while none is waiting the main looper runs on,
        // as a phone's does, so the work that other threads post to it (a player's start) is done.
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                // Queues each line as it arrives; Optional.empty() is queued both at end of input
                // and after a read error, and it ends the command loop.
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(Optional.of(line));
                }
            } catch (IOException e) {
                System.out.println("error: " + e);
            }
            lines.add(Optional.empty());
        });
        // A daemon thread, so a reader still blocked on standard input does not keep the JVM
        // alive.
        reader.setDaemon(true);
        reader.start();
        // Commands run one at a time, each followed by settle(); a command that throws is printed
        // and the loop goes on to the next line.
        for (Optional<String> next; (next = nextLine(lines)).isPresent(); ) {
            String line = next.get().trim();
            if (line.isEmpty()) {
                continue;
            }
            try {
                // Splits into at most three words: the command, its first argument, and the rest
                // unsplit, which type and share use as text and select, swipe and slide split
                // again.
                command(line.split("\\s+", 3));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle();
            // An empty stack means the last activity has finished, for example after back on the
            // first screen, so the host stops.
            if (stack.isEmpty()) {
                System.out.println("app closed");
                return;
            }
        }
    }

    private Optional<String> nextLine(BlockingQueue<Optional<String>> lines) throws InterruptedException {
        Optional<String> line;
        // Polls every 20 ms and settles between polls, so work posted to the main thread and
        // activity changes go on while no command arrives; this returns empty only once the reader
        // has queued its end marker.
        while ((line = lines.poll(20, TimeUnit.MILLISECONDS)) == null) {
            settle();
        }
        return line;
    }

        private Activity top() {
        // Fails on an empty stack; commands never meet one, because run() stops as soon as the
        // stack empties.
        return stack.get(stack.size() - 1).get();
    }

    private void command(String[] words) throws Exception {
        // Robolectric keeps the activity's focused view apart from its window's: join them.
        shadowOf(top()).setCurrentFocus(top().getWindow().getCurrentFocus());
        switch (words[0]) {
            case "screen":
                // Prints the activity's shown views, then the latest dialog only if it is still
                // showing, so a dismissed dialog is left out.
                System.out.println("activity: " + top().getClass().getSimpleName());
                print(top().getWindow().getDecorView(), "  ");
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("dialog:");
                    print(dialog.getWindow().getDecorView(), "  ");
                }
                break;
            case "click":
            // Both take an id name and an optional index, which find() reads from the second and
            // third words.
            case "longclick": {
                View view = find(words);
                if (words[0].equals("click")) {
                    view.performClick();
                } else {
                    view.performLongClick();
                }
                break;
            }
            case "type": {
                // Only the command and the id reach find(), so the rest of the line is the text
                // and the first shown view with that id is used.
                TextView field = (TextView) find(new String[] {words[0], words[1]});
                field.requestFocus();
                // requestFocus alone does not reach the activity's record of focus in Robolectric,
                // so the shadow is told too.
                shadowOf(top()).setCurrentFocus(field);
                // A type command with nothing after the id clears the field.
                field.setText(words.length > 2 ? words[2] : "");
                // Fires the action the field declares, as a keyboard's action key would; a field
                // that declares none gets IME_ACTION_DONE. For example, imeOptions of actionSearch
                // sends IME_ACTION_SEARCH.
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "select": {
                // select <id> <start> <end> <menu item>: selects text in a view and chooses an item
                // of its selection menu.
                String[] rest = words[2].split("\\s+", 3);
                TextView view = (TextView) find(new String[] {words[0], words[1]});
                view.requestFocus();
                // The cast needs the view's text to be Spannable; on other text it throws, and the
                // command loop prints the error.
                Selection.setSelection((Spannable) view.getText(), Integer.parseInt(rest[0]), Integer.parseInt(rest[1]));
                // The view's own selection callback is driven directly with a minimal ActionMode.
                // A view with no custom callback returns null here, and the command ends with an
                // error.
                ActionMode.Callback callback = view.getCustomSelectionActionModeCallback();
                MenuBuilder menu = new MenuBuilder(top());
                ActionMode mode = new ActionMode() {
                    public void setTitle(CharSequence t) { }
                    public void setTitle(int r) { }
                    public void setSubtitle(CharSequence t) { }
                    public void setSubtitle(int r) { }
                    public void setCustomView(View v) { }
                    public void invalidate() { }
                    // The callback calls finish() to close the menu after it handles an item; here
                    // that only prints.
                    public void finish() { System.out.println("selection menu closed"); }
                    public Menu getMenu() { return menu; }
                    public CharSequence getTitle() { return null; }
                    public CharSequence getSubtitle() { return null; }
                    public View getCustomView() { return null; }
                    public MenuInflater getMenuInflater() { return top().getMenuInflater(); }
                };
                // Create, then prepare, fill the menu in the order the system uses before it shows
                // the menu.
                callback.onCreateActionMode(mode, menu);
                callback.onPrepareActionMode(mode, menu);
                // Clicks every item whose title equals the requested text exactly; if none match,
                // nothing is clicked and only the clipboard is printed.
                for (int i = 0; i < menu.size(); i++) {
                    if (String.valueOf(menu.getItem(i).getTitle()).equals(rest[2])) {
                        callback.onActionItemClicked(mode, menu.getItem(i));
                    }
                }
                // The clipboard is printed after the click so that a copy action shows up; null if
                // nothing has been copied.
                ClipData clip = ((ClipboardManager) top().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                System.out.println("clipboard: " + (clip == null ? null : clip.getItemAt(0).getText()));
                break;
            }
            case "share": {
                // share <text>: another app's text-selection menu hands the text to this app.
                Intent share = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                        .putExtra(Intent.EXTRA_PROCESS_TEXT, words.length > 2 ? words[1] + " " + words[2] : words[1]);
                // Starts the first resolved handler by explicit class in this app's package; if
                // there is no handler, get(0) throws and the error is printed. settle() then picks
                // up the start and builds the activity.
                List<ResolveInfo> handlers = top().getPackageManager().queryIntentActivities(share, 0);
                top().startActivity(share.setClassName(top(), handlers.get(0).activityInfo.name));
                break;
            }
            case "swipe": {
                // swipe <id> <n> <left|right>: a finger drags the n-th shown row of the list with
                // that id across the list.
                String[] rest = words[2].split("\\s+");
                RecyclerView list = (RecyclerView) find(new String[] {words[0], words[1]});
                swipe(list, Integer.parseInt(rest[0]), rest[1].equals("left") ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
                break;
            }
            case "slide": {
                // slide <id> <value> [n]: a finger drags the n-th shown seek bar with that id to the value.
                String[] rest = words[2].split("\\s+");
                SeekBar bar = (SeekBar) find(new String[] {words[0], words[1], rest.length > 1 ? rest[1] : "0"});
                slide(bar, Integer.parseInt(rest[0]));
                break;
            }
            case "permit": {
                // permit <yes|no>: the user's answer to the pending runtime permission request.
                ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
                if (request == null || request == answered) {
                    System.out.println("no permission request");
                    break;
                }
                answered = request;
                boolean yes = words[1].equals("yes");
                if (yes) {
                    // Updates the application's permission state first, so checks the activity
                    // makes inside its callback already see the answer.
                    shadowOf(top().getApplication()).grantPermissions(request.requestedPermissions);
                } else {
                    shadowOf(top().getApplication()).denyPermissions(request.requestedPermissions);
                }
                int[] grants = new int[request.requestedPermissions.length];
                Arrays.fill(grants, yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // Every requested permission gets the same answer, as one dialog answered for all,
                // under the request's own code.
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
                System.out.println("permission " + (yes ? "granted" : "denied") + ": " + String.join(", ", request.requestedPermissions));
                break;
            }
            case "pick": {
                // pick <file>: the picture picker the app opened returns this local file.
                String action = outside == null ? null : outside.intent.getAction();
                if (!Intent.ACTION_GET_CONTENT.equals(action) && !Intent.ACTION_PICK.equals(action)) {
                    System.out.println("no pick request");
                    break;
                }
                // A relative path resolves against the host's working directory; the file must
                // exist.
                File file = new File(words[1]).getAbsoluteFile();
                if (!file.isFile()) {
                    throw new IllegalArgumentException("no file " + file);
                }
                Uri uri = Uri.fromFile(file);
                // Delivered to the activity that asked, under the intent it asked with, with a
                // file: Uri as its data; clearing outside means one pick answers one request.
                shadowOf(outsideFrom).receiveResult(outside.intent, Activity.RESULT_OK, new Intent().setData(uri));
                outside = null;
                System.out.println("picked: " + uri);
                break;
            }
            case "back": {
                // An open dialog takes the back press before the activity, as on a device; an
                // activity that finishes is removed by the next settle().
                Dialog open = ShadowDialog.getLatestDialog();
                if (open != null && open.isShowing()) {
                    open.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "wait": {
                // Simulated time on the main looper, and real time for the work of other threads
                // (pictures loading), whose results then land on the main looper.
                long ms = Long.parseLong(words[1]);
                // The real sleep is capped at 2 seconds, so wait 60000 moves the main looper on a
                // full minute but waits only 2 s of real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
                Thread.sleep(Math.min(ms, 2000));
                break;
            }
            case "shot": {
                View decor = top().getWindow().getDecorView();
                // Draws at the decor view's laid-out size; only the activity's window is drawn, so
                // a dialog on top of it is not in the picture.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    // PNG is lossless, so the quality of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("shot: " + words[1]);
                break;
            }
            default:
                System.out.println("unknown command: " + words[0]);
        }
    }

    /**
     * A finger's swipe on the n-th shown row of a list (tests call it too): down near one edge,
     * across nine tenths of the list towards ItemTouchHelper's direction, up; then the time the
     * row takes to slide out, after which the list's ItemTouchHelper reports the swipe.
     */
    public static void swipe(RecyclerView list, int n, int direction) {
        // n counts the list's child views, the rows laid out now, not adapter positions; y is that
        // row's vertical middle.
        View row = list.getChildAt(n);
        float y = row.getTop() + row.getHeight() / 2f;
        // Starts 5% in from the edge opposite the direction and moves ten steps of 9% of the
        // width. For a 1080 px list going left, x runs from 1026 to 54.
        float x = direction == ItemTouchHelper.LEFT ? list.getWidth() * 0.95f : list.getWidth() * 0.05f;
        float step = (direction == ItemTouchHelper.LEFT ? -0.09f : 0.09f) * list.getWidth();
        // Events are 10 ms apart, 110 ms from down to up, which gives the drag its speed.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x + step * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x + step * 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A finger's drag of a seek bar's thumb to a value: down at the thumb, across to the value's
     * place on the track, up; the bar's listener gets the start of the touch, the changes (from the
     * user) and the end of the touch.
     */
    private static void slide(SeekBar bar, int value) {
        // Maps values linearly onto the track inside the padding. For example, with width 600,
        // padding of 30 on each side, min 0 and max 100, the track is 540 and the value 50 lands
        // at x 300.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float range = bar.getMax() - bar.getMin();
        // The touch starts at the current progress, so the down event lands on the thumb.
        float from = bar.getPaddingLeft() + track * (bar.getProgress() - bar.getMin()) / range;
        float to = bar.getPaddingLeft() + track * (value - bar.getMin()) / range;
        float y = bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps from the thumb to the target, each reported to the listener as a
            // change from the user.
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The n-th shown view with the given id name, in the open dialog first, then the screen. */
    private View find(String[] words) {
        // Looks the name up in the app's package first, then among the platform's ids, such as
        // those on a dialog's standard buttons.
        int id = top().getResources().getIdentifier(words[1], "id", top().getPackageName());
        if (id == 0) {
            id = top().getResources().getIdentifier(words[1], "id", "android");
        }
        // The index counts shown matches in order: the open dialog's views first, then the
        // activity's, each depth-first in child order. So index 1, with one match in a dialog, is
        // the activity's first match.
        int n = words.length > 2 ? Integer.parseInt(words[2]) : 0;
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        collect(top().getWindow().getDecorView(), id, found);
        if (n >= found.size()) {
            throw new IllegalArgumentException("no shown view " + words[1] + " [" + n + "]");
        }
        return found.get(n);
    }

    private static void collect(View view, int id, List<View> found) {
        // Returning here skips the whole subtree, so children of a hidden parent are never
        // counted.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /**
     * Walks the same way as collect(), but passes the indent on unchanged, so every printed view
     * gets the same indent whatever its depth.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String name = null;
        // A view with an id prints the id's entry name. Platform ids are dropped except on
        // TextViews, so platform containers stay unnamed while text views keep their names. An id
        // with no resource name throws and is treated as no name.
        if (view.getId() != View.NO_ID) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
                if (view.getResources().getResourcePackageName(view.getId()).equals("android")
                        && !(view instanceof TextView)) {
                    name = null;
                }
            } catch (RuntimeException e) {
                name = null;
            }
        }
        // TextViews show their text and other views their content description; a view with neither
        // a name nor text is not printed, but its children still are.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (name != null || (text != null && text.length() > 0)) {
            StringBuilder line = new StringBuilder(indent).append(name == null ? "-" : name)
                    .append(' ').append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text).append('"');
            }
            // Checkable views add their state, and seek bars add progress over max, for example
            // 40/100.
            if (view instanceof Checkable) {
                line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (view instanceof SeekBar) {
                line.append(' ').append(((SeekBar) view).getProgress()).append('/').append(((SeekBar) view).getMax());
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    /**
     * Pauses and stops the current top before setup() takes the new activity up to resumed, the
     * order Android uses when one screen covers another.
     */
    private void start(Intent intent, int requestCode) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            // The class comes from the intent's component; settle() never passes intents without
            // one.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            intents.add(intent);
            requestCodes.add(requestCode);
            System.out.println("started: " + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due, then starts the activities the app started and closes those that finished. */
    private void settle() {
        Application app = RuntimeEnvironment.getApplication();
        // Repeats until a full pass changes nothing, because running the looper can start or
        // finish activities, and starting or finishing them posts more work.
        for (boolean changed = true; changed; ) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            // Drains the activity starts the app has made, in order.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                int requestCode = -1;
                // A start counts as for-result when the foreground activity's next for-result
                // record has an equal intent under filterEquals, which ignores extras. Only then
                // is that record consumed and its request code kept.
                ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(top()).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    requestCode = shadowOf(top()).getNextStartedActivityForResult().requestCode;
                }
                // No component means an implicit intent for another app; it is only printed, and
                // if it was made for a result it is kept for pick.
                if (next.getComponent() == null) {
                    System.out.println("intent to another app: " + next);
                    if (requestCode >= 0) {
                        outside = forResult;
                        outsideFrom = top();
                    }
                    continue;
                }
                start(next, requestCode);
                changed = true;
            }
            // Scans from the top down, so removing entry i leaves the indexes still to be visited
            // unchanged.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (!controller.get().isFinishing()) {
                    continue;
                }
                boolean wasTop = i == stack.size() - 1;
                Activity finished = controller.get();
                int requestCode = requestCodes.get(i);
                // Only the top activity is resumed, so only it needs pausing; those below are
                // already stopped.
                if (wasTop) {
                    controller.pause();
                }
                controller.stop().destroy();
                stack.remove(i);
                intents.remove(i);
                requestCodes.remove(i);
                System.out.println("finished: " + finished.getClass().getSimpleName());
                // The new top is restarted here but resumed only after its waiting results are
                // delivered below, following Android's order of onRestart, then onActivityResult,
                // then onResume.
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart();
                }
                // The result goes to the activity that started this one when that one comes to the
                // front again, as Android delivers it, under the code it was requested with
                // (Robolectric's receiveResult looks the code up by an intent that a later plain start
                // of the same screen, such as the next question, overwrites).
                if (requestCode >= 0 && i > 0) {
                    // The starter is taken to be the entry just below the finished one; the result
                    // code and data come from the finished activity's shadow, and the first
                    // activity's results go nowhere.
                    ShadowActivity shadow = shadowOf(finished);
                    results.add(new Object[] {stack.get(i - 1).get(), requestCode, shadow.getResultCode(), shadow.getResultIntent()});
                }
                if (wasTop && !stack.isEmpty()) {
                    // Delivers, in the order they were queued, every waiting result whose target
                    // is now on top, then resumes it; results for activities that are still
                    // covered stay queued.
                    for (Iterator<Object[]> waiting = results.iterator(); waiting.hasNext(); ) {
                        Object[] result = waiting.next();
                        if (result[0] == top()) {
                            waiting.remove();
                            shadowOf(top()).internalCallDispatchActivityResult(null, (Integer) result[1], (Integer) result[2], (Intent) result[3]);
                        }
                    }
                    stack.get(stack.size() - 1).resume();
                }
                changed = true;
            }
        }
        // A permission request is printed once: the same request object seen by later settles is
        // skipped by identity.
        ShadowActivity.PermissionsRequest asked = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
        if (asked != null && asked != askedSeen) {
            askedSeen = asked;
            System.out.println("permission asked: " + String.join(", ", asked.requestedPermissions));
        }
        // Each new toast's text is read by reflection from its shadow's text field.
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Object shadow = Shadow.extract(toasts.get(toastsSeen));
            System.out.println("toast: " + ReflectionHelpers.getField(shadow, "text"));
        }
        // Each newly shown dialog is printed with its contents once, at the first settle that sees
        // it.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            System.out.println("dialog shown: " + dialogs.get(dialogsSeen).getClass().getSimpleName());
            print(dialogs.get(dialogsSeen).getWindow().getDecorView(), "  ");
        }
    }
}
