/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldero.main.ui.mine.presenter;

public class TelderoMinePresenter {
}
