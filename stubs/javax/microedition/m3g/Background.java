// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class Background extends Object3D
{
    private int color;
    private boolean colorClearEnable = true;
    private Image2D image;

    public Background()
    {
    }

    public void setColor(int argb)
    {
        this.color = argb;
    }

    public void setColorClearEnable(boolean enable)
    {
        this.colorClearEnable = enable;
    }

    public void setImage(Image2D image)
    {
        this.image = image;
    }

    Object3D[] references()
    {
        return withoutNulls(new Object3D[] { image });
    }
}
