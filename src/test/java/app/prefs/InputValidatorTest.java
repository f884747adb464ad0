package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.config.ApiConfig;
import org.junit.Test;

/** The form rules and the one server setting. */
public class InputValidatorTest {

    @Test
    public void passwordNeedsSixCharactersWithoutSpaces() {
        assertTrue(InputValidator.isValidPassword("abc123"));
        assertFalse(InputValidator.isValidPassword("abc12"));
        assertFalse(InputValidator.isValidPassword("abc 123"));
        assertFalse(InputValidator.isValidPassword(null));
    }

    @Test
    public void mobileIsSevenToTwelveDigits() {
        assertTrue(InputValidator.isValidMobile("501234567"));
        assertTrue(InputValidator.isValidMobile("1234567"));
        assertFalse(InputValidator.isValidMobile("123456"));
        assertFalse(InputValidator.isValidMobile("1234567890123"));
        assertFalse(InputValidator.isValidMobile("50123a567"));
        assertFalse(InputValidator.isValidMobile("+966501234567"));
    }

    @Test
    public void emailNeedsUserDomainAndDot() {
        assertTrue(InputValidator.isValidEmail("user.name@mail.example.com"));
        assertFalse(InputValidator.isValidEmail("user@localhost"));
        assertFalse(InputValidator.isValidEmail("user name@mail.com"));
        assertFalse(InputValidator.isValidEmail("@mail.com"));
    }

    @Test
    public void blankAndEmptyIgnoreSurroundingWhitespace() {
        assertTrue(InputValidator.isBlank(" \t "));
        assertTrue(InputValidator.isEmpty("   "));
        assertFalse(InputValidator.isEmpty(" x "));
        assertFalse(InputValidator.isBlank("x"));
    }

    @Test
    public void serverSettingReplacesSchemeHostAndPortOnly() {
        String saved = System.getProperty("htf.server");
        try {
            System.setProperty("htf.server", "http://127.0.0.1:4567");
            assertEquals("http://127.0.0.1:4567/uploads/images/",
                    ApiConfig.host("https://www.app-server.example:5000/uploads/images/"));
            assertEquals("http://127.0.0.1:4567/", ApiConfig.host("https://www.app-server.example:5000"));
            System.clearProperty("htf.server");
            assertEquals("https://www.app-server.example:5000/x", ApiConfig.host("https://www.app-server.example:5000/x"));
        } finally {
            if (saved != null) {
                System.setProperty("htf.server", saved);
            } else {
                System.clearProperty("htf.server");
            }
        }
    }
}
