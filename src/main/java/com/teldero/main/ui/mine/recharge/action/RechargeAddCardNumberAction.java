package com.teldero.main.ui.mine.recharge.action;

/**
 * Empty marker sent through TelderoActionManager after a card is added or edited.
 */
public class RechargeAddCardNumberAction {
}
