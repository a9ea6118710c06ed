// Stand-in for android-gif-drawable's GifDrawable, whose native library does not run here: it shows a
// GIF's first frame and, like the library, throws IOException for a file that is not a GIF.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(null, gif(assets.open(assetName)));
    }

    private static InputStream gif(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        in.close();
        if (!new String(bytes, 0, Math.min(4, bytes.length), "ISO-8859-1").equals("GIF8"))
            throw new IOException("Not a GIF file");
        return new ByteArrayInputStream(bytes);
    }
}
