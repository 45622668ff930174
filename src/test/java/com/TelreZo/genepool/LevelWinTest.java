/*
 * Parameterized Robolectric tests of the win check in levels 1 to 5. openWithChampions writes the
 * level's save with champion parents, opens the level from Campaign and keeps the controller, so
 * the menu can be checked after the level closes. One test gives both parents an ordinary value
 * for the newest goal and expects no winner. The other breeds until two grown winners of different
 * genders complete the level, write the next level's save and return to the menu.
 */
package com.TelreZo.genepool;

import static com.TelreZo.genepool.CampaignTest.LEVELS;
import static com.TelreZo.genepool.CampaignTest.content;
import static com.TelreZo.genepool.GameViewsTest.savedLines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Check_Win of levels 1-5, from a save whose babies all meet every level's goal. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelWinTest {

    @Parameters(name = "Level{0}")
    public static List<Object[]> levels() {
        return Arrays.asList(new Object[][] { { 1 }, { 2 }, { 3 }, { 4 }, { 5 } });
    }

    /** The trait of each level's newest goal, and an ordinary value for it. */
    private static final String[] GOAL = { "", "Hand0", "Leg0", "Stupid0", "Size", "RC" };
    /**
     * Both arrays are indexed by level, and index 0 is never used. Each ORDINARY value must match
     * its field's type, because Play.write sets it by reflection: float for the first four, int
     * for RC.
     */
    private static final Object[] ORDINARY = { null, 5f, 5f, 10f, 0.8f, 100 };

    private final int level;
    private final Context app = RuntimeEnvironment.getApplication();

    public LevelWinTest(int level) {
        this.level = level;
    }

    @Before
    public void setUp() {
        Play.hearAllMedia();
    }

    private ActivityController<Campaign> controller;

    private Play openWithChampions() throws Exception {
        // The champions flag makes every baby of these parents meet every level's goal.
        Play.writeSave(app, "SavedGame0" + level + ".dat", true);
        controller = Robolectric.buildActivity(Campaign.class).setup();
        controller.get().findViewById(LEVELS[level]).performClick();
        return new Play(content(controller.get()));
    }

    @Test
    public void babiesThatMissTheLevelsNewestGoalDoNotWin() throws Exception {
        Play play = openWithChampions();
        // Both parents get the ordinary value for the newest goal, so their babies miss that goal
        // even though the older goals still hold.
        Play.write(play.sun(1), GOAL[level], ORDINARY[level]);
        Play.write(play.sun(2), GOAL[level], ORDINARY[level]);
        play.seatParents(1, 2);
        for (int sn = 3; sn <= 5; sn++) {
            play.breed();
            assertEquals(sn, play.num("SN"));
            assertEquals(0, play.num("WinId1"));
        }
    }

    @Test
    public void twoGrownWinnersOfBothGendersCompleteTheLevelAndUnlockTheNext() throws Exception {
        Play play = openWithChampions();
        play.seatParents(1, 2);

        play.breed();
        // The very first baby wins.
        assertEquals("First winner!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, play.num("WinId1"));
        int first = (int) play.sun(3, "Gender");
        // Babies come out in random genders. Those matching the first winner's gender are dumped
        // to keep the count below ten, and 60 tries bound the loop.
        for (int tries = 0; play.num("WinId2") == 0 && tries < 60; tries++) {
            play.breed();
            if (play.num("WinId2") == 0) {
                // a winner of the first one's gender does not complete the level
                assertEquals(first, play.sun(play.num("SN"), "Gender"));
                play.dump(play.num("SN"));
            }
        }
        int second = play.num("WinId2");
        assertEquals(play.num("SN"), second);
        assertNotEquals(first, play.sun(second, "Gender"));
        // The view's Win_Diaglog field must read 1 once the level is won.
        assertEquals(1, play.num("Win_Diaglog"));
        List<String> next = savedLines("SavedGame0" + (level + 1) + ".dat");
        assertEquals(String.valueOf(second), next.get(0));
        assertEquals(Arrays.asList("0", "0"), next.subList(3, 5));

        String completed = "Level " + level + " completed!";
        // The completion text only appears once the winners are grown.
        assertFalse(play.draw().texts.contains(completed));
        play.growUp();
        assertTrue(play.draw().texts.contains(completed));

        // The tap lands at the centre of the box spanning WinDX1 to WinDX2 and WinDY1 to WinDY2.
        float x = ((float) play.get("WinDX1") + (float) play.get("WinDX2")) / 2;
        float y = ((float) play.get("WinDY1") + (float) play.get("WinDY2")) / 2;
        play.tap(x, y);
        // Idling runs what the tap posted, which closes the level.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.timerStopped());
        Campaign menu = controller.get();
        assertEquals(-1, menu.IsPlaying);
        // Level 5 has no next level to check.
        if (level < 5)
            assertTrue(menu.findViewById(LEVELS[level + 1]).isEnabled());
    }
}
