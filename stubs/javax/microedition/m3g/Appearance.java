// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class Appearance extends Object3D
{
    private int layer;
    private CompositingMode compositingMode;
    private Texture2D[] textures = new Texture2D[2];

    public Appearance()
    {
    }

    /**
     * The layer is not range-checked here, unlike M3G, which rejects layers outside -63..63.
     */
    public void setLayer(int layer)
    {
        this.layer = layer;
    }

    public void setCompositingMode(CompositingMode compositingMode)
    {
        this.compositingMode = compositingMode;
    }

    public void setTexture(int index, Texture2D texture)
    {
        textures[index] = texture;
    }

    Object3D[] references()
    {
        return withoutNulls(new Object3D[] { compositingMode, textures[0], textures[1] });
    }
}
