/*
 * Models an account points view: current credits, given credits, a rate, credit3 and several
 * display strings, plus a list of Item history rows. The class extends BaseObservable for data
 * binding and is Serializable, and each Item is Serializable as well. Nested action types carry
 * events about purchases and item deletion, and MoneyInfo pairs a money value with a points value.
 */
package com.teldero.main.entity.samecity;

import android.databinding.BaseObservable;
import com.teldero.main.ui.common.action.TelderoActionT;
import java.io.Serializable;
import java.util.List;

public class TelderoIntegral extends BaseObservable implements Serializable {
    private String credit;
    private String givecredit;
    private List<Item> list;
    private String rate;
    private String credit3;
    private String integral_edit_url;
    private String is_getpoints;
    /**
     * The two str_ fields are display text delivered by the answer and are not built from rate or
     * credit3 here.
     */
    private String str_merchcredit_to_credit3;
    private String str_merchcredit_to_credit3_user;

    public String getCredit() {
        return credit;
    }

    public String getGivecredit() {
        return givecredit;
    }

    public List<Item> getList() {
        return list;
    }

    public String getRate() {
        return rate;
    }

    public String getCredit3() {
        return credit3;
    }

    public String getIntegral_edit_url() {
        return integral_edit_url;
    }

    public String getIs_getpoints() {
        return is_getpoints;
    }

    public String getStr_merchcredit_to_credit3() {
        return str_merchcredit_to_credit3;
    }

    public String getStr_merchcredit_to_credit3_user() {
        return str_merchcredit_to_credit3_user;
    }

    /**
     * Lets a caller size the list without a null check. For example, a null list gives 0 and a
     * list of three Items gives 3.
     */
    public int listSize() {
        return list == null ? 0 : list.size();
    }

    /**
     * Adds no members; it names a typed action with an Object payload for a successful purchase.
     */
    public static class ActionBuySuccess extends TelderoActionT<Object> {
    }

    /**
     * Each row carries its own edit link next to the top-level integral_edit_url, so a row's link
     * can differ from the account's link.
     */
    public static class Item implements Serializable {

        private String integral_edit_url;


        public String getIntegral_edit_url() {

            return integral_edit_url;

        }

        private String time_type;
        private String id;
        private String title;
        private String createtime;
        private String num;

        public String getTime_type() {
            return time_type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getNum() {
            return num;
        }

        /**
         * Typed with String, so the payload of this action is a text value, presumably the id of
         * the row to remove.
         */
        public static class ActionDelById extends TelderoActionT<String> {
        }
    }

    /**
     * Not referenced by the other classes in this file; it pairs money and points as text.
     */
    public static class MoneyInfo implements Serializable {
        private String money;
        private String points;

        public String getMoney() {
            return money;
        }

        public String getPoints() {
            return points;
        }
    }
}
