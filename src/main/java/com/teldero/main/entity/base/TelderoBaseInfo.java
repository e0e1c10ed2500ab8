package com.teldero.main.entity.base;

import java.io.Serializable;

/**
 * An info object that carries its record under "data".
 */
public class TelderoBaseInfo<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}
