/*
 * Response envelope whose data payload is typed only as Object.
 */
package com.teldero.main.entity;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

public class SimpleResponse extends TelderoBaseResponseT<TelderoBaseData<Object>> {
}
