/*
 * Fills a dialog list with goods rows that show a 1-based rank, the title, the market price and a
 * thumbnail. The presale label and selling marker are set from goodtype and presellstatus. Views
 * are recycled through convertView, with a ViewHolder stored in each view's tag.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoRoomGoods;

import java.util.List;

/**
 * Goods rows for the dialog. getItem, getInflater and loadImage come from TelderoBaseAdapter.
 */
public class TelderoGoodsDialogAdapter extends TelderoBaseAdapter<TelderoRoomGoods.DataBean.InfoBean.ListBean> {

	
	public TelderoGoodsDialogAdapter(Context context,
			List<TelderoRoomGoods.DataBean.InfoBean.ListBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated with no parent; the holder is created once per new view and read back from
			// the tag on reuse.
			convertView = getInflater().inflate(R.layout.teldero_item_dialog_goods, null);	
			holder = new ViewHolder();
			holder.tv_postion = (TextView) convertView.findViewById(R.id.tv_postion);
			holder.textViewPresale = (TextView)convertView.findViewById(R.id.textViewPresale);
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
			holder.imageViewSelling = (ImageView)convertView.findViewById(R.id.imageViewSelling);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TelderoRoomGoods.DataBean.InfoBean.ListBean item = getItem(position);
		
		// Presale visibility changes only for credit2 goods whose presellstatus is "0", "1" or
		// "2". For other goods or values, the presale label and selling marker stay hidden.
		holder.textViewPresale.setVisibility(View.GONE);
		holder.imageViewSelling.setVisibility(View.GONE);
		// Calling equals on the literal means a null goodtype just fails the test. presellstatus
		// is checked for null first, because a switch on a null String throws
		// NullPointerException.
		if("credit2".equals(item.getGoodtype()) && null != item.getPresellstatus()){
			switch(item.getPresellstatus()){
			case "0":
				holder.textViewPresale.setVisibility(View.GONE);
				holder.imageViewSelling.setVisibility(View.GONE);
				break;
			// Status "1" shows only the presale label.
			case "1":
				holder.textViewPresale.setVisibility(View.VISIBLE);
				holder.imageViewSelling.setVisibility(View.GONE);
				break;
			// Status "2" shows both the presale label and the selling marker.
			case "2":
				holder.textViewPresale.setVisibility(View.VISIBLE);
				holder.imageViewSelling.setVisibility(View.VISIBLE);
				break;
			}
		}
		// 预售文本使用缩进
		if(holder.textViewPresale.getVisibility() == View.VISIBLE){
			TelderoTools.indentTextViewContent(40.0F, 18.0F, holder.tv_goods_name, item.getTitle());
		}else{
			holder.tv_goods_name.setText(item.getTitle());
		}
		
		
		// Ranks are 1-based: position 0 displays "1".
		holder.tv_postion.setText((position + 1)+"");
		loadImage(holder.iv_goods, item.getThumb());
		// Concatenating with "" turns the value into text; if getMarketprice returns a null
		// object, the row shows the word "null".
		holder.tv_price.setText(item.getMarketprice()+"");
		
		return convertView;
	}
	
	
	
	/**
	 * Stored in each row view's tag so that a recycled convertView skips the findViewById lookups.
	 */
	public final class ViewHolder{
		/** 商品排名*/
		public TextView tv_postion;
		/** 商品名称 */
		public TextView tv_goods_name;
		/** 价格*/
		public TextView tv_price;
		/** 图片*/
		public ImageView iv_goods;
		
		public ImageView imageViewSelling;
		private TextView textViewPresale;
	}


}
