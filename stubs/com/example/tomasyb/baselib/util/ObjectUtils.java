// Small stand-in for the baselib library (com.example.tomasyb.baselib) written for this project.
package com.example.tomasyb.baselib.util;

public class ObjectUtils {
    public static boolean isNotEmpty(Object obj) {
        return obj != null;
    }
}
