/*
 * Read-only holder of four strings; no setter or constructor here assigns them, so the getters
 * return null unless the fields are filled reflectively.
 */
package com.teldero.main.entity.shop;

public class TelderoInfoAfterEditShoppingCartGoodNum {
	private String jian;
    private String man;
    private String sjprice;
    private String totalprice;
	public String getMan() {
		return man;
	}
	public String getJian() {
		return jian;
	}
	public String getTotalprice() {
		return totalprice;
	}
	public String getSjprice() {
		return sjprice;
	}
}
