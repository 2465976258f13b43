// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

// one submesh: a vertex buffer, an index buffer and its appearance
public class Mesh extends Object3D
{
    private VertexBuffer vertices;
    private IndexBuffer[] submeshes = new IndexBuffer[1];
    private Appearance[] appearances = new Appearance[1];

    public Mesh(VertexBuffer vertices, IndexBuffer submesh, Appearance appearance)
    {
        this.vertices = vertices;
        this.submeshes[0] = submesh;
        this.appearances[0] = appearance;
    }

    public void setAppearance(int index, Appearance appearance)
    {
        appearances[index] = appearance;
    }

    Object3D[] references()
    {
        return withoutNulls(new Object3D[] { vertices, submeshes[0], appearances[0] });
    }
}
