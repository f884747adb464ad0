/*
 * Maps each accepted card brand to a regular expression for its full number, in an unmodifiable
 * LinkedHashMap so iteration keeps insertion order and callers cannot change it. VISA takes 13 or
 * 16 digits starting with 4, MASTERCARD 16 digits with a 51–55 or 2221–2720 prefix, and AMEX 15
 * digits starting with 34 or 37.
 */
package app.payment.sdk.cards;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The card brands the card form accepts, each with the pattern its numbers follow (digits only).
 * A number that matches none of them is INVALID.
 */
public final class CardTypes {

    public enum CardType {
        /**
         * INVALID has no entry in the map.
         */
        VISA, MASTERCARD, AMEX, INVALID
    }

    /** Brand to number pattern, tried in this order. */
    public static final Map<CardType, String> patterns;

    static {
        Map<CardType, String> map = new LinkedHashMap<>();
        map.put(CardType.VISA, "^4[0-9]{12}(?:[0-9]{3})?$");
        map.put(CardType.MASTERCARD, "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$");
        map.put(CardType.AMEX, "^3[47][0-9]{13}$");
        patterns = Collections.unmodifiableMap(map);
    }

    private CardTypes() {
    }
}
