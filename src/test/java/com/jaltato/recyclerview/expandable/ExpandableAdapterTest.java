/*
 * Checks ExpandableAdapter's flat item layout and index bookkeeping through a minimal subclass
 * whose view type is each item's string length. Items are read back by getItem over getItemCount
 * and compared as lists, so the tests see the order the adapter presents no matter the order items
 * were added. Cases cover section order, position conversion both ways, clamped and ignored
 * indexes, and insertion guided by a view-type order.
 */
package com.jaltato.recyclerview.expandable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExpandableAdapterTest {

    /** View type = the item's length, so the tests can name types by strings. */
    private static class Adapter extends ExpandableAdapter {
        @Override
        public int getItemViewType(Object data) {
            // So "aa" is type 2, "bbb" type 3 and "aaaa" type 4.
            return data.toString().length();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // No RecyclerView is attached, so holders are never requested; only the data methods
            // run.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void sectionsComeInOrderAndPositionsMapBothWays() {
        Adapter adapter = new Adapter();
        adapter.addFooter("footer");
        adapter.addGroup("g0");
        adapter.addGroupChild(0, Arrays.asList("a", "b"));
        adapter.addGroup("g1");
        adapter.addGroupChild(1, "c");
        adapter.addChild("child");
        adapter.addHeader("header");

        // Though the footer was added first and the header last, the order is headers, plain
        // children, each group followed by its own children, then footers.
        assertEquals(Arrays.asList("header", "child", "g0", "a", "b", "g1", "c", "footer"), items(adapter));
        // Group 1 (g1) follows header, child, g0, a and b, so it sits at flat index 5.
        assertEquals(5, adapter.convertGroupPosition(1));
        // Index 4 is b: group 0, child 1. Index 5 is g1 itself, so child -1. Index 1 is the plain
        // child, in no group, so both -1.
        assertArrayEquals(new int[]{0, 1}, adapter.getGroupChildPosition(4));
        assertArrayEquals(new int[]{1, -1}, adapter.getGroupChildPosition(5));
        assertArrayEquals(new int[]{-1, -1}, adapter.getGroupChildPosition(1));
        // The cast to Object picks the overload that finds an item by value instead of by index.
        assertArrayEquals(new int[]{1, 0}, adapter.getGroupChildPosition((Object) "c"));
        // Flat index 1 is plain child 0; index 2 is g0, not a plain child, so -1.
        assertEquals(0, adapter.getChildPosition(1));
        assertEquals(-1, adapter.getChildPosition(2));
    }

    @Test
    public void addClampsItsIndexAndBadIndexesAreIgnored() {
        Adapter adapter = new Adapter();
        // Index 4 on an empty group list is clamped; the returned 0 is where g0 landed.
        assertEquals(0, adapter.addGroup(4, "g0"));
        adapter.addGroupChild(0, Arrays.asList("a", "b"));
        adapter.removeGroup(-1);
        adapter.clearGroupChild(-1);
        adapter.updateHeader(3, "x");
        // Only g0, a and b remain: removeGroup(-1), clearGroupChild(-1) and updateHeader(3) with
        // no headers all left the adapter unchanged.
        assertEquals(3, adapter.getItemCount());

        adapter.removeGroup(0);
        // Removing the group also removes its two children, so the count drops from 3 to 0.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void aGroupPastTheLastHasNoPosition() {
        Adapter adapter = new Adapter();
        adapter.addGroup("g0");
        adapter.addFooter("footer");
        // Only group 0 exists, so group 1 gives -1 rather than the footer's index.
        assertEquals(-1, adapter.convertGroupPosition(1));
    }

    @Test
    public void sortedInsertKeepsTheGivenViewTypeOrder() {
        Adapter adapter = new Adapter();
        adapter.addHeader("aa");
        adapter.addHeader("aaaa");
        // types in the order 2, 3, 4: a type-3 header goes between the other two
        int position = adapter.getHeaderPosition(3, Arrays.asList(2, 3, 4));
        assertEquals(1, position);
        adapter.addHeader(position, "bbb");
        assertEquals(Arrays.asList("aa", "bbb", "aaaa"), items(adapter));
        // After the insert, "aaaa" has moved to index 2.
        assertEquals(2, adapter.getHeaderPositionByViewType(4));

        adapter.addHeader("cc");
        // Both type-2 headers, "aa" at the front and "cc" at the end, are removed.
        adapter.clearHeaderByViewType(2);
        assertEquals(Arrays.asList("bbb", "aaaa"), items(adapter));
    }

    private static java.util.List<Object> items(ExpandableAdapter adapter) {
        java.util.List<Object> items = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }
}
