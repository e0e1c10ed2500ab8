/*
 * Bottom dialog for choosing how to pay a QR-code receipt and submitting the payment. The
 * constructor picks the first red-list entry id. initView marks the first pay method as checked
 * and fills the list. Each adapter tap goes back through iconCheck to move the single selection
 * and update paytype. The confirm button calls SubmitReceipt, which disables itself and posts
 * either the receipt or the advance-receipt parameters. SubmitReceiptCallback then reports to the
 * caller's Handler.Callback, opens a payment web page or shows a toast, and re-enables the button.
 */
package com.teldero.main.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoQRPayMehodAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoOrderDone;
import com.teldero.main.entity.user.TelderoQRCodePayBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseBottomDialog;
import com.teldero.main.ui.mine.TelderoWithdrawTypeActivity;
import com.teldero.main.ui.samecity.activity.TelderoQRCodePayActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoNoScrollListview;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.Map;

public class TelderoQRCodePayTypeDialog extends TelderoBaseBottomDialog implements TelderoQRPayMehodAdapter.QRPayCliker {
	private String mcode;
	private String credit;
	private TelderoQRCodePayBean.InfoBean infoBean;
	/**
	 * Compared with TelderoQRCodePayActivity.QRCODE_PAY_TYPE to choose which parameter builder
	 * SubmitReceipt uses; only the receipt builder gets redid.
	 */
	private String isAdvance = "";
	@Deprecated
	public static final String PAY_TYPE_BOBI = "credit2";
	@Deprecated
	public static final String PAY_TYPE_JINBEI = "credit9";
	@Deprecated
	public static final String PAY_TYPE_ALIPAY = "alipay";
	@Deprecated
	public static final String PAY_TYPE_IPSPAY = "ipspay";
	private TextView tv_sure_pay;
	private Handler.Callback callback;
	private String redid = "";
	/**
	 * Initial value only; setIconCheckStatus(0) in initView replaces it with the first pay
	 * method's type.
	 */
	private String paytype = "credit2";
	private TelderoNoScrollListview noscroll_listview_pay;
	private TelderoQRPayMehodAdapter qrPayMehodAdapter;

	/**
	 * redid stays empty unless infoBean has a non-empty red list, in which case the first entry's
	 * id is used.
	 */
	public TelderoQRCodePayTypeDialog(Context context, String mcode, String credit, TelderoQRCodePayBean.InfoBean infoBean, String isAdvance, Handler.Callback callback) {
		super(context);
		this.mcode = mcode;
		this.credit = credit;
		this.infoBean = infoBean;
		this.callback = callback;
		this.isAdvance = isAdvance;
		if (infoBean != null && infoBean.getRedlist() != null && infoBean.getRedlist().size() > 0) {
			redid = infoBean.getRedlist().get(0).getId();
		}
	}

	@Override
	protected void onInit() {
		super.onInit();
		initView();
    }

    private void initView() {
		tv_sure_pay = findViewById(R.id.tv_sure_pay);
		findViewById(R.id.tv_sure_pay).setOnClickListener(onClickListener);
		noscroll_listview_pay = findViewById(R.id.noscroll_listview_pay);

		// Requires infoBean with at least one pay method, because index 0 is read to set paytype.
		setIconCheckStatus(0);
		qrPayMehodAdapter = new TelderoQRPayMehodAdapter(context, infoBean.getPaylist(), this);
		noscroll_listview_pay.setAdapter(qrPayMehodAdapter);
	}

