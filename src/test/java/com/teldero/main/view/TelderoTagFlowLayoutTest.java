/*
 * Checks selection in TelderoTagFlowLayout. layoutWith builds a layout whose child views carry
 * their tag text, with position 0 preselected. The tests then tap children to see how the max
 * select count, disabled children and the click listener shape the selected set.
 */
package com.teldero.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class TelderoTagFlowLayoutTest {

    private TelderoTagFlowLayout layoutWith(String... tags) {
        TelderoTagFlowLayout layout = new TelderoTagFlowLayout(RuntimeEnvironment.getApplication());
        TelderoTagAdapter<String> adapter = new TelderoTagAdapter<String>(Arrays.asList(tags)) {
            @Override
            public View getView(TelderoFlowLayout parent, int position, String s) {
                TextView view = new TextView(parent.getContext());
                // The tag mirrors the text so a test can tell which child sits at a position.
                view.setTag(s);
                view.setText(s);
                return view;
            }
        };
        // Set before setAdapter, so every layout starts with {0} selected.
        adapter.setSelectedList(0);
        layout.setAdapter(adapter);
        return layout;
    }

    @Test
    public void singleChoiceMovesTheCheckAndTellsTheListenerAfterIt() {
        TelderoTagFlowLayout layout = layoutWith("S", "M", "L");
        layout.setMaxSelectCount(1);
        final boolean[] checkedWhenTold = new boolean[1];
        layout.setOnTagClickListener(new TelderoTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TelderoFlowLayout parent) {
                // Records the check state as the listener sees it, proving the check changes
                // before the listener runs.
                checkedWhenTold[0] = ((TelderoTagView) view).isChecked();
                return true;
            }
        });
        assertEquals(Collections.singleton(0), layout.getSelectedList());
        assertEquals("M", layout.getChildAt(1).getTag());

        // With a limit of one, tapping position 2 moves the check off 0 instead of refusing it.
        layout.getChildAt(2).performClick();
        assertEquals(Collections.singleton(2), layout.getSelectedList());
        assertFalse(((TelderoTagView) layout.getChildAt(0)).isChecked());
        assertTrue(checkedWhenTold[0]);

        // Tapping the checked tag again unchecks it, leaving nothing selected.
        layout.getChildAt(2).performClick();
        assertTrue(layout.getSelectedList().isEmpty());
    }

    @Test
    public void disabledTagsIgnoreTapsAndACountLimitsTheChecks() {
        TelderoTagFlowLayout layout = layoutWith("a", "b", "c");
        layout.setMaxSelectCount(2);
        layout.getChildAt(1).setEnabled(false);
        // Disabled child 1 ignores the tap; tapping 2 then reaches the limit of two with {0, 2}.
        layout.getChildAt(1).performClick();
        layout.getChildAt(2).performClick();
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), layout.getSelectedList());

        layout.getChildAt(1).setEnabled(true);
        // At the limit a further tag is refused even though it is enabled now.
        layout.getChildAt(1).performClick();
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), layout.getSelectedList());

        // Unchecking 0 frees a slot, so 1 can then be checked, giving {1, 2}.
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), layout.getSelectedList());
    }
}
