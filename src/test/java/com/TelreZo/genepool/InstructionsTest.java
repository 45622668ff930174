/*
 * Robolectric test of the Instructions activity's four-page viewer. assertPage checks which
 * drawable the image shows and whether the previous (Button01) and next (button1) buttons are
 * enabled. The test walks the pages forward, past the end, back to the start, and then presses
 * Back.
 */
package com.TelreZo.genepool;

import static com.TelreZo.genepool.MainActivityTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    private static void assertPage(Instructions ins, int page, boolean prev, boolean next) {
        ImageView img = ins.findViewById(R.id.imageView1);
        int[] pages = { R.drawable.ins1, R.drawable.ins2, R.drawable.ins3, R.drawable.ins4 };
        // page is 1-based, so page 1 maps to R.drawable.ins1.
        assertEquals(pages[page - 1], shadowOf(img.getDrawable()).getCreatedFromResId());
        assertEquals(prev, ((Button) ins.findViewById(R.id.Button01)).isEnabled());
        assertEquals(next, ((Button) ins.findViewById(R.id.button1)).isEnabled());
    }

    @Test
    public void nextAndPreviousPageThroughTheFourPagesAndBackFinishes() {
        Instructions ins = Robolectric.buildActivity(Instructions.class).setup().get();
        Button prev = ins.findViewById(R.id.Button01);
        Button next = ins.findViewById(R.id.button1);
        assertPage(ins, 1, false, true);
        next.performClick();
        assertPage(ins, 2, true, true);
        next.performClick();
        next.performClick();
        assertPage(ins, 4, true, false);
        // Next on the last page stays on page 4.
        next.performClick();
        assertPage(ins, 4, true, false);
        prev.performClick();
        assertPage(ins, 3, true, true);
        prev.performClick();
        prev.performClick();
        assertPage(ins, 1, false, true);

        button(ins, "Back").performClick();
        assertTrue(ins.isFinishing());
    }
}
