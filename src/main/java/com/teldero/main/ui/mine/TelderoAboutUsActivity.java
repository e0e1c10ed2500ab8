/*
 * Shows the about screen. The company line is picked from the stored version state, and the
 * version label is read from the package manager. The do* handlers open the user's about URL, open
 * the report screen, clear the image cache on a worker thread, or ask the server for an agreement
 * page by type ("5" or "6"). GetUserAgreementCallBack opens the returned URL in the web activity,
 * or shows the server's message.
 */
package com.teldero.main.ui.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserAgreementBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoAboutUsActivity extends TelderoBaseActivity {

	private TextView textviewCompanyName;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teldero_about_us_activity);

	}

	@Override
	public void initView() {
		setCommonTitle(getString(R.string.string_mine_about));
		// initData writes to textviewCompanyName, so this lookup must run before it.
		textviewCompanyName  = (TextView)findViewById(R.id.textviewCompanyName);
	}

	@Override
	public void initData() {
		// A version state of "1" selects one company string. Any other value, including null
		// (since "1".equals(null) is false), selects the other.
		if ("1".equals( TelderoShareData.getVersionState())){
			textviewCompanyName.setText(getResources().getString(R.string.string_abouts_ytlname));

		}else {
			textviewCompanyName.setText(getResources().getString(R.string.string_abouts_bottom));

		}


		// Reads the app's own versionName and prefixes "V"; for example "2.3" becomes "V2.3". If
		// the lookup throws, the label keeps its layout text.
		try {
			String pkName = this.getPackageName();
			String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
			TextView version = (TextView)findViewById(R.id.versionCode);
			version.setText("V"+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initRequest() {

	}
	/**
	 * The progress dialog shown here is closed by the callback on both success and failure.
	 */
	private void GetUserAgreementData(String e) {
		showProgressDialog("");
		postRequest(TelderoParams.getHomeGetUserAgreementData(e), TelderoUserAgreementBean.class,
				new GetUserAgreementCallBack());
	}
	public void doAbout(View v) {
		// Opens the page only when both the user info and its about URL are present; otherwise the
		// tap does nothing.
		if (getUserInfo() != null && getUserInfo().getAbouturl() != null){
			TelderoWebActivity.startWebActivity(mContext, getUserInfo().getAbouturl());
		}
	}

	public void doReport(View v) {
		Intent in = new Intent(TelderoAboutUsActivity.this, TelderoReportActivity.class);
		startActivity(in);
	}

	public void doClearCache(View v) {
		showProgressDialog(null);
		// The cache is cleared off the UI thread. Closing the dialog and showing the toast are
		// posted back with runOnUiThread, because views may only be touched on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				ImageEngine.clearCache(TelderoAboutUsActivity.this);
				runOnUiThread(new Runnable() {
					public void run() {
						closeProgressDialog();
						showToast("清理完成");
					}
				});
			}
		}).start();
	}
	public void dosConvention(View v) {
		// Agreement type "5"; doManagementSpecification uses "6" through the same request and
		// callback.
		GetUserAgreementData("5");
	}


	public void doManagementSpecification(View v) {
		GetUserAgreementData("6");
	}




	private class GetUserAgreementCallBack implements RequestCallback {

		@Override
		public void onRequestSuccess(BaseEntity entity, String content) {
			closeProgressDialog();
			// Three outcomes. A successful reply with code 0 and a non-empty URL opens that URL. A
			// successful reply with a non-zero code shows msgX if present. An unsuccessful reply
			// shows getMsg if present. A reply with code 0 but an empty URL does nothing beyond
			// closing the dialog.
			if (entity.isSuccesses()) {
				if (entity instanceof TelderoUserAgreementBean) {
					TelderoUserAgreementBean mBeansInfo = (TelderoUserAgreementBean) entity;
					if (mBeansInfo != null && mBeansInfo.getData() != null && 0 == mBeansInfo.getData().getCode()) {
						if (mBeansInfo.getData().getInfo() != null) {
							if (!TelderoTools.isEmpty(mBeansInfo.getData().getInfo().getUrl())){
								TelderoWebActivity.startWebActivity(mContext, mBeansInfo.getData().getInfo().getUrl());
							}
						}
					} else {
						if (mBeansInfo != null && mBeansInfo.getData() != null && mBeansInfo.getData().getMsgX() != null) {
							TelderoTools.showToast(mContext, mBeansInfo.getData().getMsgX());
						}
					}
				}
			} else {
				if (entity.getMsg() != null) {
					TelderoTools.showToast(mContext, entity.getMsg());
				}
			}
		}

		@Override
		public void onRequestFailed(String error) {
			closeProgressDialog();
			TelderoTools.showToast(mContext, error);
		}
	}


}
