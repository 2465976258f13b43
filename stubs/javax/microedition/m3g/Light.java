// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class Light extends Object3D
{
    public static final int AMBIENT = 128;

    private int color = 0xffffff;
    private int mode;
    private float intensity = 1.0f;

    public Light()
    {
    }

    public void setColor(int rgb)
    {
        this.color = rgb;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setIntensity(float intensity)
    {
        this.intensity = intensity;
    }
}
