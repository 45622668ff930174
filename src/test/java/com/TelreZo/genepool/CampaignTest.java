/*
 * Robolectric tests of the Campaign menu activity. They seed private save files through
 * Play.writeSave, build the activity, and check three things: level and reset buttons are enabled
 * according to which saves exist, each level button swaps in its drawing view and sets IsPlaying,
 * and back restores the menu. Confirmation dialogs are answered through answer, which has to run
 * after the click that shows the dialog. The static helpers and arrays here are also imported by
 * the other test classes.
 */
package com.TelreZo.genepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /**
     * Index n holds level n's button, so LEVELS and RESETS line up by level number.
     */
    static final int[] LEVELS = { R.id.BLev0, R.id.BLev1, R.id.BLev2, R.id.BLev3, R.id.BLev4, R.id.BLev5 };
    /**
     * Level 0 has no reset button. The 0 only keeps the indices aligned with LEVELS, and the loops
     * below never pass it to findViewById.
     */
    static final int[] RESETS = { 0, R.id.BR1, R.id.BR2, R.id.BR3, R.id.BR4, R.id.BR5 };

    @Before
    public void setUp() {
        // Registers every media source before any activity is built, so players the menus and
        // views create can be prepared.
        Play.hearAllMedia();
    }

    static View content(Activity activity) {
        // The first child of the content frame is whatever setContentView last installed, so after
        // a level click it is the game view rather than the menu layout.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void pressBack(Activity activity) {
        // Only an ACTION_DOWN is sent, and the tests expect the activity to react to the down
        // event alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static boolean enabled(Activity activity, int id) {
        return activity.findViewById(id).isEnabled();
    }

    /** Answers the dialog that is showing: Yes or No. */
    static void answer(int which) {
        // Takes the most recent dialog Robolectric recorded. The assertTrue fails the test if the
        // click did not open one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // Idling the main looper runs whatever the button's listener posted before the caller's
        // assertions look at the result.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the record means a later call cannot pick up this already answered dialog.
        ShadowAlertDialog.reset();
    }

    static boolean saved(String name) {
        // True when the app's private files directory holds a file of that name, where
        // openFileOutput in Play.writeSave puts it.
        return RuntimeEnvironment.getApplication().getFileStreamPath(name).exists();
    }

    private static Campaign withAllSaves() throws Exception {
        // Both name forms are written for levels 1 to 5. The tests expect SavedGame0n.dat to keep
        // level n open and SavedGamen.dat to be what a single reset deletes.
        for (int n = 1; n <= 5; n++) {
            Play.writeSave(RuntimeEnvironment.getApplication(), "SavedGame0" + n + ".dat", false);
            Play.writeSave(RuntimeEnvironment.getApplication(), "SavedGame" + n + ".dat", false);
        }
        // Built only after the files exist, so its setup sees every save.
        return Robolectric.buildActivity(Campaign.class).setup().get();
    }

    /** Volume keys raise and lower the music stream by one step. */
    static void assertVolumeKeys(Activity activity) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5 leaves room for one step up and two down: 5 to 6, then 5, then 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // dispatchKeyEvent must return true, meaning the activity consumed the key.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void levelAndResetButtonsFollowTheSaveFilesAndEachLevelOpensItsView() throws Exception {
        // With no saves at all, only the tutorial level 0 is open.
        Campaign empty = Robolectric.buildActivity(Campaign.class).setup().get();
        assertTrue(enabled(empty, R.id.BLev0));
        for (int n = 1; n <= 5; n++) {
            assertEquals(false, enabled(empty, LEVELS[n]));
            assertEquals(false, enabled(empty, RESETS[n]));
        }

        Campaign campaign = withAllSaves();
        Class<?>[] views = { Drawing_Level0.class, Drawing_Level1.class, Drawing_Level2.class,
                Drawing_Level3.class, Drawing_Level4.class, Drawing_Level5.class };
        for (int n = 0; n <= 5; n++) {
            if (n > 0)
                assertTrue(enabled(campaign, RESETS[n]));
            assertTrue(enabled(campaign, LEVELS[n]));
            campaign.findViewById(LEVELS[n]).performClick();
            assertEquals(views[n], content(campaign).getClass());
            // IsPlaying holds the shown level's number, and goes back to -1 once back returns to
            // the menu.
            assertEquals(n, campaign.IsPlaying);
            // Level 0 is skipped because the tutorial loads no save, so its suns never carry the
            // LastName Saved that writeSave gives.
            if (n > 0)
                assertEquals("Saved", new Play(content(campaign)).sun(1, "LastName"));
            pressBack(campaign);
            assertEquals(-1, campaign.IsPlaying);
        }
    }

    @Test
    public void restartAllAsksThenDeletesTheSavesAndDisablesTheirButtons() throws Exception {
        Campaign campaign = withAllSaves();
        MainActivityTest.button(campaign, "Restart All").performClick();
        // No keeps every save and every button.
        answer(DialogInterface.BUTTON_NEGATIVE);
        for (int n = 1; n <= 5; n++) {
            assertTrue(enabled(campaign, LEVELS[n]) && enabled(campaign, RESETS[n]));
            assertTrue(saved("SavedGame" + n + ".dat"));
        }

        MainActivityTest.button(campaign, "Restart All").performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Yes removes both file forms for levels 1 to 5 and disables both button rows, while level
        // 0 stays open.
        for (int n = 1; n <= 5; n++) {
            assertEquals(false, enabled(campaign, RESETS[n]));
            assertEquals(false, saved("SavedGame" + n + ".dat"));
            assertEquals(false, enabled(campaign, LEVELS[n]));
            assertEquals(false, saved("SavedGame0" + n + ".dat"));
        }
    }

    @Test
    public void eachResetAsksThenDeletesOnlyItsLevelsSave() throws Exception {
        Campaign campaign = withAllSaves();
        // Declining a single reset first shows that nothing is deleted without a Yes.
        campaign.findViewById(R.id.BR3).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(saved("SavedGame3.dat") && enabled(campaign, R.id.BR3));

        for (int n = 1; n <= 5; n++) {
            campaign.findViewById(RESETS[n]).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(false, saved("SavedGame" + n + ".dat"));
            assertEquals(false, enabled(campaign, RESETS[n]));
            // A reset keeps its level playable because SavedGame0n.dat is left, and the check on n
            // + 1 shows each reset spares the next level's save.
            assertTrue(enabled(campaign, LEVELS[n]));
            if (n < 5)
                assertTrue(saved("SavedGame" + (n + 1) + ".dat") && enabled(campaign, RESETS[n + 1]));
        }
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        assertVolumeKeys(Robolectric.buildActivity(Campaign.class).setup().get());
    }
}
