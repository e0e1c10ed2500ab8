/*
 * Renders a grid of EaseEmojicon items. It picks a big or a normal expression layout from the type
 * given at construction, then shows each item's name and image.
 */
package com.miratix.bsui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.glide.engine.ImageEngine;
import com.miratix.bsui.domain.EaseEmojicon;

import java.util.List;

public class EmojiconGridAdapter extends ArrayAdapter<EaseEmojicon> {
	private EaseEmojicon.Type emojiconType;

	public EmojiconGridAdapter(Context context, int textViewResourceId, List<EaseEmojicon> objects,
			EaseEmojicon.Type emojiconType) {
		super(context, textViewResourceId, objects);
		this.emojiconType = emojiconType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout is chosen only when no view is being reused; one adapter holds a single type,
		// so recycled views always match.
		if (convertView == null) {
		    if(emojiconType == EaseEmojicon.Type.BIG_EXPRESSION){
                convertView = View.inflate(getContext(), R.layout.teldero_bschat_row_big_expression, null);
		    }else{
		        convertView = View.inflate(getContext(), R.layout.teldero_bschat_row_expression, null);
		    }
			
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
		
		EaseEmojicon emojicon = getItem(position);
		// Sets the name only when the layout has a tv_name view and the item has a name.
		if(textView != null && emojicon.getName() != null){
			textView.setText(emojicon.getName());
		}
		
		// An item with this emoji text shows the delete icon. Otherwise a drawable resource id
		// takes priority over an icon path, and an item with neither leaves the image view
		// unchanged.
		if ("em_delete_delete_expression".equals(emojicon.getEmojiText())) {
			imageView.setImageResource(R.drawable.teldero_ease_delete_expression);
		} else {
			if (emojicon.getIcon() != 0) {
				imageView.setImageResource(emojicon.getIcon());
			} else if (emojicon.getIconPath() != null) {
				ImageEngine.display(getContext(), imageView,emojicon.getIconPath(),R.drawable.teldero_ease_default_expression);
			}
		}

		return convertView;
	}
}
