/*
 * Validates phone numbers; matches tests the whole string, so spaces or a country prefix fail.
 */
package com.example.link.yuejiajia.e;

public class PhoneUtils {

    /**
     * An 11-digit mainland mobile number starting with 13..19.
     */
    public static boolean isPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
