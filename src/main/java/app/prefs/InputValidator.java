/*
 * Static checks the form screens run on input before sending it. On null each check returns false,
 * or true for the blank checks, instead of throwing.
 */
package app.prefs;

import java.util.regex.Pattern;

/**
 * The form rules shared by the login, register, profile, contact and password screens.
 */
public final class InputValidator {

    private static final Pattern EMAIL = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    /** A mobile number without its dial code: digits only. */
    private static final Pattern MOBILE = Pattern.compile("[0-9]{7,12}");

    public static final int MIN_PASSWORD_LENGTH = 6;

    private InputValidator() {
    }

    /** True when null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when null or empty once trimmed. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** At least MIN_PASSWORD_LENGTH characters and no whitespace. */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            return false;
        }
        // Any whitespace character rejects the password, not just a space: "abc def1" fails even
        // though it is 8 characters long.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isWhitespace(password.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** 7 to 12 digits. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
