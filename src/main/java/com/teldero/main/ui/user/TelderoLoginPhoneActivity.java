/*
 * Phone-number and password login screen, with a second login path through a WeChat authorization.
 * initView binds the fields; initData needs them, since it registers a local broadcast receiver
 * and pre-fills the last saved mobile. initListener adds watchers that enable the login button
 * only when both inputs pass their length checks. doLogin and dealWChatLogin both post a login
 * request whose response goes through loginSuccesses and doLoginSuccesses. Those store the account
 * and token, open the main screen and broadcast a close action. This screen's own receiver also
 * hears that action, so it finishes too; onDestroy unregisters the receiver.
 */
package com.teldero.main.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserAccount;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.user.TelderoWChatDataEntity;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.util.TelderoCollectionUtil;
import com.teldero.main.util.TelderoMaxLengthWatcher;
import com.teldero.main.util.TelderoSimpleCrypto;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class TelderoLoginPhoneActivity extends TelderoBaseActivity {
	private LocalBroadcastManager loginLocalBroadcastManager;
	private IntentFilter intentFilter;
	private LocalReceiver localReceiver;
	private EditText login_pwd;
	private EditText login_mobile;
	private Button bt_login_phone;
	/**
	 * Built by dealWChatLogin before its request is sent, and saved by loginSuccesses on any
	 * successful login while it is non-null, including a phone login made after an earlier WeChat
	 * attempt in this screen.
	 */
	private TelderoWChatDataEntity wchatData;

	/**
	 * Starts the screen with no extras; nothing here reads values from the launching intent.
	 */
	public static void startTelderoLoginPhoneActivity(Context context) {
		Intent intent = new Intent(context, TelderoLoginPhoneActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teldero_activity_login_phone);
	}

	@Override
	public void initRequest() {

	}

	@Override
	public void initView() {
		login_pwd = (EditText) findViewById(R.id.login_pwd);
		login_mobile = (EditText) findViewById(R.id.login_mobile);
		bt_login_phone = (Button) findViewById(R.id.bt_login_phone);
	}

	@Override
	public void initData() {
		initLocalBroadcastManager();
		// A saved account fills the mobile field and marks it valid directly, so the user only has
		// to type a password to enable the button.
		TelderoUserAccount lastLoginAccount = TelderoShareData.getLastLoginAccount(this);
		if (lastLoginAccount != null) {
			login_mobile.setText(lastLoginAccount.getMobile());
			mobileRight = true;
		}
	}

	@Override
	public void initListener() {
		// Two watchers on one field: the length watcher caps input at 11 characters, and
		// MobileEditChangedListener then treats only exactly 11 as valid.
		login_mobile.addTextChangedListener(new TelderoMaxLengthWatcher(11, login_mobile));
		login_mobile.addTextChangedListener(new MobileEditChangedListener());

		login_pwd.addTextChangedListener(new PswEditChangedListener());
		findViewById(R.id.iv_back_to_login).setOnClickListener(onClickListener);
		bt_login_phone.setOnClickListener(onClickListener);
	}

	/**
	 * Shared by the back icon and the login button, told apart by view id.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_back_to_login:
					//返回登录页面
					finish();
					break;
				case R.id.bt_login_phone:
					//立即登录
					doLogin();
					break;

			}
		}
	};

	/**
	 * Must run before sendCloseLoginBroadcast or onDestroy, because both use
	 * loginLocalBroadcastManager, which is only assigned here.
	 */
	private void initLocalBroadcastManager() {
		//获取本地广播管理者的对象
		loginLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		//创建意图过滤器
		intentFilter = new IntentFilter();
		//指定广播接受者接收的广播类型
		intentFilter.addAction(TelderoLoginActivity.LOGIN_LOCALBROADCAST_ACTION);
		//创建广播接受者实例
		localReceiver = new LocalReceiver();
		//注册广播接受者和过滤器
		loginLocalBroadcastManager.registerReceiver(localReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration done in initLocalBroadcastManager.
		loginLocalBroadcastManager.unregisterReceiver(localReceiver);
	}

	/**
	 * Finishes this screen whenever the login-close action arrives, including the broadcast this
	 * screen sends itself after a successful login.
	 */
	private class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}

	/**
	 * Validity flags written by the two text watchers; changeLoginStatus enables the button only
	 * when both are true.
	 */
	private boolean mobileRight = false;
	private boolean pswRight = false;

	class MobileEditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Checks the length only: ten characters gives false and eleven gives true, whatever
			// the characters are.
			if (editable.length() == 11) {
				mobileRight = true;
			} else {
				mobileRight = false;
			}
			changeLoginStatus();
		}
	}

	/**
	 * The password counts as valid at 6 or more characters. doLogin also runs
	 * TelderoTools.checkPassword before sending.
	 */
	class PswEditChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (editable.length() >= 6) {
				pswRight = true;
			} else {
				pswRight = false;
			}
			changeLoginStatus();
		}
	}

	/**
	 * Swaps the button background along with its enabled state, so a disabled button also looks
	 * inactive.
	 */
	private void changeLoginStatus() {
		if (mobileRight && pswRight) {
			bt_login_phone.setBackgroundResource(R.drawable.teldero_shape_solid_ffc000_radius_180);
			bt_login_phone.setEnabled(true);
		} else {
			bt_login_phone.setBackgroundResource(R.drawable.teldero_shape_solid_ddd_radius_180);
			bt_login_phone.setEnabled(false);
		}
	}

	/**
	 * Checks run in order and each failure shows its own toast and stops: empty mobile, empty
	 * password, then TelderoTools.checkPassword.
	 */
	public void doLogin() {
		final String mobile = login_mobile.getText().toString();
		final String pwd = login_pwd.getText().toString();
		if (TelderoTools.isEmpty(mobile)) {
			showToast(R.string.input_teldero_mobile);
			return;
		}

		if (TelderoTools.isEmpty(pwd)) {
			showToast(R.string.please_input_password);
			return;
		}

		if (!TelderoTools.checkPassword(pwd)) {
			showToast(R.string.string_login_pwd_length_error);
			return;
		}

		showProgressDialog(getString(R.string.string_login_ing));
		String s;
		try {
			// The encrypted form is both what the server receives and what loginSuccesses stores
			// as the saved account password.
			s = TelderoSimpleCrypto.Encrypt(pwd, TelderoSimpleCrypto.masterPassword);
			final String encryptingPwd = s;
			postRequest(TelderoParams.getUserLoginParams(mobile, encryptingPwd, "1"), TelderoUserLoginEntity.DataBean.UserLogin.Response.class, new RequestCallback() {
				@Override
				public void onRequestSuccess(BaseEntity response, String logid) {
					TelderoLogger.log(TAG, logid);
					closeProgressDialog();
					TelderoUserLoginEntity.DataBean.UserLogin.Response resp = (TelderoUserLoginEntity.DataBean.UserLogin.Response) response;
					loginSuccesses(resp, mobile, encryptingPwd, false);
				}

				@Override
				public void onRequestFailed(String msg) {
					closeProgressDialog();
					showToast(msg);
				}
			});
		} catch (Exception e) {
			// If encryption throws, the progress dialog is closed but no toast is shown, so the
			// screen simply stays as it was.
			e.printStackTrace();
			closeProgressDialog();
		}
	}

	/**
	 * Three outcomes. A failed envelope toasts its message. A nonzero data code toasts the data
	 * message, or the envelope message when data is null. Code 0 saves state and continues. The
	 * WeChat path passes null mobile and password, and isWChatLogin skips the account save.
	 */
	private void loginSuccesses(final TelderoUserLoginEntity.DataBean.UserLogin.Response response, final String mobile, final String pwd, boolean isWChatLogin) {
		if (response.isSuccesses()) {
			if (response.getData() != null && response.getData().getCode() == 0) {
				if (!isWChatLogin) {
					TelderoUserAccount account = new TelderoUserAccount();
					account.setMobile(mobile);
					account.setPassword(pwd);
					TelderoShareData.saveLastLoginAccount(this, account);
				}

				if (wchatData != null)
					TelderoShareData.saveWChatLoginMsg(this, wchatData);
				doLoginSuccesses(response.getData().getInfo(), isWChatLogin);
			} else {
				showToast(response.getData() != null ? response.getData().getMsg() : response.getMsg());
			}
		} else {
			showToast(response.getMsg());
		}
	}

	/**
	 * The login type is recorded as 0 for WeChat and 1 for phone, and the token is set before the
	 * main screen starts. finish runs even when info is null, which closes the screen without a
	 * token or navigation.
	 */
	private void doLoginSuccesses(TelderoUserLoginEntity.DataBean.UserLogin info, boolean isWChat) {
		if (info != null) {
			if (isWChat) {
				TelderoUserManager.getInstance().setIsMobileLogin(0);
			} else {
				TelderoUserManager.getInstance().setIsMobileLogin(1);
			}
			TelderoUserManager.getInstance().setToken(info.getToken());
			Intent intent = new Intent(TelderoLoginPhoneActivity.this, TelderoMainActivity.class);
			intent.putExtra("isFromLogin", true);
			TelderoLoginPhoneActivity.this.startActivity(intent);
			// Closes the login screen that listens for this action; this screen also receives it.
			sendCloseLoginBroadcast();
		}
		finish();
	}

	/**
	 * Asks the Umeng share SDK for the WEIXIN profile and passes the returned map to
	 * dealWChatLogin; a cancel does nothing.
	 */
	public void doLoginWithWChat(View v) {
		UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
				dealWChatLogin(map);
			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				showToast(getString(R.string.string_wchat_login_failed));
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {

			}
		});
	}

	/**
	 * Gender is remapped before sending: "1" stays "1", "2" becomes "0", and anything else becomes
	 * "-1". For example, an empty value gives "-1". openid and unionid are read straight from the
	 * map and may be null.
	 */
	private void dealWChatLogin(Map<String, String> map) {
		String screenName = TelderoCollectionUtil.getMapStringValueOrDefault(map, "screen_name");
		String iconUrl = TelderoCollectionUtil.getMapStringValueOrDefault(map, "profile_image_url");
		String gender = TelderoCollectionUtil.getMapStringValueOrDefault(map, "gender");
		switch (gender) {
			case "1":
				gender = "1";
				break;
			case "2":
				gender = "0";
				break;
			default:
				gender = "-1";
		}
		final String openid = map.get("openid");
		final String unionid = map.get("unionid");

		showProgressDialog(getString(R.string.string_login_ing_wechat));
		// Built before the request so that loginSuccesses can save the same profile once the
		// server accepts it.
		wchatData = new TelderoWChatDataEntity();
		wchatData.setGender(gender);
		wchatData.setIconurl(iconUrl);
		wchatData.setName(screenName);
		wchatData.setOpenid(openid);
		wchatData.setUnionid(unionid);

		postRequest(TelderoParams.getWChatLoginParams(openid, unionid, screenName, iconUrl, gender, "1"), TelderoUserLoginEntity.DataBean.UserLogin.Response.class, new RequestCallback() {

			@Override
			public void onRequestSuccess(BaseEntity response, String logid) {
				TelderoLogger.log(TAG, logid);
				closeProgressDialog();
				TelderoUserLoginEntity.DataBean.UserLogin.Response resp = (TelderoUserLoginEntity.DataBean.UserLogin.Response) response;
				// The null mobile and password together with true tell loginSuccesses to skip
				// saving a phone account.
				loginSuccesses(resp, null, null, true);
			}

			@Override
			public void onRequestFailed(String msg) {
				closeProgressDialog();
				showToast(msg);
			}
		});
	}

	/**
	 * Opens the mobile verification screen used to recover a password.
	 */
	public void toFindPwd(View v) {
		TelderoVerificationMobileActivity.startTelderoVerificationMobileActivity(this.mContext);
	}

	/**
	 * Reuses loginLocalBroadcastManager, so this depends on initLocalBroadcastManager having run.
	 */
	private void sendCloseLoginBroadcast() {
		Intent closeIntent = new Intent(TelderoLoginActivity.LOGIN_LOCALBROADCAST_ACTION);
		loginLocalBroadcastManager.sendBroadcast(closeIntent);
	}
}
