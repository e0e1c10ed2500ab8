/*
 * Splits a list into consecutive sublists of a fixed size.
 */
package com.teldero.main.util;

import java.util.ArrayList;
import java.util.List;

public class TelderoListUtil {

    /**
     * Full chunks are filled first and the remainder goes into one shorter final chunk. For
     * example, 7 items with length 3 give part 2 and rest 1, so the result is [0,1,2],[3,4,5],[6].
     * A null or empty list returns an empty result.
     */
    public static <T> List<List<T>> groupList(List<T> list,int length) {
        List<List<T>> result = new ArrayList<>();
        int count = list == null?0:list.size();
        if (list == null || count <= 0)
            return result;
        int rest = count % length;
        int part = count / length;
        int start = 0;
        List<T> temp = null;
        for (; start < part * length; start++) {
            // An index that is a multiple of length opens a new chunk, and every other index
            // appends to the chunk opened most recently.
            if (start % length != 0) {
                temp.add(list.get(start));
            } else {
                temp = new ArrayList<>();
                result.add(temp);
                temp.add(list.get(start));
            }
        }
        if (rest > 0) {
            temp = new ArrayList<>();
            result.add(temp);
            for (; start < count; start++) {
                temp.add(list.get(start));
            }
        }
        return result;
    }

}
