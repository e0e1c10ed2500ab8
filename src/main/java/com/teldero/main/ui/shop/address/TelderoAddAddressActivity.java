/*
 * Collects a delivery address (name, phone, detailed text, a province/city/district region and a
 * default flag) and submits it as a new address or an edit of an existing one. The region tree is
 * fetched from the server, and a successful reply builds the province page of a bottom popup whose
 * tabbed ViewPager holds up to three list pages. Picking a province builds the city page, and
 * picking a city builds the district page, or enables confirmation at once when that city has no
 * districts. Confirming writes the chosen names, joined by spaces, into the address label. Saving
 * splits that label back into its parts, validates the form and posts it.
 */
package com.teldero.main.ui.shop.address;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoViewPagerAdapter;
import com.teldero.main.adapter.shop.TelderoSelectAddressListViewAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseResponse;
import com.teldero.main.entity.shop.TelderoAddressBean;
import com.teldero.main.entity.shop.TelderoMemberAddress;
import com.teldero.main.entity.shop.TelderoMyAddressList;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

//新增地址
public class TelderoAddAddressActivity extends TelderoBaseActivity {

    /**
     * Pager inside the region popup. Index 0 is the province list, 1 the city list and 2 the
     * district list.
     */
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabs;
    /**
     * Adapters for the three region lists. The city and district adapters are replaced each time
     * their page is rebuilt.
     */
    private TelderoSelectAddressListViewAdapter adapterProvinc, adapterCity, adapterDistrict;
    private TelderoViewPagerAdapter telderoViewPagerAdapter;
    /**
     * Pages and tab titles are kept index-aligned: slot 0 is the province, slot 1 the city and
     * slot 2 the district.
     */
    private ArrayList<View> addressViews;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titleList;
    /**
     * A new PopupWindow is created on every show, while the same content view in SelectAddressView
     * is reused.
     */
    private PopupWindow SelectAddressPopup;
    private LinearLayout SelectAddressView;
    private LinearLayout lin_addaddress_details_address;
    private TextView tv_determine_provincial_city;
    //选择的地址
    private TextView tv_selsect_address;
    private EditText et_addaddress_phone;
    private EditText et_addaddress_name;
    private EditText edt_addaddress_detailed_address;
    /**
     * Region tree from the server. While it is null, tapping the address label fetches it instead
     * of opening the popup.
     */
    private TelderoMemberAddress telderoMemberAddress;
    private String addressId = "-1";//-1表示新增;其他表示地址id

    private String[] mProvinceDatas;
    //省
    private List<TelderoMemberAddress.DataBean.InfoBean.CitydataBean> provinceList;
    //区、县
    private ArrayList<TelderoAddressBean> DistrictStringList;

    //设置默认按钮
    private ImageView iv_Set_As_Default;

    //城市
    private ArrayList<TelderoAddressBean> CityStringList;

    /**
     * Index of the last clicked row in each list, starting at 0. Each list's click handler uses it
     * to clear the old row's selected flag.
     */
    private int currentProvincPosition;
    private int currentCityPosition;
    private int currentDistrictPosition;

    /**
     * Chosen names, or resource placeholder text while a lower level is still unchosen; the
     * confirm button joins them with spaces.
     */
    private String StringProvince = "";//省
    private String StringCity = "";//城市
    private String StringArea = "";//区、县

