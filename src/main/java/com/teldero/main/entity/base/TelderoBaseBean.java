/*
 * Minimal bean on BaseEntity whose Response nests it inside the base info and data wrappers.
 */
package com.teldero.main.entity.base;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoBaseBean extends BaseEntity implements Serializable {
    public static class Response extends TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo<TelderoBaseBean>>>{}
}
