// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class Texture2D extends Object3D
{
    public static final int FILTER_NEAREST = 209;
    public static final int WRAP_CLAMP = 240;
    public static final int FUNC_REPLACE = 228;

    private Image2D image;
    private int levelFilter;
    private int imageFilter;
    private int wrapS;
    private int wrapT;
    private int blending;

    public Texture2D(Image2D image)
    {
        // Only null is checked; M3G also rejects an image whose width or height is not a power of
        // two.
        if (image == null)
        {
            throw new NullPointerException("image is null");
        }
        this.image = image;
    }

    public void setFiltering(int levelFilter, int imageFilter)
    {
        this.levelFilter = levelFilter;
        this.imageFilter = imageFilter;
    }

    public void setWrapping(int wrapS, int wrapT)
    {
        this.wrapS = wrapS;
        this.wrapT = wrapT;
    }

    public void setBlending(int func)
    {
        this.blending = func;
    }

    Object3D[] references()
    {
        return new Object3D[] { image };
    }
}
