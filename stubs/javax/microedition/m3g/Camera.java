// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class Camera extends Object3D
{
    private float fovy;
    private float aspectRatio;
    private float near;
    private float far;

    public Camera()
    {
    }

    /**
     * This stub stores any values. M3G throws IllegalArgumentException for a non-positive near,
     * far, aspect ratio or field of view.
     */
    public void setPerspective(float fovy, float aspectRatio, float near, float far)
    {
        this.fovy = fovy;
        this.aspectRatio = aspectRatio;
        this.near = near;
        this.far = far;
    }
}
