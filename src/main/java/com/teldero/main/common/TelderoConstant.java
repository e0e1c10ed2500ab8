/*
 * Collects shared constants: page sizes, a room source type, key names, sort order strings and ad
 * position ids.
 */
package com.teldero.main.common;

public class TelderoConstant {

    /**
     * Each page-size name spells out its own value, so PAGE_SIZE_10 is 10.
     */
    public static final int PAGE_SIZE_6 = 6;
    public static final int PAGE_SIZE_8 = 8;
    public static final int PAGE_SIZE_9 = 9;
    public static final int PAGE_SIZE_10 = 10;
    public static final int PAGE_SIZE_12 = 12;
    public static final int PAGE_SIZE_20 = 20;


    public static final String FROM_TYPE_ROOM = "room";//直播间

    /**
     * Each key's value is its own name in lower case.
     */
    public static final String KEY_PARAM = "key_param";
    public static final String KEY_CARDNUM = "key_cardnum";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_OIL_CARD_INFO = "key_oil_card_info";


    public static final String SORT_DESC = "desc";//asc（正序顺序），desc（倒序顺序）
    public static final String SORT_ASC = "asc";

    public static final String AD_FLASH_POSITION = "YOUR_AD_FLASH_POSITION_ID";//闪屏广告位
    public static final String AD_ZHUANTI_POSITION = "YOUR_AD_ZHUANTI_POSITION_ID";//专题页广告位
}
