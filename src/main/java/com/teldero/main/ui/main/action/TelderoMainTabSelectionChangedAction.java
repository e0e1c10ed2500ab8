/*
 * Carries, as its String payload, the name of the main tab that was just selected.
 */
package com.teldero.main.ui.main.action;

import com.teldero.main.ui.common.action.TelderoActionT;

public class TelderoMainTabSelectionChangedAction extends TelderoActionT<String> {
}
