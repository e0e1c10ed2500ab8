/*
 * Declares a class that implements the empty view interface and adds no members.
 */
package com.teldero.main.ui.mine.presenter.view.impl;

import com.teldero.main.ui.mine.presenter.view.TelderoIMineView;

public class TelderoMineViewImpl implements TelderoIMineView {
}
