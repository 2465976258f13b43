// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class VertexArray extends Object3D
{
    private int numComponents;
    private short[] values;

    public VertexArray(int numVertices, int numComponents, int componentSize)
    {
        this.numComponents = numComponents;
        this.values = new short[numVertices * numComponents];
    }

    public void set(int firstVertex, int numVertices, short[] values)
    {
        System.arraycopy(values, 0, this.values, firstVertex * numComponents,
                numVertices * numComponents);
    }
}
