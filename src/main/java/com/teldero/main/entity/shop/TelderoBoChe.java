/*
 * Only the nested Info holds data, four private strings of which contract_url and title are
 * readable through getters here.
 */
package com.teldero.main.entity.shop;

import com.teldero.main.entity.base.TelderoBaseInfo;

public class TelderoBoChe {
	public static class Info extends TelderoBaseInfo<TelderoBoChe> {
		private String agreement_type;
		private String contract_url;
		private String id;
		private String title;
		public String getContract_url() {
			return contract_url;
		}
		public String getTitle() {
			return title;
		}
	}
}
