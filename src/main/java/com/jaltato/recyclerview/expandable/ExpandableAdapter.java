/*
 * Keeps five lists behind one flat list of adapter positions: headers, children, groups,
 * groupChildren (one list per group, at the same index) and footers. Every position is computed on
 * demand by walking the sections in order, so getItem, removeItem, getItemCount and the position
 * converters share one layout and no offsets are cached. Each mutating method changes its list and
 * then sends the matching fine-grained notify call with the flat position, computed before the
 * change whenever the change would shift it. groups and groupChildren are added to, removed from
 * and cleared together so their indexes stay paired.
 */
package com.jaltato.recyclerview.expandable;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over four sections, shown in this order: headers, children, groups (each
 * group row followed by its own children) and footers. Items are plain objects; a subclass gives
 * each its view type through getItemViewType(Object). Section indexes that are out of range are
 * ignored by the update and remove methods, and the add methods clamp their index to the section,
 * returning where the item went.
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getChilds and getGroupChilds hand out these live lists; changes made through them send no
     * notify call.
     */
    private final List<Object> headers = new ArrayList<>();
    private final List<Object> children = new ArrayList<>();
    private final List<Object> groups = new ArrayList<>();
    /**
     * groupChildren.get(i) holds the children shown under groups.get(i); both lists keep the same
     * size.
     */
    private final List<List<Object>> groupChildren = new ArrayList<>();
    private final List<Object> footers = new ArrayList<>();

    /**
     * The view type of an item; 0 unless a subclass says otherwise.
     */
    public int getItemViewType(Object data) {
        // Used by getItemViewType(int) and by every ByViewType and sorted-position lookup, so one
        // override changes all of them.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 2 children, group g0 with 2 children, group g1 with none and 1 footer
        // give 1 + 2 + (1 + 2) + (1 + 0) + 1 = 8.
        int count = headers.size() + children.size() + footers.size();
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + groupChildren.get(i).size();
        }
        return count;
    }

    /**
     * The item at an adapter position, or null when there is none.
     */
    public Object getItem(int position) {
        if (position < 0) {
            return null;
        }
        if (position < headers.size()) {
            return headers.get(position);
        }
        position -= headers.size();
        if (position < children.size()) {
            return children.get(position);
        }
        position -= children.size();
        // Each group takes one row for itself, then one per child. In the example above, position
        // 3 is 0 after headers and children and returns g0; position 6 passes g0's three rows and
        // returns g1; position 7 leaves the loop as 0 and returns footer 0.
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                return groups.get(i);
            }
            position -= 1;
            List<Object> childs = groupChildren.get(i);
            if (position < childs.size()) {
                return childs.get(position);
            }
            position -= childs.size();
        }
        if (position < footers.size()) {
            return footers.get(position);
        }
        // A position past the end returns null rather than throwing.
        return null;
    }

    /**
     * The adapter position of an item of any section, or -1.
     */
    public int getItemPosition(Object item) {
        // Compares by identity, not equals, and each probe walks the sections again, so the cost
        // grows with the square of the item count.
        for (int i = 0, len = getItemCount(); i < len; i++) {
            if (getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the item at an adapter position, whichever section holds it; a group takes its
     * children with it.
     */
    public void removeItem(int position) {
        if (position < 0) {
            return;
        }
        if (position < headers.size()) {
            removeHeader(position);
            return;
        }
        position -= headers.size();
        if (position < children.size()) {
            removeChild(position);
            return;
        }
        position -= children.size();
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                removeGroup(i);
                return;
            }
            position -= 1;
            if (position < groupChildren.get(i).size()) {
                removeGroupChild(i, position);
                return;
            }
            position -= groupChildren.get(i).size();
        }
        // Whatever position is left falls to removeFooter, which ignores it when it is past the
        // last footer.
        removeFooter(position);
    }

    private static int clamp(int index, int size) {
        // Example with size 2: -3 gives 0, 1 gives 1 and 10 gives 2; an index equal to size
        // appends.
        return index < 0 ? 0 : (index > size ? size : index);
    }

    private static boolean inRange(int index, List<?> list) {
        return index >= 0 && index < list.size();
    }

    // ---------------------------------------------------------------- headers

    public int getHeaderCount() {
        return headers.size();
    }

    public Object getHeader(int index) {
        return inRange(index, headers) ? headers.get(index) : null;
    }

    public int addHeader(Object header) {
        return addHeader(headers.size(), header);
    }

    public int addHeader(int index, Object header) {
        index = clamp(index, headers.size());
        headers.add(index, header);
        // Headers come first, so a header's index is also its adapter position.
        notifyItemInserted(index);
        return index;
    }

    public void updateHeader(int index, Object header) {
        if (inRange(index, headers)) {
            headers.set(index, header);
            notifyItemChanged(index);
        }
    }

    public void removeHeader(int index) {
        if (inRange(index, headers)) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Removes the headers from index on.
     */
    public void clearHeader(int fromIndex) {
        fromIndex = clamp(fromIndex, headers.size());
        int count = headers.size() - fromIndex;
        if (count > 0) {
            // Clearing the subList view removes that whole range from headers in one step.
            headers.subList(fromIndex, headers.size()).clear();
            notifyItemRangeRemoved(fromIndex, count);
        }
    }

    public void notifyHeaderChanged(int index) {
        if (inRange(index, headers)) {
            notifyItemChanged(index);
        }
    }

    /**
     * The index of the first header of this view type, or -1.
     */
    public int getHeaderPositionByViewType(int viewType) {
        return indexByViewType(headers, viewType);
    }

    public void removeHeaderByViewType(int viewType) {
        removeHeader(getHeaderPositionByViewType(viewType));
    }

    /**
     * Removes every header of this view type.
     */
    public void clearHeaderByViewType(int viewType) {
        int index;
        // Each pass searches again from the first header, so the shift caused by a removal does
        // not matter.
        while ((index = getHeaderPositionByViewType(viewType)) != -1) {
            removeHeader(index);
        }
    }

    /**
     * Where a header of this view type goes so that the headers keep the order of sortedViewTypes:
     * before the first header whose type comes later in that order, else at the end.
     */
    public int getHeaderPosition(int viewType, List<Integer> sortedViewTypes) {
        return sortedIndex(headers, viewType, sortedViewTypes);
    }

    // ---------------------------------------------------------------- children

    public int getChildCount() {
        return children.size();
    }

    public Object getChild(int index) {
        return inRange(index, children) ? children.get(index) : null;
    }

    /**
     * The returned list is the adapter's own; editing it directly sends no notify call.
     */
    public List getChilds() {
        return children;
    }

    public int addChild(Object child) {
        return addChild(children.size(), child);
    }

    public int addChild(int index, Object child) {
        index = clamp(index, children.size());
        children.add(index, child);
        // Children follow the headers, so a child's adapter position is its index plus the header
        // count.
        notifyItemInserted(headers.size() + index);
        return index;
    }

    /**
     * Adds every item of the list as a child, at the end.
     */
    public void addChild(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Taken before addAll: the old end of the children is where the new items begin.
        int start = headers.size() + children.size();
        children.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void updateChild(int index, Object child) {
        if (inRange(index, children)) {
            children.set(index, child);
            notifyItemChanged(headers.size() + index);
        }
    }

    public void removeChild(int index) {
        if (inRange(index, children)) {
            children.remove(index);
            notifyItemRemoved(headers.size() + index);
        }
    }

    public void removeChild(Object child) {
        // indexOf uses equals; a missing child gives -1, which removeChild ignores.
        removeChild(children.indexOf(child));
    }

    public void clearChild() {
        int count = children.size();
        if (count > 0) {
            children.clear();
            notifyItemRangeRemoved(headers.size(), count);
        }
    }

    public void notifyChildChanged(int index) {
        if (inRange(index, children)) {
            notifyItemChanged(headers.size() + index);
        }
    }

    /**
     * The child index of an item, or -1.
     */
    public int getChildPosition(Object child) {
        return children.indexOf(child);
    }

    /**
     * The child index of an adapter position, or -1 when the position is not a child row.
     */
    public int getChildPosition(int adapterPosition) {
        int index = adapterPosition - headers.size();
        return inRange(index, children) ? index : -1;
    }

    public int getChildPositionByViewType(int viewType) {
        return indexByViewType(children, viewType);
    }

    public void removeChildByViewType(int viewType) {
        removeChild(getChildPositionByViewType(viewType));
    }

    // ---------------------------------------------------------------- groups

    public int getGroupCount() {
        return groups.size();
    }

    public Object getGroup(int index) {
        return inRange(index, groups) ? groups.get(index) : null;
    }

    public int addGroup(Object group) {
        return addGroup(groups.size(), group);
    }

    public int addGroup(int index, Object group) {
        index = clamp(index, groups.size());
        groups.add(index, group);
        // Each new group starts with an empty children list at the same index, keeping groups and
        // groupChildren paired.
        groupChildren.add(index, new ArrayList<>());
        // Runs after both adds, so convertGroupPosition finds the new group at index.
        notifyItemInserted(convertGroupPosition(index));
        return index;
    }

    public void updateGroup(int index, Object group) {
        if (inRange(index, groups)) {
            groups.set(index, group);
            notifyItemChanged(convertGroupPosition(index));
        }
    }

    /**
     * Removes the group row and its children.
     */
    public void removeGroup(int index) {
        if (inRange(index, groups)) {
            // Start and count are read before the removals, since both depend on the entries about
            // to go.
            int start = convertGroupPosition(index);
            int count = 1 + groupChildren.get(index).size();
            groups.remove(index);
            groupChildren.remove(index);
            notifyItemRangeRemoved(start, count);
        }
    }

    public void removeAllGroup() {
        while (!groups.isEmpty()) {
            // Removing from the end leaves earlier groups' positions unchanged between steps; each
            // group sends its own range removal.
            removeGroup(groups.size() - 1);
        }
    }

    public void notifyGroupChanged(int index) {
        if (inRange(index, groups)) {
            notifyItemChanged(convertGroupPosition(index));
        }
    }

    /**
     * The adapter position of a group row, or -1.
     */
    public int convertGroupPosition(int groupIndex) {
        // In the example above, group 1 sits at 1 + 2 + (1 + 2) = 6.
        if (groupIndex < 0 || groupIndex >= groups.size()) {
            return -1;
        }
        int position = headers.size() + children.size();
        for (int i = 0; i < groupIndex; i++) {
            position += 1 + groupChildren.get(i).size();
        }
        return position;
    }

    public int getGroupPositionByViewType(int viewType) {
        return indexByViewType(groups, viewType);
    }

    /**
     * The index of the last group of this view type, or -1.
     */
    public int getLastGroupPositionByViewType(int viewType) {
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (getItemViewType(groups.get(i)) == viewType) {
                return i;
            }
        }
        return -1;
    }

    public void removeGroupByViewType(int viewType) {
        removeGroup(getGroupPositionByViewType(viewType));
    }

    /**
     * Where a group of this view type goes so that the groups keep the order of sortedViewTypes.
     */
    public int getGroupPosition(int viewType, List<Integer> sortedViewTypes) {
        return sortedIndex(groups, viewType, sortedViewTypes);
    }

    // ---------------------------------------------------------------- children of groups

    public int getGroupChildCount(int groupIndex) {
        return inRange(groupIndex, groups) ? groupChildren.get(groupIndex).size() : 0;
    }

    public Object getGroupChild(int groupIndex, int childIndex) {
        // Both indexes are checked, so any out-of-range pair gives null rather than throwing.
        if (!inRange(groupIndex, groups) || !inRange(childIndex, groupChildren.get(groupIndex))) {
            return null;
        }
        return groupChildren.get(groupIndex).get(childIndex);
    }

    public List getGroupChilds(int groupIndex) {
        // An invalid group gives a fresh empty list; items added to it are not kept by the
        // adapter.
        return inRange(groupIndex, groups) ? groupChildren.get(groupIndex) : new ArrayList<>();
    }

    public void addGroupChild(int groupIndex, Object child) {
        addGroupChild(groupIndex, getGroupChildCount(groupIndex), child);
    }

    public void addGroupChild(int groupIndex, int childIndex, Object child) {
        if (!inRange(groupIndex, groups)) {
            return;
        }
        List<Object> childs = groupChildren.get(groupIndex);
        childIndex = clamp(childIndex, childs.size());
        childs.add(childIndex, child);
        // A group child's adapter position is its group row's position, plus 1 for that row, plus
        // its child index.
        notifyItemInserted(convertGroupPosition(groupIndex) + 1 + childIndex);
    }

    /**
     * Adds every item of the list to the end of the group.
     */
    public void addGroupChild(int groupIndex, List<?> list) {
        if (!inRange(groupIndex, groups) || list == null || list.isEmpty()) {
            return;
        }
        List<Object> childs = groupChildren.get(groupIndex);
        // Computed before addAll so that it points at the old end of the group.
        int start = convertGroupPosition(groupIndex) + 1 + childs.size();
        childs.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void removeGroupChild(int groupIndex, int childIndex) {
        if (!inRange(groupIndex, groups) || !inRange(childIndex, groupChildren.get(groupIndex))) {
            return;
        }
        groupChildren.get(groupIndex).remove(childIndex);
        notifyItemRemoved(convertGroupPosition(groupIndex) + 1 + childIndex);
    }

    public void clearGroupChild(int groupIndex) {
        if (!inRange(groupIndex, groups)) {
            return;
        }
        List<Object> childs = groupChildren.get(groupIndex);
        int count = childs.size();
        if (count > 0) {
            childs.clear();
            notifyItemRangeRemoved(convertGroupPosition(groupIndex) + 1, count);
        }
    }

    /**
     * {group index, child index} of an adapter position; either is -1 when the position is not a
     * child of a group (a group row gives {group, -1}).
     */
    public int[] getGroupChildPosition(int adapterPosition) {
        // Positions inside headers or children give a negative offset here and so {-1, -1};
        // positions in the footers run past the loop and also give {-1, -1}.
        int position = adapterPosition - headers.size() - children.size();
        if (adapterPosition < 0 || position < 0) {
            return new int[]{-1, -1};
        }
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position -= 1;
            int size = groupChildren.get(i).size();
            if (position < size) {
                return new int[]{i, position};
            }
            position -= size;
        }
        return new int[]{-1, -1};
    }

    /**
     * {group index, child index} of an item held as a group child, or {-1, -1}.
     */
    public int[] getGroupChildPosition(Object child) {
        for (int i = 0; i < groupChildren.size(); i++) {
            // indexOf uses equals; the first group holding an equal item wins.
            int index = groupChildren.get(i).indexOf(child);
            if (index != -1) {
                return new int[]{i, index};
            }
        }
        return new int[]{-1, -1};
    }

    // ---------------------------------------------------------------- footers

    public int getFooterCount() {
        return footers.size();
    }

    public Object getFooter(int index) {
        return inRange(index, footers) ? footers.get(index) : null;
    }

    private int footerStart() {
        // Counts every row before the footers. addFooter calls it after adding and removeFooter
        // before removing; the footer count appears in both terms and cancels, so the value is the
        // same either way.
        return getItemCount() - footers.size();
    }

    public int addFooter(Object footer) {
        return addFooter(footers.size(), footer);
    }

    public int addFooter(int index, Object footer) {
        index = clamp(index, footers.size());
        footers.add(index, footer);
        notifyItemInserted(footerStart() + index);
        return index;
    }

    public void updateFooter(int index, Object footer) {
        if (inRange(index, footers)) {
            footers.set(index, footer);
            notifyItemChanged(footerStart() + index);
        }
    }

    public void removeFooter(int index) {
        if (inRange(index, footers)) {
            int position = footerStart() + index;
            footers.remove(index);
            notifyItemRemoved(position);
        }
    }

    public void clearFooter() {
        int count = footers.size();
        if (count > 0) {
            int start = footerStart();
            footers.clear();
            notifyItemRangeRemoved(start, count);
        }
    }

    /**
     * Empties every section.
     */
    public void clear() {
        headers.clear();
        children.clear();
        groups.clear();
        groupChildren.clear();
        footers.clear();
        // A single whole-data notify, as several sections change at once.
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- helpers

    private int indexByViewType(List<Object> items, int viewType) {
        for (int i = 0; i < items.size(); i++) {
            // The first match wins, so each ByViewType removal takes out only the earliest item of
            // that type.
            if (getItemViewType(items.get(i)) == viewType) {
                return i;
            }
        }
        return -1;
    }

    private int sortedIndex(List<Object> items, int viewType, List<Integer> sortedViewTypes) {
        // Example: sortedViewTypes [1, 2, 3] and headers of types [1, 3] put a type-2 header at
        // index 1, before the type-3 one. A type missing from the list has rank -1, so it goes
        // before the first item whose type is listed; items of unlisted types never end the scan.
        int rank = sortedViewTypes.indexOf(viewType);
        for (int i = 0; i < items.size(); i++) {
            if (sortedViewTypes.indexOf(getItemViewType(items.get(i))) > rank) {
                return i;
            }
        }
        return items.size();
    }
}
