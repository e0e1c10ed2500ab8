package com.teldero.main.ui.mine.adapter;

/**
 * View type ids for TelderoMineAdapter. They must stay distinct, because the adapter and the item
 * decoration compare against them.
 */
public class TelderoMineViewType {
	public final static int VT_LOAD = 1;
	public final static int VT_EMPTY = 2;
	public final static int VT_JINTIE = 3;
}
