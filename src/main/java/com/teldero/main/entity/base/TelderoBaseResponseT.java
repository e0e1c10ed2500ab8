/*
 * Generic envelope: D is the type the data member is read as, for example TelderoBaseData of some
 * Info.
 */
package com.teldero.main.entity.base;

import com.http.engine.BaseEntity;

/**
 * The server envelope {"ret":..,"msg":..,"data":D}.
 */
public class TelderoBaseResponseT<D> extends BaseEntity {
    private D data;

    public D getData() {
        return data;
    }
}
