/*
 * Declares an empty public interface that requires no methods.
 */
package com.teldero.main.ui.mine.presenter.view;

public interface TelderoIMineView {
}
