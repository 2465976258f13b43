// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

// finds the named resource but does not parse .m3g scenes
public class Loader
{
    private Loader()
    {
    }

    public static Object3D[] load(String name) throws IOException
    {
        if (name == null)
        {
            throw new NullPointerException("name is null");
        }
        String path = name.startsWith("/") ? name : "/" + name;
        InputStream in = Loader.class.getResourceAsStream(path);
        if (in == null)
        {
            throw new IOException("resource not found: " + name);
        }
        in.close();
        throw new IOException("unsupported m3g content: " + name);
    }
}
