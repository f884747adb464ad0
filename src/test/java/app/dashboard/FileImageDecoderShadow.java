/*
 * Replaces ImageDecoder's native file-descriptor constructor on API 34 and later with the shadow's
 * stream overload. Decoding from a file then works in tests that register this shadow through
 * @Config.
 */
package app.dashboard;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's ImageDecoder shadow cannot read a file descriptor, which ImageView.setImageURI
 * uses for a file Uri on SDK 34 and later; this reads the file as a stream instead.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class FileImageDecoderShadow extends ShadowImageDecoder {

    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source)
            throws IOException {
        // The 16 KB array is handed to the stream overload as its buffer, and the length argument
        // is ignored.
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
    }
}
