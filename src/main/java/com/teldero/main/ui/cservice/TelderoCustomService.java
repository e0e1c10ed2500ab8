/*
 * Shows a bottom-anchored list of customer-service contacts and lets the user phone one.
 * showDialog stores the info bean in a field that both the list adapter and the item-click
 * listener read, then sets the content view, binds the adapter and title text, and shows the
 * dialog. onCreate runs on that first show and makes the window transparent, full width and pinned
 * to the bottom. Tapping a row dismisses this dialog and opens a confirmation with that row's
 * mobile number. Confirming leads to doCall, which starts a direct call intent only once
 * CALL_PHONE is granted.
 */
package com.teldero.main.ui.cservice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoCustomServiceTel;
import com.teldero.main.util.TelderoConfirmDialog;

public class TelderoCustomService extends Dialog {

    /**
     * Kept as an Activity because it is used to start the call intent and for the permission
     * checks.
     */
    private Activity mContext;
    private ListView listView;
    private TextView bottomDes;
    /**
     * Set by showDialog; when it is null the list shows zero rows and no title text.
     */
    private TelderoCustomServiceTel.DataBean.InfoBean data;

    public TelderoCustomService(Activity context) {
        super(context);
        this.mContext = context;
    }

    public void showDialog(TelderoCustomServiceTel.DataBean.InfoBean data) {
        this.data = data;

        setContentView(R.layout.teldero_custom_service);

        listView = findViewById(R.id.custom_list);
        bottomDes = findViewById(R.id.custom_bottom_des);

        CustomAdapter adapter = new CustomAdapter();
        listView.setAdapter(adapter);

        // With null data the adapter already reports zero rows, so only the title needs skipping
        // here.
        if (data != null) {
            bottomDes.setText(data.getTitle());
        }

        show();

        // The position indexes data.getList() the same way the adapter does, so tapping row 2
        // dials the mobile of the third entry.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();

                showConfirmDialog(TelderoCustomService.this.data.getList().get(position).getMobile());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * The positive button dials the number; the negative listener is empty, so cancelling only
     * closes the confirmation.
     */
    private void showConfirmDialog(final String mobile) {
        new TelderoConfirmDialog(mContext).showConfirmDialog(
                mContext,
                null,
                mobile,
                "呼叫",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCall(mobile);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    private void doCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // The helper is given request code 100, and then the grant is read directly; if CALL_PHONE
        // is still not granted, the method returns without dialing.
        TelderoTools.checkPermissionAbove23(mContext, Manifest.permission.CALL_PHONE, 100);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mContext.startActivity(intent);
    }


    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null bean or a null list both give 0 rows instead of throwing.
            return data != null && data.getList() != null ? data.getList().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated for every position; convertView is not reused.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.teldero_custom_service_item_layout, parent, false);
            TextView title = childView.findViewById(R.id.custom_title);
            title.setText(data.getList().get(position).getName());

            return childView;
        }
    }

}
