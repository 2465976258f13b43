// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

// the game only receives these from Loader and casts to them
public class SkinnedMesh extends Mesh
{
    SkinnedMesh(VertexBuffer vertices, IndexBuffer submesh, Appearance appearance)
    {
        super(vertices, submesh, appearance);
    }
}
