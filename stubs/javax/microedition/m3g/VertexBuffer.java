// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public class VertexBuffer extends Object3D
{
    private VertexArray positions;
    private float positionScale;
    private float[] positionBias;
    private VertexArray[] texCoords = new VertexArray[2];
    private float[] texCoordScales = new float[2];
    private float[][] texCoordBiases = new float[2][];

    public VertexBuffer()
    {
    }

    /**
     * Stores the array, scale and bias unchecked, unlike M3G, which throws
     * IllegalArgumentException for positions that are not three-component.
     */
    public void setPositions(VertexArray positions, float scale, float[] bias)
    {
        this.positions = positions;
        this.positionScale = scale;
        this.positionBias = bias;
    }

    public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias)
    {
        this.texCoords[index] = texCoords;
        this.texCoordScales[index] = scale;
        this.texCoordBiases[index] = bias;
    }

    Object3D[] references()
    {
        return withoutNulls(new Object3D[] { positions, texCoords[0], texCoords[1] });
    }
}
