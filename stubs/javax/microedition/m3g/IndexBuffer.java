// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public abstract class IndexBuffer extends Object3D
{
    IndexBuffer()
    {
    }
}
