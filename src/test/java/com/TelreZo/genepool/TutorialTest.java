/*
 * Robolectric tests open Level 0 from the Campaign activity and drive it through a Play helper
 * that reads named numbers, drags and taps figures, breeds and lists the drawn texts. The first
 * test follows the tutorial steps in TutL and checks that the save file appears only after the
 * baby is examined. The second checks that a tutorial baby's first name reappears in Level 1.
 */
package com.TelreZo.genepool;

import static com.TelreZo.genepool.CampaignTest.content;
import static com.TelreZo.genepool.CampaignTest.pressBack;
import static com.TelreZo.genepool.CampaignTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Level 0: the tutorial, whose first baby opens Level 1. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private Campaign campaign;
    private Play play;

    @Before
    public void setUp() {
        Play.hearAllMedia();
        campaign = Robolectric.buildActivity(Campaign.class).setup().get();
        // Each test gets a fresh activity and opens Level 0 before any step is checked.
        campaign.findViewById(R.id.BLev0).performClick();
        play = new Play(content(campaign));
    }

    @Test
    public void stepsFollowTheSlotsAndTheFirstBabyAndItsSaveEnablesLevel1() {
        assertEquals(1, play.num("TutL"));
        assertTrue(play.draw().texts.contains("Drag this gentleman to"));
        play.drag(1, play.num("FatherX"), play.num("FatherY"));
        // Dropping figure 1 at two-thirds of DisH (800 when DisH is 1200) must leave TutL at 1;
        // only the later drop back on the father slot reaches step 2.
        play.drag(1, play.num("FatherX"), 2 * play.num("DisH") / 3);
        assertEquals(1, play.num("TutL"));
        play.drag(1, play.num("FatherX"), play.num("FatherY"));
        assertTrue(play.draw().texts.contains("Drag this lady to the"));
        assertEquals(2, play.num("TutL"));
        play.drag(2, play.num("MotherX"), play.num("MotherY"));
        assertEquals(3, play.num("TutL"));
        assertTrue(play.draw().texts.contains("Tap on the red button"));
        assertFalse(saved("SavedGame01.dat"));
        play.breed();
        assertEquals(4, play.num("TutL"));

        // Figure 3 is the baby after breeding, read through sun.
        assertTrue((float) play.sun(3, "Hand0") > 0);
        assertEquals(0f, (float) play.sun(3, "Leg0"), 0);
        assertTrue(play.draw().texts.contains("Tap on the baby to check"));
        // Tapping the display centre shows the baby's check text.
        play.tap(play.num("DisW") / 2, play.num("DisH") / 2);
        assertTrue(play.draw().texts.contains("This baby got a little bit"));
        assertEquals(5, play.num("TutL"));
        assertTrue(saved("SavedGame01.dat"));

        pressBack(campaign);
        assertTrue(campaign.findViewById(R.id.BLev1).isEnabled());
    }

    @Test
    public void theTutorialsBabiesReachLevel1() {
        // seatParents places both parents without following the tutorial prompts.
        play.seatParents(1, 2);
        play.breed();
        String baby = (String) play.sun(3, "FirstName");
        pressBack(campaign);
        campaign.findViewById(R.id.BLev1).performClick();
        Play level1 = new Play(content(campaign));
        // Level 1 reports SN as 3, with the tutorial baby in slot 3.
        assertEquals(3, level1.num("SN"));
        assertEquals(baby, level1.sun(3, "FirstName"));
    }
}
