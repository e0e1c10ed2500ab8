/*
 * Shows an order's delivery details in one of two modes. initParam with an Address fills the
 * recipient name, phone and full address and hides the carrier block. initParam with a Carrier
 * does the opposite, showing the pickup area and site with a navigation link. Each constructor
 * inflates the same layout into this view and caches its child views in initView, so either
 * initParam can be called right after construction. Tapping navigation opens a map-choice dialog
 * with the carrier's coordinates.
 */
package com.teldero.main.view.samecity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.samecity.TelderoSameCityOrderDetailBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoMapChooseDialogFragment;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoSameCityDispatchTypeView extends LinearLayout
{
    public static final int DISPATCH_TYPE_ADDRESS = 0;
    public static final int DISPATCH_TYPE_CARRIER = 1;

    private Context context;

    private TextView textViewSameCityName, textViewSameCityPhone, textViewSameCityLocation, textViewSameCityArea, textViewSameCitySite, textViewSameCityNavigation;
    private LinearLayout linearLayoutSameCityAddress, linearLayoutSameCityCarrier;

    public TelderoSameCityDispatchTypeView(Context context)
    {
        super(context);

        this.context = context;

        // Passing this as the root attaches the inflated children directly to this LinearLayout;
        // initView must follow before any initParam, which dereferences the cached fields.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_same_city_dispatch_type, this);
        initView(view);
    }

    public TelderoSameCityDispatchTypeView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_same_city_dispatch_type, this);
        initView(view);
    }

    public TelderoSameCityDispatchTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_same_city_dispatch_type, this);
        initView(view);
    }

    public void initParam(TelderoSameCityOrderDetailBean.Address address)
    {
        // Toggling both containers keeps only one mode visible, even if the view is reused after a
        // Carrier was shown.
        linearLayoutSameCityAddress.setVisibility(View.VISIBLE);
        linearLayoutSameCityCarrier.setVisibility(View.GONE);

        textViewSameCityName.setText(address.getRealname());
        textViewSameCityPhone.setText(address.getMobile());
        // The parts are joined with no separator, so province "P", city "C", area "A" and address
        // "X" show as "PCAX".
        textViewSameCityLocation.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
    }

    public void initParam(TelderoSameCityOrderDetailBean.Carrier carrier)
    {
        linearLayoutSameCityAddress.setVisibility(View.GONE);
        linearLayoutSameCityCarrier.setVisibility(View.VISIBLE);

        // Unlike the address mode, the area parts are joined with single spaces, e.g. "P C A"; the
        // street address goes to its own text view.
        textViewSameCityArea.setText(carrier.getProvince() + " " + carrier.getCity() + " " + carrier.getArea());
        textViewSameCitySite.setText(carrier.getAddress());

        // A fresh listener replaces any earlier one, so the coordinates of the most recently bound
        // carrier are the ones used.
        textViewSameCityNavigation.setOnClickListener(new ClickListener(carrier.getLng(), carrier.getLat()));
    }

    private void initView(View view)
    {
        textViewSameCityName = (TextView) view.findViewById(R.id.tv_same_city_name);
        textViewSameCityPhone = (TextView) view.findViewById(R.id.tv_same_city_phone);
        textViewSameCityLocation = (TextView) view.findViewById(R.id.tv_same_city_location);
        textViewSameCityArea = (TextView) view.findViewById(R.id.tv_same_city_area);
        textViewSameCitySite = (TextView) view.findViewById(R.id.tv_same_city_site);
        textViewSameCityNavigation = (TextView) view.findViewById(R.id.tv_same_city_navigation);

        linearLayoutSameCityAddress = (LinearLayout) view.findViewById(R.id.ll_same_city_address);
        linearLayoutSameCityCarrier = (LinearLayout) view.findViewById(R.id.ll_same_city_carrier);
    }

    /**
     * Captures the coordinates as strings at bind time; they are converted to doubles only when
     * the click happens.
     */
    private class ClickListener implements View.OnClickListener {
        private String lng;
        private String lat;

        public ClickListener(String lng, String lat) {
            this.lng = lng;
            this.lat = lat;
        }

        @Override
        public void onClick(View v) {
            // The id check means only the navigation view opens the dialog, even if this listener
            // were attached elsewhere.
            switch (v.getId()) {
                case R.id.tv_same_city_navigation:
                    // setArgs takes latitude first and longitude second. The context must be a
                    // TelderoBaseActivity, or the cast fails at click time.
                    new TelderoMapChooseDialogFragment()
                            .setArgs(TelderoStringUtil.doubleValue(lat),
                                    TelderoStringUtil.doubleValue(lng))
                            .show(((TelderoBaseActivity) context).getSupportFragmentManager(),
                                    "map_choose");
                    break;
            }
        }
    }
}
