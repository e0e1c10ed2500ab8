/*
 * Extends JCUserAction with two more user-action codes, 101 and 102.
 */
package com.fm.jiecao.jcvideoplayer_lib;

public interface JCUserActionStandard extends JCUserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
}
