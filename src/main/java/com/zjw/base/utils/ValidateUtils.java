package com.zjw.base.utils;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

public class ValidateUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Not null; a String not empty, a Collection or Map not empty. */
    public static boolean isValidate(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() > 0;
        }
        if (o instanceof Collection) {
            return !((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return !((Map<?, ?>) o).isEmpty();
        }
        return true;
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