	/**
	 * Keeps exactly one item checked. For position 2 of three items, items 0 and 1 get "0", item 2
	 * gets "1", and paytype becomes item 2's type.
	 */
	private void setIconCheckStatus(int position) {
		for (int i = 0; i < infoBean.getPaylist().size(); i++) {
			if (i == position) {
				infoBean.getPaylist().get(i).setIsCheck("1");
			} else {
				infoBean.getPaylist().get(i).setIsCheck("0");
			}
		}
		paytype = infoBean.getPaylist().get(position).getType();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_sure_pay:
					SubmitReceipt();
					break;
			}
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.teldero_dialog_qrcode_pay_type;
	}


	/**
	 * Called by the adapter when a method is tapped; notifyDataSetChanged redraws the new check
	 * marks.
	 */
	@Override
	public void iconCheck(int position) {
		setIconCheckStatus(position);
		qrPayMehodAdapter.notifyDataSetChanged();
	}

	/**
	 * Keeps the paytype that was current at submit time, so a later tap in the list cannot change
	 * how this response is handled.
	 */
	private class SubmitReceiptCallback implements RequestCallback {
		private Handler.Callback callback;
		private String paytype;
		private Activity activity;//这里统一换成activity的context

		public SubmitReceiptCallback(Handler.Callback callback, Activity context, String paytype) {
			this.callback = callback;
			this.paytype = paytype;
			activity = context;
		}

		@Override
		public void onRequestSuccess(BaseEntity response, String logid) {
			// Handled only when the envelope succeeds, the response is a TelderoOrderDone, the
			// data code is 0 and info is present. Other failures toast a message where one is
			// available.
			if (response.isSuccesses()) {
				if (response instanceof TelderoOrderDone) {
					TelderoOrderDone resp = (TelderoOrderDone) response;
					if (resp != null && resp.getData() != null && resp.getData().getCode() == 0 && resp.getData().getInfo() != null) {
						// Credit-type payments finish in place: a toast, dismissal, and a message
						// built from 0 and the order logid.
						if (paytype.equals(PAY_TYPE_BOBI) || paytype.equals(PAY_TYPE_JINBEI)) {
							TelderoTools.showToast(activity, "付款成功");
							dismiss();
							if (callback != null) {
								Message message = TelderoTools.getMessageData(0, resp.getData().getInfo().getLogid());
								callback.handleMessage(message);
							}
						} else if (paytype.equals(PAY_TYPE_IPSPAY)) {
							String file_url;
							if (resp.getData().getInfo() != null) {
								if (!TelderoTools.isEmpty(resp.getData().getInfo().getUrl())) {
									if (callback != null) {
										Message message = TelderoTools.getMessageData(1, resp.getData().getInfo().getLogid());
										callback.handleMessage(message);
									}
									file_url = resp.getData().getInfo().getUrl();
									TelderoWebActivity.startWebActivity(activity, file_url, 1);
									dismiss();
								}
							} else {
								TelderoTools.showToast(activity, resp.getData().getMsg());
							}
						} else {
							// Every other type reads its URL from info's payinfo. A present URL
							// sends a message built from 1 and the logid, then opens the web page
							// and dismisses.
							if (resp.getData().getInfo().getPayinfo() != null) {
								String file_url;
								if (!TelderoTools.isEmpty(resp.getData().getInfo().getPayinfo().getUrl())) {
									if (callback != null) {
										Message message = TelderoTools.getMessageData(1, resp.getData().getInfo().getLogid());
										callback.handleMessage(message);
									}
									file_url = resp.getData().getInfo().getPayinfo().getUrl();
									TelderoWebActivity.startWebActivity(activity, file_url, 1);
									dismiss();
								}
							} else {
								TelderoTools.showToast(activity, resp.getData().getMsg());
							}
						}
					} else {
						if (resp != null && resp.getData() != null)
							TelderoTools.showToast(activity, resp.getData().getMsg());
					}
				}
			} else {
				TelderoTools.showToast(activity, response.getMsg());
			}
			// Re-enabled on every success path, including after dismissal, so that a retry is
			// possible when no branch acted.
			tv_sure_pay.setEnabled(true);

		}

		@Override
		public void onRequestFailed(String msg) {
			tv_sure_pay.setEnabled(true);
			TelderoTools.showToast(activity, msg);

		}
	}

	private void SubmitReceipt() {
		// Disabled until either callback method runs, so repeated taps cannot post duplicate
		// submissions.
		tv_sure_pay.setEnabled(false);

		Map<String, String> map = TelderoQRCodePayActivity.QRCODE_PAY_TYPE.equals(isAdvance) ?
				TelderoParams.getEntitySubmitReceiptParams(mcode, credit, paytype, redid)
				: TelderoParams.getEntitySubmitADVReceiptParams(mcode, credit, paytype);
		HttpRequestEngine.getInstance().postRequest(context, map, TelderoOrderDone.class,
				new SubmitReceiptCallback(callback, (Activity) context, paytype));
	}

	/**
	 * Acts only when extra is a UserInfo. A bound flag of "1" opens the withdraw type screen with
	 * 1; otherwise a host implementing Listener is asked to show the bind tip.
	 */
	protected void onClickBobi() {
		dismiss();
		if (extra != null && (extra instanceof TelderoUserLoginEntity.DataBean.UserInfo)) {
			TelderoUserLoginEntity.DataBean.UserInfo info = (TelderoUserLoginEntity.DataBean.UserInfo) extra;
			if ("1".equals(info.getIsBindWChat())) {
				TelderoWithdrawTypeActivity.startActivity(context, info, 1);
			} else {
				if (context != null && (context instanceof Listener)) {
					((Listener) context).onShowWeChatBindTipDialog();
				}
			}
		}
	}

	/**
	 * Same flow as onClickBobi, opening the withdraw type screen with 1 or asking the host for the
	 * bind tip.
	 */
	protected void onClickWeChat() {
		dismiss();
		if (extra != null && (extra instanceof TelderoUserLoginEntity.DataBean.UserInfo)) {
			TelderoUserLoginEntity.DataBean.UserInfo info = (TelderoUserLoginEntity.DataBean.UserInfo) extra;
			if ("1".equals(info.getIsBindWChat())) {
				TelderoWithdrawTypeActivity.startActivity(context, info, 1);
			} else {
				if (context != null && (context instanceof Listener)) {
					((Listener) context).onShowWeChatBindTipDialog();
				}
			}
		}
	}

	/**
	 * Opens the withdraw type screen with 2 without checking the bind flag.
	 */
	protected void onClickAlipay() {
		dismiss();
		if (extra != null && (extra instanceof TelderoUserLoginEntity.DataBean.UserInfo)) {
			TelderoUserLoginEntity.DataBean.UserInfo info = (TelderoUserLoginEntity.DataBean.UserInfo) extra;
			TelderoWithdrawTypeActivity.startActivity(context, info, 2);
		}
	}

	/**
	 * Opens the user's IpsEbp URL in the web screen only when it is non-null.
	 */
	protected void onClickIpsEbp() {
		dismiss();
		if (extra != null && (extra instanceof TelderoUserLoginEntity.DataBean.UserInfo)) {
			TelderoUserLoginEntity.DataBean.UserInfo info = (TelderoUserLoginEntity.DataBean.UserInfo) extra;
			if (info.getIpsEbpurl() != null) {
				TelderoWebActivity.startWebActivity(context, info.getIpsEbpurl());
			}
		}
	}

	/**
	 * Implemented by the hosting context so the dialog can ask it to show the WeChat-binding tip.
	 */
	public interface Listener {
		void onShowWeChatBindTipDialog();
	}
}
