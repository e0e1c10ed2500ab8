/*
 * Opens a screen showing the receipt QR code layout with a titled, coloured header and the status
 * bar hidden. It then posts a request for the receipt QR code entity. The callback shows a toast
 * with the server's message when the reply is not successful and the message is non-null. It shows
 * the error string when the request itself fails.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoShopReceiptsQRcodeActivity extends TelderoBaseActivity {

  /**
   * Starts with a plain intent that carries no extras, so the screen needs no input from the
   * caller.
   */
  public static void startShopReceiptsQRcodeActivity(Context context){
    context.startActivity(new Intent(context, TelderoShopReceiptsQRcodeActivity.class));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHideStatusBar();
    setContentView(R.layout.teldero_layout_shop_receipts_qr);
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    setCommonTitle(getString(R.string.string_shop_receipts_qr));
    // A colour resource id is passed here, not a resolved colour value.
    setCommonTitleViewBackgroundColor(R.color.color_ffc000);
  }

  @Override
  public void initListener() {
  }

  @Override
  public void initRequest() {
    // The response is parsed only as TelderoBaseBean, and nothing from a successful reply is shown
    // here. Only failures reach the user.
    postRequest(TelderoParams.getEntityGetEntityQrcodeReceiptParams(), TelderoBaseBean.class, new GetEntityQrcodeCallback());
  }

  private class GetEntityQrcodeCallback implements RequestCallback{
    @Override
    public void onRequestSuccess(BaseEntity baseEntity, String s) {
      // A successful reply produces no toast; a non-success reply with a null message is silently
      // ignored.
      if(!baseEntity.isSuccesses()){
        if(baseEntity.getMsg() != null){
          TelderoTools.showToast(mContext, baseEntity.getMsg());
        }
      }
    }

    @Override
    public void onRequestFailed(String s) {
      TelderoTools.showToast(mContext, s);
    }
  }

}
