// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class CompositingMode extends Object3D
{
    public static final int ALPHA = 64;

    private int blending;
    private boolean depthTestEnable = true;

    public CompositingMode()
    {
    }

    public void setBlending(int blending)
    {
        this.blending = blending;
    }

    public void setDepthTestEnable(boolean enable)
    {
        this.depthTestEnable = enable;
    }
}
