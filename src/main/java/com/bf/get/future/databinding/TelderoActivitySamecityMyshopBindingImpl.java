/*
 * Shows a merchant's shop dashboard by copying counts from a shop data object, plus a logo and
 * company name from a MerchInfo, into the screen's TextViews and avatar ImageView. setShopData and
 * setMerchInfo store their object, register it as observed local field 0 or 1, mark its dirty bit
 * and request a rebind. After that, property changes on those objects come in through
 * onFieldChange, which turns each field id into its own bit. executeBindings takes and clears the
 * bits under the lock, calls only the getters whose bits are set, and writes each result to its
 * views.
 */
package com.bf.get.future.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;

/**
 * Binds a TelderoShopData and a MerchInfo to the shop screen. Each observed property owns one bit
 * in mDirtyFlags, and executeBindings refreshes only the views whose bits are set.
 */
public class TelderoActivitySamecityMyshopBindingImpl extends TelderoActivitySamecityMyshopBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to bindings slots 17 through 35.
        // Slots 0 to 16 hold the root and the views found by their binding tags, which makes 36
        // slots in all.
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
        sViewsWithIds.put(R.id.iv_data, 26);
        sViewsWithIds.put(R.id.area_today_order, 27);
        sViewsWithIds.put(R.id.area_refunding, 28);
        sViewsWithIds.put(R.id.area_wait_to_pay, 29);
        sViewsWithIds.put(R.id.area_wait_to_send_good, 30);
        sViewsWithIds.put(R.id.area_yesterday_view_num, 31);
        sViewsWithIds.put(R.id.area_yesterday_sale, 32);
        sViewsWithIds.put(R.id.area_wait_to_comment, 33);
        sViewsWithIds.put(R.id.area_today_view_num, 34);
        sViewsWithIds.put(R.id.area_today_collect, 35);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    
    public TelderoActivitySamecityMyshopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree once to fill the 36-slot array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private TelderoActivitySamecityMyshopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 (shop data) and 1 (MerchInfo) for
        // updateRegistration. Each view is handed to the base class by its slot number, so a slot
        // change in sViewsWithIds must be mirrored here.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (com.teldero.main.ui.common.view.StatusBarPlaceHolderView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these views.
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
        setRootTag(root);
        // Schedules the first full bind, so the views are written once even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8000 is enough, because every mask tested in executeBindings
                // includes it.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including a property bit set by onFieldChange, still waits for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 30 selects the shop data and id 43 selects the MerchInfo. Any other id
        // returns false so the caller knows nothing was set, and an object of the wrong type fails
        // at the cast.
        if (30 == variableId) {
            setShopData((com.teldero.main.entity.bobao.TelderoShopData) variable);
        }
        else if (43 == variableId) {
            setMerchInfo((com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo.MerchInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopData(@Nullable com.teldero.main.entity.bobao.TelderoShopData ShopData) {
        // Moves the change listener under local field 0 to this object, so its later property
        // changes come back through onFieldChange.
        updateRegistration(0, ShopData);
        this.mShopData = ShopData;
        synchronized(this) {
            // Bit 0x1 is part of every shop data mask, so replacing the object refreshes all of
            // its views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 30 changed. requestRebind then schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setMerchInfo(@Nullable com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo.MerchInfo MerchInfo) {
        // Same steps as setShopData, with local field 1 and bit 0x2, which is part of every
        // MerchInfo mask.
        updateRegistration(1, MerchInfo);
        this.mMerchInfo = MerchInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. A true result means a bit
        // was set and lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShopData((com.teldero.main.entity.bobao.TelderoShopData) object, fieldId);
            case 1 :
                return onChangeMerchInfo((com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo.MerchInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShopData(com.teldero.main.entity.bobao.TelderoShopData ShopData, int fieldId) {
        // Field 0 sets the same whole-object bit as setShopData. Each other known field id sets
        // the single bit of its property, so a payorder change (field 33) sets 0x8 and only the
        // two payment-wait views are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            // shopData.msgnum
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // shopData.payorder
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 71) {
            // shopData.forder
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // shopData.refund
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // shopData.porder
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // shopData.ordernum
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // shopData.torder
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // shopData.yesterdayview
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // shopData.yesterdaypay
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // shopData.todayview
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // shopData.favnum
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // An unlisted property change sets no bit and causes no rebind.
        return false;
    }
    private boolean onChangeMerchInfo(com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo.MerchInfo MerchInfo, int fieldId) {
        // Field 0 refreshes both MerchInfo views through bit 0x2, while fields 17 and 57 refresh
        // only the avatar or only the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // merchInfo.logo
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // merchInfo.company
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step means a change that lands during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once, so a setter that runs during the pass takes effect through
        // its own dirty bit on the next pass.
        com.teldero.main.entity.bobao.TelderoShopData shopData = mShopData;
        com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo.MerchInfo merchInfo = mMerchInfo;
        // A local keeps its null or false default when its bit is unset, and it is written only to
        // views whose own mask matched.
        java.lang.String shopDataRefund = null;
        java.lang.String shopDataYesterdayview = null;
        java.lang.String shopDataFavnum = null;
        java.lang.String shopDataTodayview = null;
        java.lang.String shopDataForder = null;
        boolean shopDataMsgnumZero = false;
        java.lang.String shopDataPayorder = null;
        java.lang.String shopDataYesterdaypay = null;
        boolean shopDataMsgnumEmpty = false;
        java.lang.String shopDataMsgnum = null;
        int shopDataMsgnumVisibility = 0;
        java.lang.String shopDataPorder = null;
        java.lang.String merchInfoCompany = null;
        java.lang.String shopDataOrdernum = null;
        java.lang.String merchInfoLogo = null;
        java.lang.String shopDataTorder = null;

        // 0x9ffd holds every shop data bit plus 0x8000 and leaves out 0x2, 0x2000 and 0x4000. Each
        // inner mask is 0x8000, 0x1 and one property bit; for example, 0x8021 adds refund's 0x20.
        if ((dirtyFlags & 0x9ffdL) != 0) {


            if ((dirtyFlags & 0x8021L) != 0) {

                    // When the shop data is null the string stays null, and the matching views
                    // below are given null text.
                    if (shopData != null) {
                        // read ShopData.refund
                        shopDataRefund = shopData.getRefund();
                    }
            }
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (shopData != null) {
                        // read ShopData.yesterdayview
                        shopDataYesterdayview = shopData.getYesterdayview();
                    }
            }
            if ((dirtyFlags & 0x9001L) != 0) {

                    if (shopData != null) {
                        // read ShopData.favnum
                        shopDataFavnum = shopData.getFavnum();
                    }
            }
            if ((dirtyFlags & 0x8801L) != 0) {

                    if (shopData != null) {
                        // read ShopData.todayview
                        shopDataTodayview = shopData.getTodayview();
                    }
            }
            if ((dirtyFlags & 0x8011L) != 0) {

                    if (shopData != null) {
                        // read ShopData.forder
                        shopDataForder = shopData.getForder();
                    }
            }
            if ((dirtyFlags & 0x8401L) != 0) {

                    if (shopData != null) {
                        // read ShopData.yesterdaypay
                        shopDataYesterdaypay = shopData.getYesterdaypay();
                    }
            }
            if ((dirtyFlags & 0x8009L) != 0) {

                    if (shopData != null) {
                        // read ShopData.payorder
                        shopDataPayorder = shopData.getPayorder();
                    }
            }

            // Emptiness is computed even when shopData is null, because it also drives the badge
            // visibility; a null msgnum counts as empty.
            if ((dirtyFlags & 0x8005L) != 0) {

                    if (shopData != null) {
                        // read ShopData.msgnum
                        shopDataMsgnum = shopData.getMsgnum();
                    }


                    // read ShopData.msgnum.empty()
                    shopDataMsgnumEmpty = android.text.TextUtils.isEmpty(shopDataMsgnum);
                // Records the branch in bits above 0x8000: 0x20000 means empty and 0x10000 means
                // non-empty, and only 0x10000 enables the "0" comparison below.
                if((dirtyFlags & 0x8005L) != 0) {
                    if(shopDataMsgnumEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x8041L) != 0) {

                    if (shopData != null) {
                        // read ShopData.porder
                        shopDataPorder = shopData.getPorder();
                    }
            }
            if ((dirtyFlags & 0x8081L) != 0) {

                    if (shopData != null) {
                        // read ShopData.ordernum
                        shopDataOrdernum = shopData.getOrdernum();
                    }
            }
            if ((dirtyFlags & 0x8101L) != 0) {

                    if (shopData != null) {
                        // read ShopData.torder
                        shopDataTorder = shopData.getTorder();
                    }
            }
        }
        // 0xe002 is 0x8000 plus the MerchInfo object bit 0x2, logo 0x2000 and company 0x4000.
        if ((dirtyFlags & 0xe002L) != 0) {


            if ((dirtyFlags & 0xc002L) != 0) {

                    if (merchInfo != null) {
                        // read MerchInfo.company
                        merchInfoCompany = merchInfo.getCompany();
                    }
            }
            if ((dirtyFlags & 0xa002L) != 0) {

                    if (merchInfo != null) {
                        // read MerchInfo.logo
                        merchInfoLogo = merchInfo.getLogo();
                    }
            }
        }

        // Only a non-empty count is compared with "0".
        if ((dirtyFlags & 0x10000L) != 0) {

                // read "0".equals(ShopData.msgnum)
                shopDataMsgnumZero = ("0").equals(shopDataMsgnum);
        }
        if((dirtyFlags & 0x8005L) != 0) {
            //값이 없을때 GONE 처리
            if (shopDataMsgnumEmpty) {
                shopDataMsgnumZero = true;
            }
            if((dirtyFlags & 0x8005L) != 0) {
                if(shopDataMsgnumZero) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Traced: "3" is not empty, so it sets 0x10000, fails the "0" test and gives VISIBLE.
            // "0" matches and gives GONE. Null or "" is empty, forces the zero flag and also gives
            // GONE.
            shopDataMsgnumVisibility = shopDataMsgnumZero ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xa002L) != 0) {

            // Runs on 0x8000, 0x2 or 0x2000, passing the logo string, possibly null, to the
            // project's avatar adapter.
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setAvatarImage(this.ivThumb, merchInfoLogo);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAftersaleWaitNum, shopDataRefund);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            // porder is written to two views, so they always show the same number.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentWaitNum, shopDataPorder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitToCommentNum, shopDataPorder);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

            // Text and visibility are set together, so a hidden badge still holds the latest
            // count.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgNum, shopDataMsgnum);
            // 값이 없을때 GONE 처리
            this.tvMsgNum.setVisibility(shopDataMsgnumVisibility);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, merchInfoCompany);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayWaitNum, shopDataPayorder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitToPayNum, shopDataPayorder);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            // tvRefundingNum takes torder, while the refund value goes to tvAftersaleWaitNum
            // above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundingNum, shopDataTorder);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendgoodWaitNum, shopDataForder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitToSendGoodNum, shopDataForder);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayCollectNum, shopDataFavnum);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayOrderNum, shopDataOrdernum);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayViewNum, shopDataTodayview);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvYesterdaySaleNum, shopDataYesterdaypay);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            // A yesterdayview change alone (0x200) matches only this mask, so this is the only
            // view rewritten.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvYesterdayViewNum, shopDataYesterdayview);
        }
    }
}
