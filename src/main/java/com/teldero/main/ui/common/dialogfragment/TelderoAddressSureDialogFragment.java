/*
 * Dialog that shows a shipping address for the user to confirm or change. The address travels as a
 * serializable bean in the arguments. Two createInstance overloads copy a group-order or
 * goods-create address into the order-detail address type and hand it to the third overload.
 * onCreateView reads the address before it delegates to the base class, so the field is set before
 * any hook the base calls while building the view. onInit fills the text views, and each button
 * reports to the host activity if it implements Listener, then closes the dialog.
 */
package com.teldero.main.ui.common.dialogfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.group.TelderoGroupOrderCreateBean;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.entity.shop.TelderoTCGoodsCreate;
import com.teldero.main.ui.base.TelderoBaseDialogFragment;
import com.teldero.main.util.TelderoResUtil;

/**
 * 确定地址
 */
public class TelderoAddressSureDialogFragment extends TelderoBaseDialogFragment {

    private static final String KEY_ADDRESS = "key_address";

    private TelderoOrderDetail.DataBean.InfoBean.AddressBean address;

    private TextView tvUserName, tvPhone, tvAddressContent, tvModify, tvSure;

    /**
     * Copies seven fields (id, address, area, city, mobile, province and realname) into the
     * order-detail type, so one key and one type serve every caller; no other field of the source
     * is carried over.
     */
    public static TelderoAddressSureDialogFragment createInstance(TelderoGroupOrderCreateBean.DataBean.InfoBean.AddressBean data) {
        TelderoOrderDetail.DataBean.InfoBean.AddressBean address = new TelderoOrderDetail.DataBean.InfoBean.AddressBean();
        address.setId(data.getId());
        address.setAddress(data.getAddress());
        address.setArea(data.getArea());
        address.setCity(data.getCity());
        address.setMobile(data.getMobile());
        address.setProvince(data.getProvince());
        address.setRealname(data.getRealname());
        return createInstance(address);
    }

    public static TelderoAddressSureDialogFragment createInstance(TelderoTCGoodsCreate.DataBean.InfoBean.AddressBean data) {
        TelderoOrderDetail.DataBean.InfoBean.AddressBean address = new TelderoOrderDetail.DataBean.InfoBean.AddressBean();
        address.setId(data.getId());
        address.setAddress(data.getAddress());
        address.setArea(data.getArea());
        address.setCity(data.getCity());
        address.setMobile(data.getMobile());
        address.setProvince(data.getProvince());
        address.setRealname(data.getRealname());
        return createInstance(address);
    }

    /**
     * Stores the address with putSerializable, so the bean must be Serializable to go into the
     * bundle; onSaveInstanceState writes it again under the same key.
     */
    public static TelderoAddressSureDialogFragment createInstance(TelderoOrderDetail.DataBean.InfoBean.AddressBean address) {
        TelderoAddressSureDialogFragment fragment = new TelderoAddressSureDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ADDRESS, address);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After recreation the saved bundle holds the address written by onSaveInstanceState; on
        // first creation the arguments from createInstance supply it.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        address = (TelderoOrderDetail.DataBean.InfoBean.AddressBean) bundle.getSerializable(KEY_ADDRESS);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFindView(View view) {
        // 初始化控件(findViewById)
        initView(view);
    }

    @Override
    protected void onInit() {
        // 初始化界面
        tvUserName.setText(new StringBuilder().append(TelderoResUtil.getString(R.string.string_request_people)).append(address.getRealname()));
        tvPhone.setText(new StringBuilder().append(TelderoResUtil.getString(R.string.string_phone)).append("：").append(address.getMobile()));
        // The four parts are joined with no spaces: province P, city C, area A and address "12
        // Road" show as "PCA12 Road".
        tvAddressContent.setText(new StringBuilder().append(address.getProvince()).append(address.getCity()).append(address.getArea()).append(address.getAddress()));
        // The callback runs before dismiss, and only when the host activity implements Listener;
        // otherwise the click just closes the dialog.
        tvModify.setOnClickListener(v -> {
            if (getActivity() instanceof Listener)
                ((Listener) getActivity()).onAddressClickModify();
            dismiss();
        });
        tvSure.setOnClickListener(v -> {
            if (getActivity() instanceof Listener)
                ((Listener) getActivity()).onAddressClickSure();
            dismiss();
        });
    }

    private void initView(View view) {
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvAddressContent = view.findViewById(R.id.tv_address_content);
        tvModify = view.findViewById(R.id.tv_modify);
        tvSure = view.findViewById(R.id.tv_sure);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_fragment_address_sure;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the address under the same key that onCreateView reads, so a recreated dialog
        // gets it back from the saved bundle.
        outState.putSerializable(KEY_ADDRESS, address);
    }

    /**
     * Implemented by the host activity to learn which button was pressed; the dialog keeps no
     * reference to it and checks getActivity on each click.
     */
    public interface Listener {

        void onAddressClickModify();

        void onAddressClickSure();

    }

}
