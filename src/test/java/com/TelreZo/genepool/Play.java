/*
 * Test driver shared by the game-view tests. It wraps a view, reads and writes the view's fields
 * and its suns' fields by reflection, and turns gestures such as drag, tap, breed and dump into
 * MotionEvents followed by draws. Drawing is how the view updates, so most gestures end with draw,
 * and the constructor draws once before any field is read. writeSave and hearAllMedia are static
 * and must run before the activity is built.
 */
package com.TelreZo.genepool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives a game view (Drawing_Level0..5, Drawing_Free) as a finger does, and reads its fields,
 * which have the same names in every view.
 */
final class Play {

    /** Robolectric's MediaPlayer creates players only for media it was told about. */
    static void hearAllMedia() {
        // Every data source gets the same media info: 500 ms long, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Writes a two-sun save (male, female, both grown) in the views' own format. Champions carry
     * every trait past its cap, so each of their babies is clamped onto every level's goal.
     */
    static void writeSave(Context context, String name, boolean champions) throws IOException {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        // Both sets are eight lines, written once per sun right after its gender line.
        String traits = champions ? "1000\n-1000\n-1000\n-1000\n1000\n1000\n5.0\n100.0\n"
                : "100\n150\n200\n10.0\n5.0\n5.0\n5.0\n0.8\n";
        StringBuilder s = new StringBuilder("2\n0\n0\n0\n0\n");
        // Each sun takes 14 lines: gender, eight traits, first name, last name, a timestamp, then
        // x and y. On a 480 by 800 screen, sun 1 stands at (120, 533) and sun 2 at (360, 533),
        // since integer division drops the fraction.
        s.append("0\n").append(traits).append("Adam\nSaved\n2012-12-12 10:10:10\n")
                .append(m.widthPixels / 4).append('\n').append(2 * m.heightPixels / 3).append('\n');
        s.append("1\n").append(traits).append("Eve\nSaved\n2012-12-12 10:10:10\n")
                .append(3 * m.widthPixels / 4).append('\n').append(2 * m.heightPixels / 3).append('\n');
        // MODE_PRIVATE replaces any existing file of that name.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(s.toString().getBytes());
        }
    }

    /** Records the texts a view draws, and counts its rectangles. */
    static class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        int rects;

        TextCanvas() {
            // The bitmap only gives the canvas a size, because drawText and drawRect are
            // overridden to record instead of paint.
            super(Bitmap.createBitmap(600, 1000, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects++;
        }
    }

    final View view;

    Play(View view) {
        this.view = view;
        // This first draw runs before any read, so fields the view sets up while drawing are
        // already in place.
        draw();
    }

    /** Draws the view once, which also updates every sun's age and radii. */
    TextCanvas draw() {
        TextCanvas canvas = new TextCanvas();
        view.draw(canvas);
        return canvas;
    }

    Object get(String name) {
        return read(view, name);
    }

    int num(String name) {
        // Any numeric field, float included, is truncated to int, so 533.9 becomes 533.
        return ((Number) get(name)).intValue();
    }

    Object sun(int i) {
        // Tests index suns from 1 up to SN, and index i is read directly.
        return ((Object[]) get("sun"))[i];
    }

    Object sun(int i, String field) {
        return read(sun(i), field);
    }

    static Object read(Object o, String name) {
        try {
            return field(o, name).get(o);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError, so the helpers need no checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    static void write(Object o, String name, Object value) {
        try {
            field(o, name).set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object o, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A new task of the view's inner TimerTask class of that name, such as its timer runs. */
    TimerTask task(String name) throws ReflectiveOperationException {
        // The inner class is named Outer$Name and, being non-static, takes the outer view as its
        // constructor argument.
        Constructor<?> c = Class.forName(view.getClass().getName() + "$" + name)
                .getDeclaredConstructor(view.getClass());
        c.setAccessible(true);
        return (TimerTask) c.newInstance(view);
    }

    /** True once the view's timer is cancelled and runs nothing more. */
    boolean timerStopped() {
        try {
            ((Timer) get("timer1")).schedule(new TimerTask() {
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException cancelled) {
            return true;
        }
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the final 0 is the meta state.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Touches sun i, drags it and lets go at (x, y). */
    void drag(int i, float x, float y) {
        float fromX = ((Number) sun(i, "XC")).floatValue();
        float fromY = ((Number) sun(i, "YC")).floatValue();
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // A midway move and a draw between steps let the view follow the finger as it would on a
        // device.
        touch(MotionEvent.ACTION_MOVE, (fromX + x) / 2, (fromY + y) / 2);
        draw();
        touch(MotionEvent.ACTION_MOVE, x, y);
        draw();
        touch(MotionEvent.ACTION_UP, x, y);
        draw();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        draw();
    }

    void seatParents(int father, int mother) {
        drag(father, num("FatherX"), num("FatherY"));
        drag(mother, num("MotherX"), num("MotherY"));
    }

    /** Touches the red birth button. */
    void breed() {
        // The tap lands at the point BBX1, BBY1 read from the view.
        tap(num("BBX1"), num("BBY1"));
    }

    /** Lets time pass until every sun is grown. */
    void growUp() {
        for (int i = 1; i <= num("SN"); i++)
            ((Calendar) sun(i, "BirthDate")).add(Calendar.SECOND, -11);
        draw();
    }

    /** Drops sun i on the dump corner and waits for the shrinking to remove it. */
    void dump(int i) throws InterruptedException {
        int before = num("SN");
        // Two pixels inside the dump's right and bottom edges.
        drag(i, num("dumpright") - 2, num("dumpbottom") - 2);
        awaitRemoval(before);
    }

    /** Lets the UI thread run until the count drops below before and the dump is free again. */
    void awaitRemoval(int before) throws InterruptedException {
        // At most 100 waits of 20 ms, about two seconds, after which it returns without failing,
        // and callers assert the result. Sleeping lets the view's timer thread run, and idling
        // then runs what it posted to the main looper.
        for (int wait = 0; wait < 100 && (num("SN") == before || num("Anim_id") != 0); wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
