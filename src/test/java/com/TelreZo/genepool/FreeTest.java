/*
 * Robolectric tests of the Free play menu. The Continue button (R.id.Button05) follows
 * SavedGame.dat, New Game asks before replacing an existing save, and baby sizes stay within
 * bounds that depend on the screen width. newGame clicks New Game and wraps the resulting content
 * view in Play, so it only suits cases where no dialog appears first.
 */
package com.TelreZo.genepool;

import static com.TelreZo.genepool.CampaignTest.answer;
import static com.TelreZo.genepool.CampaignTest.content;
import static com.TelreZo.genepool.MainActivityTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FreeTest {

    @Before
    public void setUp() {
        Play.hearAllMedia();
    }

    private static Play newGame(Free free) {
        button(free, "New Game").performClick();
        return new Play(content(free));
    }

    @Test
    public void continueIsEnabledOnlyWhenSavedGameExists() throws Exception {
        Free fresh = Robolectric.buildActivity(Free.class).setup().get();
        // With no SavedGame.dat, the Continue button starts disabled.
        assertEquals(false, fresh.findViewById(R.id.Button05).isEnabled());

        Play.writeSave(RuntimeEnvironment.getApplication(), "SavedGame.dat", false);
        Free saved = Robolectric.buildActivity(Free.class).setup().get();
        assertTrue(saved.findViewById(R.id.Button05).isEnabled());
    }

    @Test
    public void newAsksFirstWhenASaveExistsAndYesStartsAnew() throws Exception {
        Play.writeSave(RuntimeEnvironment.getApplication(), "SavedGame.dat", false);
        Free free = Robolectric.buildActivity(Free.class).setup().get();
        button(free, "New Game").performClick();
        // No leaves the menu showing, so its Continue button can still be found.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(button(free, "Continue"));

        button(free, "New Game").performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Play play = new Play(content(free));
        // A fresh game has exactly two suns. Their LastName differs from the Saved that writeSave
        // gives, which shows the old save was not loaded.
        assertEquals(2, play.num("SN"));
        assertEquals("ThrownOut", play.sun(1, "LastName"));
    }

    @Test
    public void newAfterAGameSavedByBackAsksAndStartsAnew() {
        Free free = Robolectric.buildActivity(Free.class).setup().get();
        Play play = newGame(free);
        play.seatParents(1, 2);
        play.breed();
        // Back saves the bred game, so the next New Game must ask first.
        CampaignTest.pressBack(free);

        // Cleared so that answer can only find the dialog this click opens.
        ShadowAlertDialog.reset();
        button(free, "New Game").performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, new Play(content(free)).num("SN"));
    }

    @Test
    public void babiesOfLargeParentsAreLargeOnANarrowScreen() {
        Play play = newGame(Robolectric.buildActivity(Free.class).setup().get());
        // The default test screen is narrower than 540 pixels, the case this test covers.
        assertTrue(play.num("DisW") < 540);
        Play.write(play.sun(1), "Size", 1.3f);
        Play.write(play.sun(2), "Size", 1.3f);
        play.seatParents(1, 2);
        play.breed();
        float size = (float) play.sun(3, "Size");
        // Two parents of size 1.3 must give a baby between 1.1 and 1.3.
        assertTrue("Size " + size, size >= 1.1f && size <= 1.3f);
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void babySizesSpreadNoWiderOnA1080PixelScreen() {
        Play play = newGame(Robolectric.buildActivity(Free.class).setup().get());
        assertEquals(1080, play.num("DisW"));
        Play.write(play.sun(1), "Size", 1.05f);
        Play.write(play.sun(2), "Size", 1.05f);
        play.seatParents(1, 2);
        // Eight babies sample the spread. Each must lie between 0.84 and 1.26, that is 1.05 times
        // 0.8 and 1.05 times 1.2.
        for (int sn = 3; sn <= 10; sn++) {
            play.breed();
            float size = (float) play.sun(sn, "Size");
            assertTrue("Size " + size, size >= 0.84f && size <= 1.26f);
        }
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        CampaignTest.assertVolumeKeys(Robolectric.buildActivity(Free.class).setup().get());
    }
}