    private boolean hasDistrict = true;//是否包含区，true为有，false为无
    //是否选择设置默认按钮
    private boolean SetAsDefault = false;
    /**
     * Handles the address label, the default-flag toggle and the popup's confirm button, which
     * gets this listener in initSelectAddressPopupView rather than in initListener.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_selsect_address:
                    // The first tap with no tree loaded only starts the request, and the popup
                    // opens on a later tap once the tree is stored.
                    if (telderoMemberAddress == null) {
                        postAddressGet();
                    } else {
                        showSelectAddressPopupWindow(SelectAddressView);
                    }
                    break;
                case R.id.iv_Set_As_Default:
                    //设为默认地址
                    //若是选中则按取消处理
                    if (SetAsDefault) {
                        iv_Set_As_Default.setImageResource(R.mipmap.list_icon_weixuanzhong);
                        SetAsDefault = false;
                    }
                    //若是不选中则按选中处理
                    else {
                        iv_Set_As_Default.setImageResource(R.mipmap.list_icon_xuanzhong);
                        SetAsDefault = true;
                    }
                    break;
                case R.id.tv_determine_provincial_city:
                    // The label is built space-separated because addAddress splits it on single
                    // spaces to recover province, city and area. For example, "P C D" yields three
                    // parts, and "P C" yields two, which leaves area empty when a city has no
                    // districts.
                    if (hasDistrict) {
                        tv_selsect_address.setText(StringProvince + " " + StringCity + " " + StringArea);
                    } else {
                        tv_selsect_address.setText(StringProvince + " " + StringCity);
                    }
                    // Switches the label from its hint color to the normal text color once a
                    // region is chosen.
                    tv_selsect_address.setTextColor(ContextCompat.getColor(mContext, R.color.color_212121));
                    dimissSelectAddressPopup();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_add_address);
    }

    @Override
    public void initView() {
        tv_selsect_address = findViewById(R.id.tv_selsect_address);
        lin_addaddress_details_address = findViewById(R.id.lin_addaddress_details_address);
        et_addaddress_phone = findViewById(R.id.et_addaddress_phone);
        et_addaddress_name = findViewById(R.id.et_addaddress_name);
        edt_addaddress_detailed_address = findViewById(R.id.edt_addaddress_detailed_address);
        iv_Set_As_Default = findViewById(R.id.iv_Set_As_Default);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        DistrictStringList = new ArrayList<>();
        CityStringList = new ArrayList<>();
        setCommonTitle(getResources().getString(R.string.string_new_address));
        setCommonMenuText(getResources().getString(R.string.string_save));
        initSelectAddressPopupView();
        initEditAddress();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
    }


    @Override
    public void initListener() {
        tv_selsect_address.setOnClickListener(onClickListener);
        iv_Set_As_Default.setOnClickListener(onClickListener);
    }

    @Override
    public void onCommonMenuClicked() {
        addAddress();
    }

    @Override
    public void initRequest() {
        postAddressGet();
    }

    //接受传递过来的地址信息填入编辑框
    private void initEditAddress() {
        if (getIntent() != null) {
            TelderoMyAddressList.DataBean.InfoBean.ListBean deliveryAddress = (TelderoMyAddressList.DataBean.InfoBean.ListBean) getIntent().getSerializableExtra("address");

            boolean isEditAddress = false;
            if (getIntent().hasExtra("isEditAddress"))
                isEditAddress = getIntent().getBooleanExtra("isEditAddress", false);

            // Only the title changes in edit mode; whether a save is an update depends solely on
            // addressId.
            if (isEditAddress)
                setCommonTitle(getResources().getString(R.string.string_edit_address));

            TelderoLogger.i("deliveryAddress", (deliveryAddress == null) + "");
            if (deliveryAddress != null) {
                // For an address already flagged "1", the lin_addaddress_details_address layout is
                // hidden.
                if (deliveryAddress.getIsdefault().equals("1")) {
                    lin_addaddress_details_address.setVisibility(View.GONE);
                }
                et_addaddress_name.setText(deliveryAddress.getRealname());
                et_addaddress_phone.setText(deliveryAddress.getMobile());
                edt_addaddress_detailed_address.setText(deliveryAddress.getAddress());
                // Uses the same space-joined format that the confirm button writes, so addAddress
                // can split a prefilled label the same way.
                tv_selsect_address.setText(deliveryAddress.getProvince() + " " + deliveryAddress.getCity() + " " + deliveryAddress.getArea());
                tv_selsect_address.setTextColor(ContextCompat.getColor(mContext, R.color.color_212121));
                addressId = deliveryAddress.getId();
            }
        }
    }

    //确定地址
    private void initDetermineProvincialCity(Boolean IsDetermine) {
        if (IsDetermine) {
            tv_determine_provincial_city.setTextColor(ContextCompat.getColor(mContext, R.color.color_161618));
            tv_determine_provincial_city.setEnabled(true);
        } else {
            tv_determine_provincial_city.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            tv_determine_provincial_city.setEnabled(false);
        }


    }

    //初始化地址或Popup布局
    private void initSelectAddressPopupView() {
        // The popup content is inflated once with no parent and kept for every later show of the
        // popup.
        SelectAddressView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_popup_select_address, null);
        tv_determine_provincial_city = SelectAddressView.findViewById(R.id.tv_determine_provincial_city);
        tv_determine_provincial_city.setOnClickListener(onClickListener);
        initDetermineProvincialCity(false);
        tabs = SelectAddressView.findViewById(R.id.tabs);
        viewPager = SelectAddressView.findViewById(R.id.viewPager_address);
        // Keeps all three region pages alive so the pager does not recreate them while the user
        // moves between tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    //隐藏省市县popup
    private void dimissSelectAddressPopup() {
        if (SelectAddressPopup != null && SelectAddressPopup.isShowing())
            SelectAddressPopup.dismiss();
    }

    //显示省市县popup
    private void showSelectAddressPopupWindow(View view) {
        dimissSelectAddressPopup();
        // A view can belong to only one parent, so the reused content is detached from the
        // previous popup's container before a new PopupWindow takes it; otherwise adding it would
        // throw.
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (viewParent != null) {
            viewParent.removeAllViews();
        }
        SelectAddressPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        darkenBackground(0.5f);
        SelectAddressPopup.setFocusable(true);
        SelectAddressPopup.setOutsideTouchable(true);
        // A transparent background drawable is set alongside outside-touchable, so a tap outside
        // the popup dismisses it, which also restores the dimming through the dismiss listener.
        SelectAddressPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        SelectAddressPopup.setAnimationStyle(android.R.style.Animation_InputMethod);
        SelectAddressPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        SelectAddressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1.0f);
            }
        });
    }

    //为列表添加省市县
    private void initFragments() {
        addressViews = new ArrayList<>();
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_select_address_fragment, null);
        ListView listView_Province = contentView.findViewById(R.id.listview_select_address);
        ArrayList<TelderoAddressBean> list_Province = new ArrayList<>();

        // A null top level leaves the province list empty, and the popup then shows only an empty
        // page.
        if (telderoMemberAddress.getData().getInfo().getCitydata() != null) {
            for (int i = 0; i < telderoMemberAddress.getData().getInfo().getCitydata().size(); i++) {
                list_Province.add(new TelderoAddressBean(telderoMemberAddress.getData().getInfo().getCitydata().get(i).getText(), false));
            }
        }
        adapterProvinc = new TelderoSelectAddressListViewAdapter(mContext, list_Province);
        listView_Province.setAdapter(adapterProvinc);

        // Before any pick, the only tab is titled "please choose".
        titleList.add(getString(R.string.string_please_choose));
        listView_Province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The bounds check keeps a stale index from throwing if the list has changed size
                // since the last click.
                if (currentProvincPosition >= 0 && currentProvincPosition < list_Province.size())
                    list_Province.get(currentProvincPosition).setSelected(false);
                list_Province.get(position).setSelected(true);

                currentProvincPosition = position;
                StringProvince = list_Province.get(position).getText();
                // Choosing a province resets city and area to placeholder text and creates all
                // three tab titles. The titles list grows from one entry to three through
                // setAddressTitleList appends.
                StringCity = getString(R.string.string_city);
                StringArea = getString(R.string.string_district_and_county);
                setAddressTitleList(0, StringProvince);
                setAddressTitleList(1, StringCity);
                setAddressTitleList(2, StringArea);
                initDetermineProvincialCity(false);
                // The old district entries are cleared and their adapter notified, so a district
                // page left from an earlier pick shows empty until a city is chosen again.
                if (DistrictStringList != null && DistrictStringList.size() > 0)
                    DistrictStringList.clear();
                //更新区县适配器
                if (adapterDistrict != null)
                    adapterDistrict.notifyDataSetChanged();
                if (adapterProvinc != null)
                    adapterProvinc.notifyDataSetChanged();
                //添加市布局到列表
                AddCityView(position);
            }
        });
        setAddressViews(0, contentView);
        initSelectAddressAdapter();
    }

    //添加城市布局到列表
    private void AddCityView(int ProvincePosition) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_select_address_fragment, null);
        ListView listView_city = contentView.findViewById(R.id.listview_select_address);
        if (CityStringList != null && CityStringList.size() > 0)
            CityStringList.clear();
        if (telderoMemberAddress.getData().getInfo().getCitydata() != null)
            if (telderoMemberAddress.getData().getInfo().getCitydata().get(ProvincePosition) != null) {
                TelderoMemberAddress.DataBean.InfoBean.CitydataBean billingCountryBean = telderoMemberAddress.getData().getInfo().getCitydata().get(ProvincePosition);
                // Each city entry's text becomes a row; the rows start unselected.
                for (int i = 0; i < billingCountryBean.getChildren().size(); i++) {
                    CityStringList.add(new TelderoAddressBean(billingCountryBean.getChildren().get(i).getText(), false));
                }
            }
        adapterCity = new TelderoSelectAddressListViewAdapter(mContext, CityStringList);
        listView_city.setAdapter(adapterCity);
        listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentCityPosition >= 0 && currentCityPosition < CityStringList.size())
                    CityStringList.get(currentCityPosition).setSelected(false);
                CityStringList.get(position).setSelected(true);

                currentCityPosition = position;
                // Choosing a city resets only the area, then rebuilds the district page for this
                // province and city pair.
                StringCity = CityStringList.get(position).getText();
                StringArea = getString(R.string.string_district_and_county);
                setAddressTitleList(1, StringCity);
                setAddressTitleList(2, StringArea);
                initDetermineProvincialCity(false);
                //更新导航适配器
                initUpdateAdapter(1);
                //添加地区布局
                AddDistrictView(ProvincePosition, position);
                //更新城市适配器
                if (adapterCity != null)
                    adapterCity.notifyDataSetChanged();
            }
        });
        setAddressViews(1, contentView);
        //更新适配器
        initUpdateAdapter(1);
    }

    //添加区布局到列表
    private void AddDistrictView(int ProvincePosition, int CityPosition) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_select_address_fragment, null);
        ListView listView_district = contentView.findViewById(R.id.listview_select_address);
        if (DistrictStringList != null && DistrictStringList.size() > 0)
            DistrictStringList.clear();
        if (telderoMemberAddress.getData().getInfo().getCitydata().get(ProvincePosition).getChildren() != null) {
            if (telderoMemberAddress.getData().getInfo().getCitydata().get(ProvincePosition).getChildren().get(CityPosition) != null) {
                TelderoMemberAddress.DataBean.InfoBean.CitydataBean.ChildrenBean childrenBean = telderoMemberAddress.getData().getInfo().getCitydata().get(ProvincePosition).getChildren().get(CityPosition);
                // A city without a district level sets hasDistrict to false and enables
                // confirmation straight away. The method returns before replacing page 2, so any
                // earlier district page stays but shows the cleared list.
                if (childrenBean.getChildren() == null) {
                    hasDistrict = false;
                    if (adapterDistrict != null)
                        adapterDistrict.notifyDataSetChanged();
                    initDetermineProvincialCity(true);
                    return;
                } else {
                    for (int i = 0; i < childrenBean.getChildren().size(); i++) {
                        DistrictStringList.add(new TelderoAddressBean(childrenBean.getChildren().get(i), false));
                    }
                    hasDistrict = true;
                }
            }
        }
        adapterDistrict = new TelderoSelectAddressListViewAdapter(mContext, DistrictStringList);
        listView_district.setAdapter(adapterDistrict);
        listView_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The district adapter is notified right after the selection flags change, so the
                // highlighted row moves immediately.
                if (currentDistrictPosition >= 0 && currentDistrictPosition < DistrictStringList.size())
                    DistrictStringList.get(currentDistrictPosition).setSelected(false);
                DistrictStringList.get(position).setSelected(true);
                adapterDistrict.notifyDataSetChanged();

                currentDistrictPosition = position;
                StringArea = DistrictStringList.get(position).getText();
                setAddressTitleList(2, StringArea);
                // A district completes the selection; the pager is refreshed so tab 2 shows the
                // district name.
                initDetermineProvincialCity(true);
                initUpdateAdapter(2);
            }
        });
        setAddressViews(2, contentView);
        //更新适配器
        initUpdateAdapter(2);
    }


    /**
     * Binds the current page and title lists to a new pager adapter and hooks the tab strip to the
     * pager.
     */
    private void initSelectAddressAdapter() {
        telderoViewPagerAdapter = new TelderoViewPagerAdapter(addressViews, mContext);
        telderoViewPagerAdapter.setTitleList(titleList);
        viewPager.setAdapter(telderoViewPagerAdapter);
        tabs.setViewPager(viewPager);
    }


