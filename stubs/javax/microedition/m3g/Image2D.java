// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

import javax.microedition.lcdui.Image;

public class Image2D extends Object3D
{
    public static final int RGB = 99;
    public static final int RGBA = 100;

    private int format;
    private Image image;
    private int width;
    private int height;

    public Image2D(int format, Object image)
    {
        if (image == null)
        {
            throw new NullPointerException("image is null");
        }
        if (!(image instanceof Image))
        {
            throw new IllegalArgumentException("not an lcdui Image");
        }
        // The format is not validated here, while M3G rejects an undefined format with
        // IllegalArgumentException.
        this.format = format;
        this.image = (Image) image;
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }
}
