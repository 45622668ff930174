/*
 * Parameterized Robolectric tests that run the same game-play checks against every drawing view:
 * levels 0 to 5 opened from Campaign, and free play opened from Free. setUp seeds the level's save
 * where one is needed, builds the hosting activity and opens the view through open, which wraps
 * each new content view in a fresh Play. Each test then drives the view with Play's touch helpers
 * and checks the view's fields, its drawn texts, toasts and the save file it writes. Level 0, the
 * tutorial, skips the checks that need a save or a timeout.
 */
package com.TelreZo.genepool;

import static com.TelreZo.genepool.CampaignTest.LEVELS;
import static com.TelreZo.genepool.CampaignTest.content;
import static com.TelreZo.genepool.MainActivityTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs every game view has, played through the activity that opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameViewsTest {

    @Parameters(name = "{0}")
    public static List<Object[]> views() {
        // A level of -1 selects free play. The name string only labels the runs.
        return Arrays.asList(new Object[][] { { "Level0", 0 }, { "Level1", 1 }, { "Level2", 2 },
                { "Level3", 3 }, { "Level4", 4 }, { "Level5", 5 }, { "Free", -1 } });
    }

    private final int level;
    /**
     * The same application context Play.writeSave writes into, so saves made here are visible to
     * the activities.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private Play play;

    public GameViewsTest(String name, int level) {
        this.level = level;
    }

    @Before
    public void setUp() throws IOException {
        Play.hearAllMedia();
        // Levels 1 to 5 need SavedGame0n.dat, or their buttons stay disabled. Level 0 and free
        // play start without one.
        if (level > 0)
            Play.writeSave(app, "SavedGame0" + level + ".dat", false);
        if (level < 0)
            activity = Robolectric.buildActivity(Free.class).setup().get();
        else
            activity = Robolectric.buildActivity(Campaign.class).setup().get();
        // For campaign levels the argument is ignored, and the level's own button is clicked
        // instead.
        open("New Game");
    }

    /** Opens the view from the menu: the level's button, or that free-play button. */
    private void open(String freePlay) {
        if (level < 0)
            button(activity, freePlay).performClick();
        else
            activity.findViewById(LEVELS[level]).performClick();
        // A new Play is needed after every open, because the activity installs a fresh view each
        // time.
        play = new Play(content(activity));
    }

    private void back() {
        CampaignTest.pressBack(activity);
    }

    static List<String> savedLines(String file) throws IOException {
        // Files written with openFileOutput live at getFileStreamPath, so this returns the view's
        // save as one string per line.
        return Files.readAllLines(RuntimeEnvironment.getApplication().getFileStreamPath(file).toPath());
    }

    static List<String> rawLines(int id) {
        return new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getResources().openRawResource(id)))
                .lines().collect(Collectors.toList());
    }

    private String fileName() {
        // The file name is read from the view, since each level and free play write to a different
        // file.
        return (String) play.get("FileName");
    }

    /** Moves sun i out of a slot, back to where the starting pair stands. */
    private void unseat(int i, String slotX) {
        // Two thirds of the height is the y at which writeSave places the starting pair.
        play.drag(i, play.num(slotX), 2 * play.num("DisH") / 3);
    }

    @Test
    public void breedingMakesABabyFromBothParentsNamedFromTheListsAndSaves() throws IOException {
        play.seatParents(1, 2);
        assertEquals(1, play.num("FatherID"));
        assertEquals(2, play.num("MotherID"));
        play.breed();

        assertEquals(3, play.num("SN"));
        for (String colour : new String[] { "RC", "GC", "BC" }) {
            // Each colour channel of the baby must lie within 50 of the parents' mean, clipped to
            // 0..255. For example, parents of 100 and 150 give a mean of 125 and a range of 75 to
            // 175.
            int mean = ((int) play.sun(1, colour) + (int) play.sun(2, colour)) / 2;
            int baby = (int) play.sun(3, colour);
            assertTrue(colour + " " + baby, baby >= Math.max(0, mean - 50) && baby <= Math.min(255, mean + 50));
        }
        float size = (float) play.sun(3, "Size");
        assertTrue(size >= 0.8f && size <= (float) play.get("Max_Size"));
        String first = (String) play.sun(3, "FirstName");
        String last = (String) play.sun(3, "LastName");
        // Gender 0 draws from the boy list, and any other value from the girl list.
        int names = (int) play.sun(3, "Gender") == 0 ? R.raw.boy_names : R.raw.girl_names;
        assertTrue(first, rawLines(names).contains(first));
        assertTrue(last, rawLines(R.raw.last_name).contains(last));
        if (level > 0)
            assertEquals(0, play.num("WinId1"));

        List<String> saved = savedLines(fileName());
        assertEquals("3", saved.get(0));
        assertEquals(first, saved.get(5 + 2 * 14 + 9));
    }

    @Test
    public void tappingASunOpensItsInfoPanel() {
        play.seatParents(1, 2);
        play.breed();
        // Counting rectangles before the tap separates the panel's rectangles from those that are
        // always drawn.
        int rectsBefore = play.draw().rects;
        // The tap at the screen centre is expected to hit the new baby, sun 3.
        play.tap(play.num("DisW") / 2, play.num("DisH") / 2);

        assertEquals(3, play.num("InfoId"));
        Play.TextCanvas panel = play.draw();
        assertTrue(panel.texts.contains(play.sun(3, "FirstName")));
        assertTrue(panel.texts.contains(play.sun(3, "LastName")));
        assertTrue(panel.texts.contains("Age:"));
        // The age reads whole seconds only, because the baby was just born.
        assertTrue(panel.texts.stream().anyMatch(t -> t.matches("0 d 0 h 0 m \\d+ s")));
        // seven trait bars of three rectangles each, and the panel itself
        assertTrue(panel.rects >= rectsBefore + 23);
    }

    @Test
    public void thePanelsTimeoutStrikingMidDrawClosesItAfterTheDraw() throws Exception {
        if (level == 0)
            return; // the tutorial's panel has no timeout
        // This point is sun 1's starting place, the same x and y that writeSave uses for the first
        // sun.
        play.tap(play.num("DisW") / 4, 2 * play.num("DisH") / 3);
        assertEquals(1, play.num("InfoId"));
        // A separate instance of the view's Timed_Update task lets the test run timer ticks on
        // this thread at a moment it chooses.
        TimerTask tick = play.task("Timed_Update");
        Object name = play.sun(1, "FirstName");
        Play.TextCanvas canvas = new Play.TextCanvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                super.drawText(text, x, y, paint);
                // Twenty ticks run as soon as sun 1's first name is drawn, so the timeout strikes
                // mid-draw. The draw must still finish the panel with LastName, and the panel
                // closes only once the looper is idled.
                if (text.equals(name))
                    for (int i = 0; i < 20; i++)
                        tick.run();
            }
        };
        play.view.draw(canvas);
        assertTrue(canvas.texts.contains(play.sun(1, "LastName")));
        shadowOf(Looper.getMainLooper()).idle();
        // An InfoId of 0 means no panel is open.
        assertEquals(0, play.num("InfoId"));
    }

    @Test
    public void aSunDroppedOnTheDumpIsRemovedAndTheOthersMoveDown() throws Exception {
        Object eve = play.sun(2, "FirstName");
        // After the dump, sun 2 moves into index 1, and the count, which is also the save's first
        // line, drops to 1.
        play.dump(1);

        assertEquals(1, play.num("SN"));
        assertEquals(eve, play.sun(1, "FirstName"));
        assertEquals("1", savedLines(fileName()).get(0));
    }

    @Test
    public void aSunHeldWhileAnotherShrinksOnTheDumpStaysInTheFinger() throws Exception {
        Object eve = play.sun(2, "FirstName");
        // Snapshot of the live threads, so the check below can tell whether the drop started a new
        // Timer thread.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        play.drag(1, play.num("dumpright") - 2, play.num("dumpbottom") - 2);
        assertTrue("the shrinking runs on the view's timer",
                Thread.getAllStackTraces().keySet().stream()
                        .noneMatch(t -> t.getName().startsWith("Timer") && !threads.contains(t)));
        // The finger goes down on sun 2 before the shrinking sun is removed, so the held sun's
        // index shifts from 2 to 1 while it is being dragged.
        play.touch(MotionEvent.ACTION_DOWN, play.num("MotherX"), 2 * play.num("DisH") / 3);
        play.awaitRemoval(2);
        play.touch(MotionEvent.ACTION_MOVE, play.num("MotherX"), play.num("MotherY"));
        play.draw();
        play.touch(MotionEvent.ACTION_UP, play.num("MotherX"), play.num("MotherY"));

        assertEquals(1, play.num("SN"));
        assertEquals(1, play.num("MotherID"));
        assertEquals(eve, play.sun(1, "FirstName"));
        // The held sun must end where it was let go, seated as mother under its new index 1.
        assertEquals(play.num("MotherY"), play.sun(1, "YC"));
    }

    @Test
    public void babiesCannotBreedSameGendersMakeNothingAndTenIsACrowd() {
        play.seatParents(1, 2);
        play.breed();
        // Moving sun 1 off the father seat clears FatherID to 0.
        unseat(1, "FatherX");
        assertEquals(0, play.num("FatherID"));
        play.drag(3, play.num("FatherX"), play.num("FatherY"));
        assertEquals(3, play.num("FatherID"));
        play.breed();
        // A baby seated as a parent blocks breeding: the count stays at 3, and a toast says why.
        assertEquals(3, play.num("SN"));
        assertEquals("babies can't make babies!", ShadowToast.getTextOfLatestToast());

        play.growUp();
        int gender = (int) play.sun(3, "Gender");
        // Gender 0 pairs with sun 1 and any other gender with sun 2. For example, gender 1 gives
        // sameParent 2 and otherParent 1, so the mother seat ends up holding a sun of the baby's
        // gender.
        int sameParent = gender == 0 ? 1 : 2;
        int otherParent = 3 - sameParent;
        if (sameParent == 1) {
            unseat(2, "MotherX");
            play.drag(1, play.num("MotherX"), play.num("MotherY"));
        }
        assertEquals(sameParent, play.num("MotherID"));
        play.breed();
        // A same-gender pair makes nothing.
        assertEquals(3, play.num("SN"));

        unseat(sameParent, "MotherX");
        play.drag(otherParent, play.num("MotherX"), play.num("MotherY"));
        assertEquals(otherParent, play.num("MotherID"));
        // With a valid pair, births continue until ten suns exist, and the next one is refused
        // with a toast.
        for (int sn = 4; sn <= 10; sn++) {
            play.breed();
            assertEquals(sn, play.num("SN"));
        }
        play.breed();
        assertEquals(10, play.num("SN"));
        assertEquals("It's too crowded over here!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backSavesAndShowsTheMenuAndOpeningAgainContinues() throws IOException {
        play.seatParents(1, 2);
        play.breed();
        Object baby = play.sun(3, "FirstName");
        back();
        // Back must cancel the view's timer.
        assertTrue(play.timerStopped());

        if (level < 0)
            assertNotNull(button(activity, "Continue"));
        else
            assertNotNull(activity.findViewById(LEVELS[level]));
        if (level == 0) {
            // the tutorial keeps no game of its own: it starts anew
            open("New Game");
            assertEquals(2, play.num("SN"));
            return;
        }
        // The save written on back starts with the count 3, and Continue must reload the baby
        // under index 3.
        assertEquals("3", savedLines(fileName()).get(0));
        open("Continue");
        assertEquals(3, play.num("SN"));
        assertEquals(baby, play.sun(3, "FirstName"));
        assertFalse(activity.isFinishing());
        // The first back returns from the game to the menu, and only the second finishes the
        // activity.
        back();
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSaveCutShortKeepsTheSunsReadWholeAndFreesSeatsBeyondThem() throws IOException {
        if (level == 0)
            return; // the tutorial loads no save
        back();
        // A fresh two-sun save replaces what back wrote, and the lines below edit it.
        Play.writeSave(app, fileName(), false);
        List<String> lines = new ArrayList<>(savedLines(fileName()));
        lines.set(0, "3");
        // The test expects the seat this line names, which lies beyond the suns that load, to come
        // back freed, with FatherID at 0.
        lines.set(1, "3");
        // These two lines begin a third sun's block that ends early.
        lines.addAll(Arrays.asList("0", "100"));
        Files.write(app.getFileStreamPath(fileName()).toPath(), lines);
        open("Continue");

        // Only the two whole suns are kept, and an error toast is shown.
        assertEquals(2, play.num("SN"));
        assertEquals(0, play.num("FatherID"));
        assertEquals("Eve", play.sun(2, "FirstName"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error loading file"));
    }
}
