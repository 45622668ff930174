package com.TelreZo.genepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    static final int[] LEVELS = { R.id.BLev0, R.id.BLev1, R.id.BLev2, R.id.BLev3, R.id.BLev4, R.id.BLev5 };
    static final int[] RESETS = { 0, R.id.BR1, R.id.BR2, R.id.BR3, R.id.BR4, R.id.BR5 };

    @Before
    public void setUp() {
        Play.hearAllMedia();
    }

    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static boolean enabled(Activity activity, int id) {
        return activity.findViewById(id).isEnabled();
    }

    @Test
    public void levelAndResetButtonsFollowTheSaveFilesAndEachLevelOpensItsView() throws Exception {
        Campaign empty = Robolectric.buildActivity(Campaign.class).setup().get();
        assertTrue(enabled(empty, R.id.BLev0));
        for (int n = 1; n <= 5; n++) {
            assertEquals(false, enabled(empty, LEVELS[n]));
            assertEquals(false, enabled(empty, RESETS[n]));
        }

        for (int n = 1; n <= 5; n++) {
            Play.writeSave(RuntimeEnvironment.getApplication(), "SavedGame0" + n + ".dat", false);
            Play.writeSave(RuntimeEnvironment.getApplication(), "SavedGame" + n + ".dat", false);
        }
        Campaign campaign = Robolectric.buildActivity(Campaign.class).setup().get();
        Class<?>[] views = { Drawing_Level0.class, Drawing_Level1.class, Drawing_Level2.class,
                Drawing_Level3.class, Drawing_Level4.class, Drawing_Level5.class };
        for (int n = 0; n <= 5; n++) {
            if (n > 0)
                assertTrue(enabled(campaign, RESETS[n]));
            assertTrue(enabled(campaign, LEVELS[n]));
            campaign.findViewById(LEVELS[n]).performClick();
            assertEquals(views[n], content(campaign).getClass());
            assertEquals(n, campaign.IsPlaying);
            if (n > 0)
                assertEquals("Saved", new Play(content(campaign)).sun(1, "LastName"));
            campaign.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
            assertEquals(-1, campaign.IsPlaying);
        }
    }
}
