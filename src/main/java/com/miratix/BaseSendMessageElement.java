/*
 * Empty Serializable base type with no fields or behaviour of its own.
 */
package com.miratix;

import java.io.Serializable;

public class BaseSendMessageElement  implements Serializable {
}