    /**
     * Both the pager adapter and the tab strip must be notified, or added pages and changed titles
     * would not appear, before the pager moves to the given page.
     */
    private void initUpdateAdapter(int position) {
        telderoViewPagerAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
    }

    //添加或更新导航布局
    private void setAddressViews(int position, View view) {
        if (addressViews.size() > position)
            addressViews.set(position, view);
        else
            addressViews.add(view);
    }

    //添加或更新导航布局Title
    private void setAddressTitleList(int position, String s) {
        if (titleList.size() > position)
            titleList.set(position, s);
        else
            titleList.add(s);
    }


    /**
     * Fetches the region tree only when getUserInfo returns a user; otherwise nothing happens.
     * Server and network errors are shown as toasts.
     */
    private void postAddressGet() {
        if (getUserInfo() != null) {
            postRequest(TelderoParams.getMemberAddressGet("0"), TelderoMemberAddress.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String message) {
                    if (baseEntity.isSuccesses()) {
                        dealMemberAddressCallback(baseEntity, message);
                    } else
                        showToast(baseEntity.getMsg());
                }

                @Override
                public void onRequestFailed(String reason) {
                    showToast(reason);
                }
            });
        }
    }

    /**
     * The reply is stored first, and the province page is built only when its data has code 0 and
     * a non-null info section.
     */
    private void dealMemberAddressCallback(BaseEntity baseEntity, String s) {
        if (baseEntity instanceof TelderoMemberAddress) {
            telderoMemberAddress = (TelderoMemberAddress) baseEntity;
            if (telderoMemberAddress != null && telderoMemberAddress.getData() != null && telderoMemberAddress.getData().getCode() == 0 && telderoMemberAddress.getData().getInfo() != null) {
                initFragments();
            }
        }
    }

    //添加地址
    private void addAddress() {
        String realName = et_addaddress_name.getText().toString();
        String mobile = et_addaddress_phone.getText().toString();
        String address = edt_addaddress_detailed_address.getText().toString();
        String province = "", city = "", area = "", selectAddress = tv_selsect_address.getText().toString();
        if (selectAddress != null) {
            // The label is split on single spaces. A label of "P" alone gives one part and is
            // rejected as having no city. "P C" passes with an empty area.
            String[] split = selectAddress.split(" ");
            if (split.length >= 1)
                province = split[0];
            if (split.length >= 2)
                city = split[1];
            if (split.length >= 3)
                area = split[2];
            if (split.length == 1) {
                showToast(getString(R.string.string_unselected_city));
                return;
            } else if (split.length == 0) {
                showToast(getString(R.string.string_choose_provinces_and_cities));
                return;
            }

        }
        if (realName == null || realName.equals("")) {
            showToast(getString(R.string.string_name_cannot_be_empty));
            return;
        }
        if (mobile == null || mobile.equals("")) {
            showToast(getString(R.string.string_phone_cannot_be_empty));
            return;
        }
        if (!TelderoTools.checkMobile(mobile)) {
            showToast(getString(R.string.string_phone_not_correct));
            return;
        }
        if (address == null || address.equals("")) {
            showToast(getString(R.string.string_detailed_address_cannot_be_empty));
            return;
        }
        // The detailed address needs at least 5 characters: a 4-character entry such as "abcd" is
        // rejected.
        if (address.length() < 5) {
            showToast(getString(R.string.string_detailed_address_cannot_less_5_words));
            return;
        }
        postRequest(TelderoParams.METHOD_MEMBER_ADDRESS_SUBMIT(realName, mobile, province, city, area, address, addressId, SetAsDefault), TelderoBaseResponse.class, new AddressSubmitCallback());
    }

    /**
     * Handles the save reply. Success needs both the outer isSuccesses check and an inner data
     * code of 0; only then does it toast and close the activity. Any other result shows the server
     * message and leaves the form open.
     */
    private class AddressSubmitCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String message) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseResponse) {
                    TelderoBaseResponse telderoBaseResponse = (TelderoBaseResponse) baseEntity;
                    if (telderoBaseResponse.getData().getCode() == 0) {
                        showToast(getString(R.string.string_save_success));
                        finish();
                    } else {
                        showToast(telderoBaseResponse.getData().getMsg());
                    }
                }
            } else
                showToast(baseEntity.getMsg());
        }

        @Override
        public void onRequestFailed(String reason) {
            showToast(reason);
        }
    }
}
