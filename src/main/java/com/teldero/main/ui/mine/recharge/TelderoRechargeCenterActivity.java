/*
 * Builds a tabbed recharge screen whose pages are chosen from the logged-in user's show_pay and
 * show_gas flags: two balance pages, phone bill and data-flow pages, and CPCC and CNPC fuel pages.
 * initFragments fills fragments and mTitleList in step, so a pager index names both a page and its
 * title. Other code finds pages either by matching titles or by comparing with the stored fragment
 * fields. At start it asks for contacts permission and reads the contact list into the static
 * phoneDtos, and a contact picked later is sent to the phone tab that is showing. It also fetches
 * an agreement URL into the static rechargeRuleUrl and shows the fuel verify-code dialog once,
 * holding it back until a fuel tab is in view.
 */
package com.teldero.main.ui.mine.recharge;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.PhoneDto;
import com.teldero.main.entity.user.TelderoUserAgreementBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.mine.recharge.activity.RechargeRecordListActivity;
import com.teldero.main.ui.mine.recharge.fragment.TelderoRechargeBobiFragment;
import com.teldero.main.ui.mine.recharge.fragment.TelderoRechargeMobileBillFragment;
import com.teldero.main.ui.mine.recharge.fragment.RechargeJiayouFragment;
import com.teldero.main.ui.mine.recharge.fragment.RechargeVerifyCodeFragment;
import com.teldero.main.util.PhoneUtil;
import com.teldero.main.view.tabstrip.RechargeTabStrip;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoRechargeCenterActivity extends TelderoBaseActivity implements View.OnClickListener, RechargeJiayouFragment.Listener {
    /**
     * Key used both for the launch extra and for saved state, holding the index of the tab to open
     * first.
     */
    private static final String KEY_DEFAULT_TAB_POS = "key_default_tab_pos";

    /**
     * Payment-channel codes; several reuse the recharge-type strings below, e.g. PAY_RECHARGE_BOBI
     * and RECHARGE_BOBI are both credit2.
     */
    public static final String PAY_RECHARGE_BOBI = "credit2";
    public static final String PAY_RECHARGE_JINBEI = "credit9";
    public static final String PAY_RECHARGE_YINBEI = "credit10";
    public static final String PAY_RECHARGE_BODOU = "credit3";
    public static final String PAY_RECHARGE_ALIPAY = "alipay";
    public static final String PAY_RECHARGE_WECHAT = "wechat_app";
    public static final String PAY_RECHARGE_IPS = "ipspay";
    public static final String PAY_RECHARGE_ODK = "odkpay";
    /* 通关支付宝 */
    public static final String PAY_RECHARGE_TONGGUAN_ALIPAY = "tong_alipay_app";
    /* 通关微信 */
    public static final String PAY_RECHARGE_TONGGUAN_WECHAT = "tong_wechat_app";

    /**
     * Recharge-type codes: the first two become the rechargeType argument of the two balance
     * pages, and RECHARGE_TELEPHONE and RECHARGE_FLOW go to
     * TelderoRechargeMobileBillFragment.createInstance.
     */
    public static final String RECHARGE_BOBI = "credit2";
    public static final String RECHARGE_BODOU = "credit3";
    /* 手机话费 */
    public static final String RECHARGE_TELEPHONE = "telephone";
    public static final int RECHARGE_TELEPHONE_INT = 1;
    /* 手机流量 */
    public static final String RECHARGE_FLOW = "flow";
    public static final int RECHARGE_FLOW_INT = 2;

    private ViewPager viewPager;
    private RechargeTabStrip tabs;

    /**
     * Each is set only when its show_pay flag is "1" and stays null otherwise, which
     * onUpdateUserInfoListener checks before use.
     */
    private TelderoRechargeBobiFragment fragmentBobi;
    private TelderoRechargeBobiFragment fragmentBodou;
    private ArrayList<Fragment> fragments;

    /**
     * Read from saved state or the launch intent, then clamped to the page count in initFragments.
     */
    private int defaultTabPos;

    /* PHONE CONTACTS */
    private int READ_REQUEST_CONTACTS = 0;
    /**
     * Kept so onActivityResult can tell by identity which phone page is current and hand it the
     * picked contact.
     */
    private TelderoRechargeMobileBillFragment rechargeMobileBillFragment;
    private TelderoRechargeMobileBillFragment rechargeFlowFragment;
    /**
     * Remembers which action getComtactsPermission asked for, so onRequestPermissionsResult can
     * continue with it after the user answers.
     */
    private boolean getPhoneDtoList = false;
    /**
     * Static contact cache shared with getPhoneDtoName. It is filled at start or on first lookup
     * and outlives this activity instance.
     */
    public static List<PhoneDto> phoneDtos;
    private EditText et_phone;
    /* 充值记录 */
    private TextView mTvRechargeRecord;

    /**
     * Set by GetUserAgreementCallBack. Being static, it stays empty until a successful response
     * and keeps its last value across instances.
     */
    public static String rechargeRuleUrl = "";

    /**
     * An out-of-range index falls back to tab 0 in initFragments; for example, 7 with four enabled
     * pages opens the first page.
     */
    public static void startActivity(Context context, int defaultTabPos) {
        Intent intent = new Intent(context, TelderoRechargeCenterActivity.class);
        /* 非 Activity 的 context 启动时需要新的任务栈 */
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_DEFAULT_TAB_POS, defaultTabPos);
        context.startActivity(intent);
    }

    /**
     * Passes no extras, so defaultTabPos keeps its default of 0.
     */
    public static void startTelderoRechargeCenterActivity(Context context) {
        context.startActivity(new Intent(context, TelderoRechargeCenterActivity.class));
    }

    /**
     * Titles parallel to fragments: entry i names page i, and the page listener and
     * onShowSendVerifyCodeDialog identify fuel and phone pages by these strings.
     */
    private List<String> mTitleList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is checked before the intent, so a recreated activity reopens on the tab
        // stored by onSaveInstanceState; with neither present, defaultTabPos stays 0.
        Bundle extras = savedInstanceState;
        if (extras == null) {
            extras = getIntent().getExtras();
        }
        if (extras != null) {
            defaultTabPos = extras.getInt(KEY_DEFAULT_TAB_POS, 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_activity_recharge);
    }

    @Override
    public void initView() {
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        // A limit of five on each side covers all six possible pages, so every page stays alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        et_phone = findViewById(R.id.et_phone);
        mTvRechargeRecord = findViewById(R.id.tv_recharge_record);
        mTvRechargeRecord.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch that reaches this instance shows the first tab; its KEY_DEFAULT_TAB_POS
        // extra is not read here.
        if (viewPager != null) viewPager.setCurrentItem(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the starting tab index, not the page currently shown.
        outState.putInt(KEY_DEFAULT_TAB_POS, defaultTabPos);
    }

    @Override
    public void initData() {
        setCommonTitle(getResources().getString(R.string.string_recharge_center));

        // initFragments fills fragments and mTitleList, which the listeners and callbacks read;
        // passing true to getComtactsPermission loads the contact list instead of opening the
        // picker.
        initFragments();
        /* 获取通讯录权限 */
        getComtactsPermission(true);
    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateUserInfoListener(userInfo);
        // Both balance pages get the same credit2, credit3 and allow_credit4 values; a page whose
        // flag was off is null and is skipped.
        if (fragmentBobi != null) {
            fragmentBobi.updaBalance(userInfo.getCredit2(),
                    userInfo.getCredit3(), userInfo.getAllow_credit4());
        }
        if (fragmentBodou != null) {
            fragmentBodou.updaBalance(userInfo.getCredit2(),
                    userInfo.getCredit3(), userInfo.getAllow_credit4());
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {
        // The response goes to GetUserAgreementCallBack, which stores the agreement URL in
        // rechargeRuleUrl or shows a message.
        postRequest(TelderoParams.getHomeGetUserAgreementData("2"), TelderoUserAgreementBean.class, new GetUserAgreementCallBack());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_recharge_record) {
            // The record button that leads here is only made visible on the telephone bill tab by
            // the page listener.
            RechargeRecordListActivity.start(TelderoRechargeCenterActivity.this, "MOB", "");
        }
    }

    //加油验证码弹窗：是否已弹出、是否等待切到加油页时弹出
    private boolean mShowedSendVerifyCodeDialog;
    private boolean mPendingShowSendVerifyCodeDialog;

    @Override
    public void onShowSendVerifyCodeDialog() {
        // Shows the dialog at most once per activity instance. If the current tab is not a CPCC or
        // CNPC page, the request is marked pending and the page listener shows it once a fuel page
        // is in view.
        if (mShowedSendVerifyCodeDialog) {
            return;
        }
        String title = mTitleList.get(viewPager.getCurrentItem());
        if (!(getString(R.string.shihua).equals(title) || getString(R.string.shiyou).equals(title))) {
            mPendingShowSendVerifyCodeDialog = true;
            return;
        }
        mShowedSendVerifyCodeDialog = true;
        RechargeVerifyCodeFragment codeFragment = RechargeVerifyCodeFragment.createInstance();
        codeFragment.show(getSupportFragmentManager(), "oil-verifycode");
    }

    /**
     * Pages are added in a fixed order (credit2, credit3, telephone, flow, CPCC, CNPC), each only
     * when its flag equals "1", so indices shift with the flags. For example, with only telephone
     * and CNPC enabled, index 0 is the phone page and index 1 is CNPC.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        mTitleList = new ArrayList<>();
        String[] rechargeTypes = new String[]{
                RECHARGE_BOBI,
                RECHARGE_BODOU, RECHARGE_TELEPHONE, RECHARGE_FLOW};

        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();

        TelderoLogger.d("recharge#init", userInfo.getShow_pay_credit2() + "");
        if ("1".equals(userInfo.getShow_pay_credit2())) {
            fragmentBobi = TelderoRechargeBobiFragment.createInstance();
            Bundle bundle = new Bundle();
            // The page reads its type from this argument, so it must be set before the page is
            // added to the adapter.
            bundle.putString("rechargeType", rechargeTypes[0]);
            fragmentBobi.setArguments(bundle);
            fragments.add(fragmentBobi);
            mTitleList.add(getString(R.string.string_recharge_bobi));
        }
        if ("1".equals(userInfo.getShow_pay_credit3())) {
            fragmentBodou = TelderoRechargeBobiFragment.createInstance();
            Bundle bundle = new Bundle();
            bundle.putString("rechargeType", rechargeTypes[1]);
            fragmentBodou.setArguments(bundle);
            fragments.add(fragmentBodou);
            mTitleList.add(getString(R.string.string_recharge_bodou));
        }
        if ("1".equals(userInfo.getShow_pay_telephone())) {
            rechargeMobileBillFragment = TelderoRechargeMobileBillFragment.createInstance(rechargeTypes[2]);
            fragments.add(rechargeMobileBillFragment);
            mTitleList.add(getString(R.string.string_telephone_bill));
        }
        if ("1".equals(userInfo.getShow_pay_flow())) {
            rechargeFlowFragment = TelderoRechargeMobileBillFragment.createInstance(rechargeTypes[3]);
            fragments.add(rechargeFlowFragment);
            mTitleList.add(getString(R.string.string_flow));
        }
        /* 中石化 */
        if ("1".equals(userInfo.getShow_gas_cpcc())) {
            /* 充值中石化 */
            fragments.add(RechargeJiayouFragment.createInstance("CPCC"));
            mTitleList.add(getString(R.string.shihua));
        }
        /* 中石油 */
        if ("1".equals(userInfo.getShow_gas_cnpc())) {
            /* 充值中石油 CNPC */
            fragments.add(RechargeJiayouFragment.createInstance("CNPC"));
            mTitleList.add(getString(R.string.shiyou));
        }

        // The adapter gets the same two lists, so tab titles line up with pages.
        TelderoFragmentAdapter adapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitleList(mTitleList);

        // Any bad index, including every index when no page is enabled, is reset to 0.
        if (defaultTabPos < 0 || defaultTabPos >= fragments.size()) {
            defaultTabPos = 0;
        }

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(defaultTabPos);
        tabs.setViewPager(viewPager);

        // The checks run in onPageScrolled, which fires repeatedly with position set to the
        // leftmost visible page, so they also run mid-swipe; the other two callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Guards the title lookup against a position beyond the title list.
                if (position >= getTitleSize()) return;

                String title = mTitleList.get(position);
                String rechargeTel = getString(R.string.string_telephone_bill);
                // Only the telephone bill page, matched by its title string, shows the record
                // button.
                mTvRechargeRecord.setVisibility(title.equals(rechargeTel) ? View.VISIBLE : View.GONE);

                // A deferred dialog opens only if one is pending, none has been shown yet and a
                // CPCC or CNPC title is in view. Both flags are updated first so repeated scroll
                // callbacks cannot open it again.
                if (mShowedSendVerifyCodeDialog
                        || !mPendingShowSendVerifyCodeDialog
                        || !(getString(R.string.shihua).equals(title)
                        || getString(R.string.shiyou).equals(title))) {
                    return;
                }
                mShowedSendVerifyCodeDialog = true;
                mPendingShowSendVerifyCodeDialog = false;
                RechargeVerifyCodeFragment codeFragment = RechargeVerifyCodeFragment.createInstance();
                codeFragment.show(getSupportFragmentManager(), "oil-verifycode");
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int getTitleSize() {
        return mTitleList == null ? 0 : mTitleList.size();
    }

    /**
     * 获取通讯录的权限
     *
     * @param b 为 true 时读取通讯录列表，否则打开联系人选择页
     */
    public void getComtactsPermission(boolean b) {
        // The flag is stored before any permission request so the result callback knows which
        // action to continue.
        getPhoneDtoList = b;
        // Below API 23, permissions are granted at install time, so the chosen action runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS}, READ_REQUEST_CONTACTS);
            } else {
                if (b) {
                    getPhoneDtoList();
                } else {
                    intentToContact();
                }
            }
        } else {
            if (b) {
                getPhoneDtoList();
            } else {
                intentToContact();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == READ_REQUEST_CONTACTS) {
            // An empty grantResults array, as on a cancelled request, is treated as a denial and
            // shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (getPhoneDtoList) {
                    getPhoneDtoList();
                } else {
                    intentToContact();
                }
            } else {
                showToast("授权被禁止");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 前往手机通讯录获取联系人手机号
     */
    private void intentToContact() {
        Intent intent = new Intent();
        // Picks from the phone-number directory, so the returned URI points at a phone entry whose
        // display_name and data1 columns onActivityResult reads.
        intent.setAction("android.intent.action.PICK");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        // Request code 0x30 is matched in onActivityResult.
        startActivityForResult(intent, 0x30);
    }

    /**
     * 通讯录接口
     * <p>
     * tips:如果没有，需要在AndroidManifest.xml 中添加权限</p>
     * <uses-permission android:name="android.permission.READ_CONTACTS" />
     */
    private void getPhoneDtoList() {
        // Replaces the static cache with a fresh read on every call.
        phoneDtos = new PhoneUtil(this).getPhone();
    }

    /**
     * 通过电话号码获取名称：传入的电话号码需去掉空格，
     * 因为比对的通讯录号码已去掉空格
     *
     * @param phone 电话号码
     * @return 联系人名称，找不到时返回空字符串
     */
    public String getPhoneDtoName(String phone) {
        // Loads the cache on first use when getPhoneDtoList has not run.
        if (phoneDtos == null)
            phoneDtos = new PhoneUtil(this).getPhone();
        for (PhoneDto dto : phoneDtos) {
            // Removes spaces from each cached number in place as it is checked, e.g. "138 0000
            // 1111" becomes "13800001111", so a phone argument that still has spaces never
            // matches.
            dto.setTelPhone(dto.getTelPhone().trim().replace(" ", ""));
            if (phone.equals(dto.getTelPhone())) {
                return dto.getName();
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断返回码
        if (0x30 == requestCode && null != data) {
            // 处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            String name = null;
            String number = null;
            // 创建内容解析者
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            if (uri != null) {
                // 查询联系人
                cursor = contentResolver.query(uri,
                        new String[]{
                                "display_name",
                                "data1"}, null, null, null);
            }

            if (cursor != null) {
                // Each row overwrites the previous one, so if several rows come back, the last
                // name and number are used.
                while (cursor.moveToNext()) {
                    // 获取联系人的Name
                    name = cursor.getString(cursor
                            .getColumnIndex("display_name"));
                    number = cursor.getString(cursor.getColumnIndex("data1"));
                }
                cursor.close();
            }

            if (number != null) {
                // Dashes become spaces and then all spaces are removed, e.g. "138-0000 1111"
                // becomes "13800001111".
                number = number.replaceAll("-", " ").replaceAll(" ", "");
            }

            // Only the telephone bill and flow tabs receive the picked number; on any other tab it
            // is ignored.
            int current = viewPager.getCurrentItem();
            // The bounds check stops an index past the page list from being used.
            Fragment currentFragment = current < fragments.size() ? fragments.get(current) : null;
            if (currentFragment != null && currentFragment == rechargeMobileBillFragment) {
                rechargeMobileBillFragment.updatePhoneText(name, number);
            } else if (currentFragment != null && currentFragment == rechargeFlowFragment) {
                rechargeFlowFragment.updatePhoneText(name, number);
            }
        }
    }

    //获取 话费充值协议
    private class GetUserAgreementCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseBean, String path) {
            closeProgressDialog();
            // The outer success flag is checked first. Then a data code of 0 with a non-empty URL
            // updates rechargeRuleUrl, while any other code shows msgX if present.
            if (baseBean.isSuccesses()) {
                if (baseBean instanceof TelderoUserAgreementBean) {
                    TelderoUserAgreementBean bean = (TelderoUserAgreementBean) baseBean;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null && !TelderoTools.isEmpty(bean.getData().getInfo().getUrl())) {
                            rechargeRuleUrl = bean.getData().getInfo().getUrl();
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsgX() != null) {
                        TelderoTools.showToast(mContext, bean.getData().getMsgX());
                    }
                }
            } else {
                if (baseBean.getMsg() != null) {
                    TelderoTools.showToast(mContext, baseBean.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String messages) {
            closeProgressDialog();
            TelderoTools.showToast(mContext, messages);
        }
    }
}
