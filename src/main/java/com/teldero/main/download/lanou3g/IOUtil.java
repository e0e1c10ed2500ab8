/*
 * Closes any number of closeables and skips nulls; an IOException from one is printed and the rest
 * are still closed. A null array does nothing.
 */
package com.teldero.main.download.lanou3g;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
public class IOUtil {
    public static void closeAll(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
