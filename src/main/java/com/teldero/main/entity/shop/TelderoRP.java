/*
 * The nested Info holds two private strings, with no accessors declared in this class.
 */
package com.teldero.main.entity.shop;

import com.teldero.main.entity.base.TelderoBaseInfo;

public class TelderoRP {
	public static class Info extends TelderoBaseInfo<TelderoRP> {
		private String entityAuthStatusCode;
		private String auditConclusions;
	}
}
