package com.TelreZo.genepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FreeTest {

    @Before
    public void setUp() {
        Play.hearAllMedia();
    }

    @Test
    public void continueIsEnabledOnlyWhenSavedGameExists() throws Exception {
        Free fresh = Robolectric.buildActivity(Free.class).setup().get();
        assertEquals(false, fresh.findViewById(R.id.Button05).isEnabled());

        Play.writeSave(RuntimeEnvironment.getApplication(), "SavedGame.dat", false);
        Free saved = Robolectric.buildActivity(Free.class).setup().get();
        assertTrue(saved.findViewById(R.id.Button05).isEnabled());
    }
}
