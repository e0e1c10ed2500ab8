/*
 * Defines the action string that marks a change of the default address.
 */
package com.teldero.main.common;

/**
 * 全局Action定义
 */
public class TelderoCommonAction {

    public final static String ACTION_DEFAULT_ADDRESS_CHANGED = "ACTION_DEFAULT_ADDRESS_CHANGED";
}
