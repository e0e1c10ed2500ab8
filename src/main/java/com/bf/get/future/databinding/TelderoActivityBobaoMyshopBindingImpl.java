/*
 * Keeps the shop screen's views in step with one observable shop data object by way of a set of
 * pending-change bits. Setting the object, or getting a property change from it, only records bits
 * in mDirtyFlags under this object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits in one step, reads only the properties whose bits are set and pushes them to
 * their views. Bit 0x4000 forces every view, bit 0x1 (a new object or a whole-object change)
 * rereads every property, and bits 0x2 to 0x2000 each reread one property. The message badge's
 * text and visibility are worked out together from msgnum.
 */
package com.bf.get.future.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;

/**
 * Binds one TelderoShopData (variable id 30) to this layout's counts, name, logo and message badge.
 * Each shopData property has its own dirty bit, so a change to one property refreshes only the
 * views that show it.
 */
public class TelderoActivityBobaoMyshopBindingImpl extends TelderoActivityBobaoMyshopBinding  {

    /**
     * Null: no included layouts are mapped.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id'd view that has no binding expression to its slot in the bindings array.
        // Slots 17 to 47 are filled this way; slot 0 is the root ScrollView and the lower slots
        // hold the bound views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sbp, 17);
        sViewsWithIds.put(R.id.iv_back, 18);
        sViewsWithIds.put(R.id.iv_set, 19);
        sViewsWithIds.put(R.id.iv_msg, 20);
        sViewsWithIds.put(R.id.tv_pay_wait, 21);
        sViewsWithIds.put(R.id.tv_sendgood_wait, 22);
        sViewsWithIds.put(R.id.tv_aftersale_wait, 23);
        sViewsWithIds.put(R.id.tv_comment_wait, 24);
        sViewsWithIds.put(R.id.area_manage, 25);
        sViewsWithIds.put(R.id.v_shop, 26);
        sViewsWithIds.put(R.id.v_order, 27);
        sViewsWithIds.put(R.id.v_good, 28);
        sViewsWithIds.put(R.id.v_pc, 29);
        sViewsWithIds.put(R.id.iv_shop_info, 30);
        sViewsWithIds.put(R.id.tv_shop_info, 31);
        sViewsWithIds.put(R.id.iv_order, 32);
        sViewsWithIds.put(R.id.tv_order, 33);
        sViewsWithIds.put(R.id.iv_good, 34);
        sViewsWithIds.put(R.id.tv_good, 35);
        sViewsWithIds.put(R.id.iv_pc, 36);
        sViewsWithIds.put(R.id.tv_pc, 37);
        sViewsWithIds.put(R.id.iv_data, 38);
        sViewsWithIds.put(R.id.area_today_order, 39);
        sViewsWithIds.put(R.id.area_refunding, 40);
        sViewsWithIds.put(R.id.area_wait_to_pay, 41);
        sViewsWithIds.put(R.id.area_wait_to_send_good, 42);
        sViewsWithIds.put(R.id.area_yesterday_view_num, 43);
        sViewsWithIds.put(R.id.area_yesterday_sale, 44);
        sViewsWithIds.put(R.id.area_wait_to_comment, 45);
        sViewsWithIds.put(R.id.area_today_view_num, 46);
        sViewsWithIds.put(R.id.area_today_collect, 47);
    }
    /**
     * Root of the layout at slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks root and fills a 48-element array, indices 0 to 47, which the private
     * constructor unpacks by fixed index.
     */
    public TelderoActivityBobaoMyshopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private TelderoActivityBobaoMyshopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: shopData, registered as field 0 in
        // setShopData. Each cast must match the view type at that slot, or construction fails with
        // a ClassCastException.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[2]
            , (com.teldero.main.ui.common.view.StatusBarPlaceHolderView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[26]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.ivThumb.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAftersaleWaitNum.setTag(null);
        this.tvCommentWaitNum.setTag(null);
        this.tvMsgNum.setTag(null);
        this.tvName.setTag(null);
        this.tvPayWaitNum.setTag(null);
        this.tvRefundingNum.setTag(null);
        this.tvSendgoodWaitNum.setTag(null);
        this.tvTodayCollectNum.setTag(null);
        this.tvTodayOrderNum.setTag(null);
        this.tvTodayViewNum.setTag(null);
        this.tvWaitToCommentNum.setTag(null);
        this.tvWaitToPayNum.setTag(null);
        this.tvWaitToSendGoodNum.setTag(null);
        this.tvYesterdaySaleNum.setTag(null);
        this.tvYesterdayViewNum.setTag(null);
        // setRootTag links root back to this binding. invalidateAll then schedules the first bind;
        // if that runs before setShopData, every text is set to null and the badge is hidden.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the bits rather than ORing them. 0x4000 alone is enough because every refresh mask
     * in executeBindings includes it, so each view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // shopData
        if (30 == variableId) {
            setShopData((com.teldero.main.entity.bobao.TelderoShopData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopData(@Nullable com.teldero.main.entity.bobao.TelderoShopData ShopData) {
        updateRegistration(0, ShopData);
        this.mShopData = ShopData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's shopData property about the swap; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShopData((com.teldero.main.entity.bobao.TelderoShopData) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from shopData into its dirty bit, so only the views that show that
     * property are rewritten. Example: a name change (id 37) sets 0x8, which matches only mask
     * 0x4009 and so refreshes tvName alone.
     */
    private boolean onChangeShopData(com.teldero.main.entity.bobao.TelderoShopData ShopData, int fieldId) {
        // Id 0 stands for a change to the whole object, so it sets the same bit as replacing
        // shopData and every view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            // msgnum
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // logo
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            // name
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // payorder
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 71) {
            // forder
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // refund
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // porder
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // ordernum
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // torder
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // yesterdayview
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // yesterdaypay
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // todayview
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // favnum
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Unknown property ids leave the bits alone and return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock in one step. A change that arrives while
        // views are being written therefore sets fresh bits and causes another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopDataRefund = null;
        // Read once, so the whole pass uses one object even if mShopData is replaced meanwhile.
        com.teldero.main.entity.bobao.TelderoShopData shopData = mShopData;
        java.lang.String shopDataMsgnum = null;
        java.lang.String shopDataPorder = null;
        boolean androidUtilTextUtilsIsEmptyShopDataMsgnum = false;
        boolean shopDataMsgnumHidden = false;
        int shopDataMsgnumVisibility = 0;
        java.lang.String shopDataTorder = null;
        java.lang.String shopDataName = null;
        java.lang.String shopDataLogo = null;
        java.lang.String shopDataYesterdayview = null;
        java.lang.String shopDataFavnum = null;
        java.lang.String shopDataOrdernum = null;
        java.lang.String shopDataTodayview = null;
        java.lang.String shopDataYesterdaypay = null;
        java.lang.String shopDataPayorder = null;
        java.lang.String shopDataForder = null;

        // 0x7fff covers bits 0 to 14. Each property is read only when its mask matches; the mask
        // is 0x4000 (full refresh) plus 0x1 (new object) plus the property's own bit. Example:
        // refund uses 0x4041 = 0x4000 | 0x40 | 0x1. A null shopData leaves every value null.
        if ((dirtyFlags & 0x7fffL) != 0) {

                if ((dirtyFlags & 0x4041L) != 0 && shopData != null) {
                    shopDataRefund = shopData.getRefund();
                }
                if ((dirtyFlags & 0x4081L) != 0 && shopData != null) {
                    shopDataPorder = shopData.getPorder();
                }
                if ((dirtyFlags & 0x4201L) != 0 && shopData != null) {
                    shopDataTorder = shopData.getTorder();
                }
                if ((dirtyFlags & 0x4005L) != 0 && shopData != null) {
                    shopDataLogo = shopData.getLogo();
                }
                if ((dirtyFlags & 0x4009L) != 0 && shopData != null) {
                    shopDataName = shopData.getName();
                }
                if ((dirtyFlags & 0x4101L) != 0 && shopData != null) {
                    shopDataOrdernum = shopData.getOrdernum();
                }
                if ((dirtyFlags & 0x4401L) != 0 && shopData != null) {
                    shopDataYesterdayview = shopData.getYesterdayview();
                }
                if ((dirtyFlags & 0x6001L) != 0 && shopData != null) {
                    shopDataFavnum = shopData.getFavnum();
                }
                if ((dirtyFlags & 0x5001L) != 0 && shopData != null) {
                    shopDataTodayview = shopData.getTodayview();
                }
                if ((dirtyFlags & 0x4801L) != 0 && shopData != null) {
                    shopDataYesterdaypay = shopData.getYesterdaypay();
                }
                if ((dirtyFlags & 0x4011L) != 0 && shopData != null) {
                    shopDataPayorder = shopData.getPayorder();
                }
                if ((dirtyFlags & 0x4021L) != 0 && shopData != null) {
                    shopDataForder = shopData.getForder();
                }
        // msgnum drives both the badge text and its visibility, so mask 0x4003 covers bit 0x2
        // together with the two common bits.
        if ((dirtyFlags & 0x4003L) != 0) {
                if (shopData != null) {
                    shopDataMsgnum = shopData.getMsgnum();
                }
                androidUtilTextUtilsIsEmptyShopDataMsgnum = android.text.TextUtils.isEmpty(shopDataMsgnum);
            if((dirtyFlags & 0x4003L) != 0) {
                if(androidUtilTextUtilsIsEmptyShopDataMsgnum) {
                        // Bits 0x10000 and 0x8000 are set only in this local copy; they record
                        // whether msgnum was empty and steer the "0" check below.
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        }
        // a non-empty message count of "0" hides the badge as well
        if ((dirtyFlags & 0x8000L) != 0) {
            shopDataMsgnumHidden = "0".equals(shopDataMsgnum);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            // An empty or null msgnum hides the badge without the "0" check. Traced: null gives
            // isEmpty true, so hidden is true and the badge is GONE. "5" sets 0x8000, fails the
            // "0" test and stays VISIBLE.
            if (androidUtilTextUtilsIsEmptyShopDataMsgnum) {
                shopDataMsgnumHidden = true;
            }
            if((dirtyFlags & 0x4003L) != 0) {
                if(shopDataMsgnumHidden) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // GONE rather than INVISIBLE, so a hidden badge takes no space in the layout.
            shopDataMsgnumVisibility = shopDataMsgnumHidden ? View.GONE : View.VISIBLE;
        }

        // Each view write uses the same mask as the read that filled its value. A view is
        // rewritten only when its value was reread; otherwise it keeps its old text.
        if ((dirtyFlags & 0x4041L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAftersaleWaitNum, shopDataRefund);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            // porder is shown in two text views, and both get it under one bit. The same holds for
            // payorder and forder below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentWaitNum, shopDataPorder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitToCommentNum, shopDataPorder);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            // Text and visibility go together: a badge whose text is "0" gets that text but is
            // GONE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgNum, shopDataMsgnum);
            this.tvMsgNum.setVisibility(shopDataMsgnumVisibility);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, shopDataName);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayWaitNum, shopDataPayorder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitToPayNum, shopDataPayorder);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            // tvRefundingNum shows torder; refund goes to tvAftersaleWaitNum above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundingNum, shopDataTorder);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendgoodWaitNum, shopDataForder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitToSendGoodNum, shopDataForder);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayCollectNum, shopDataFavnum);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayOrderNum, shopDataOrdernum);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayViewNum, shopDataTodayview);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvYesterdaySaleNum, shopDataYesterdaypay);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvYesterdayViewNum, shopDataYesterdayview);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            // The logo string goes to a shared adapter along with the image view; it is passed as
            // null when shopData is null.
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setAvatarImage(this.ivThumb, shopDataLogo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopData
        flag 1 (0x2L): shopData.msgnum
        flag 2 (0x4L): shopData.logo
        flag 3 (0x8L): shopData.name
        flag 4 (0x10L): shopData.payorder
        flag 5 (0x20L): shopData.forder
        flag 6 (0x40L): shopData.refund
        flag 7 (0x80L): shopData.porder
        flag 8 (0x100L): shopData.ordernum
        flag 9 (0x200L): shopData.torder
        flag 10 (0x400L): shopData.yesterdayview
        flag 11 (0x800L): shopData.yesterdaypay
        flag 12 (0x1000L): shopData.todayview
        flag 13 (0x2000L): shopData.favnum
        flag 14 (0x4000L): invalidate all
        flag 15 (0x8000L): shopData.msgnum is not empty
        flag 16 (0x10000L): shopData.msgnum is empty
        flag 17 (0x20000L): message badge shown
        flag 18 (0x40000L): message badge hidden
    flag mapping end*/
}
