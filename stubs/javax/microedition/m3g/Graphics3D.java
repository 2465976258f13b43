// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

// draws nothing; the calls only let the game's frame run
public class Graphics3D
{
    private static Graphics3D instance;

    private Graphics3D()
    {
    }

    public static Graphics3D getInstance()
    {
        if (instance == null)
        {
            instance = new Graphics3D();
        }
        return instance;
    }

    /**
     * Only null is checked; M3G also rejects targets other than Graphics or Image2D, and a second
     * bind made before releaseTarget.
     */
    public void bindTarget(Object target)
    {
        if (target == null)
        {
            throw new NullPointerException("target is null");
        }
    }

    public void releaseTarget()
    {
    }

    public void setViewport(int x, int y, int width, int height)
    {
    }

    public void clear(Background background)
    {
    }

    public void setCamera(Camera camera, Transform transform)
    {
    }

    public void resetLights()
    {
    }

    public void addLight(Light light, Transform transform)
    {
        if (light == null)
        {
            throw new NullPointerException("light is null");
        }
    }

    public void render(Mesh mesh, Transform transform)
    {
        if (mesh == null)
        {
            throw new NullPointerException("mesh is null");
        }
    }
}
