/*
 * Creates an instance through a class's no-argument constructor and rethrows any failure as an
 * unchecked exception.
 */
package com.example.link.yuejiajia.base;

public class FragmentFactory {

    public static <T> T newClassInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
