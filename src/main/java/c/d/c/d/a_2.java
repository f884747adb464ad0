package c.d.c.d;

import app.util.text.builder.ImageUtils;
import c.d.c.b.JsonReaderInternalAccess;
import c.d.c.b.a.JsonTreeReader;

/**
 * Lets a name be read as a string value. Tree readers do this themselves; other readers have their
 * peeked token re-tagged in place.
 */
public final class a_2 extends JsonReaderInternalAccess {
    @Override
    public void promoteNameToValue(JsonReader peekLiteralSyntax) {
        if (peekLiteralSyntax instanceof JsonTreeReader) {
            ((JsonTreeReader) peekLiteralSyntax).promoteNameToValue();
            return;
        }
        int i = peekLiteralSyntax.peeked;
        // 0 means nothing is peeked yet, so peek first.
        if (i == 0) {
            i = peekLiteralSyntax.doPeek();
        }
        // Re-tag the peeked name token as the matching string value token
        if (i == 13) {
            i = 9;
        } else if (i == 12) {
            i = 8;
        } else if (i == 14) {
            i = 10;
        } else {
            StringBuilder message = ImageUtils.newStringBuilder("Expected a name but was ");
            message.append(peekLiteralSyntax.peek());
            message.append(peekLiteralSyntax.locationString());
            throw new IllegalStateException(message.toString());
        }
        peekLiteralSyntax.peeked = i;
    }
}
