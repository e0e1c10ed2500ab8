package com.miratix.bsui.widget.chatrow;

/**
 * Reports how many extra row types custom chat rows add.
 */
public interface EaseCustomChatRowProvider {

	/**
	 * get total custom chatrow types count
	 */
	public int getCustomChatRowTypeCount();
	
}
