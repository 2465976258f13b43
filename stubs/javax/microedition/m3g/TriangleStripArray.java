// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer
{
    private int[] indices;
    private int[] stripLengths;

    public TriangleStripArray(int[] indices, int[] stripLengths)
    {
        this.indices = indices.clone();
        this.stripLengths = stripLengths.clone();
    }
}
