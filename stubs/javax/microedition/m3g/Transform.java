// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

// 4x4 matrix, stored row-major
public class Transform
{
    private final float[] m = new float[16];

    public Transform()
    {
        setIdentity();
    }

    public void setIdentity()
    {
        for (int i = 0; i < 16; i++)
        {
            m[i] = (i % 5 == 0) ? 1.0f : 0.0f;
        }
    }

    public void set(float[] matrix)
    {
        checkLength(matrix);
        System.arraycopy(matrix, 0, m, 0, 16);
    }

    public void get(float[] matrix)
    {
        checkLength(matrix);
        System.arraycopy(m, 0, matrix, 0, 16);
    }

    // this = this * R, R a right-handed rotation of angle degrees about (ax, ay, az)
    public void postRotate(float angle, float ax, float ay, float az)
    {
        if (angle == 0.0f)
        {
            return;
        }
        double len = Math.sqrt((double) ax * ax + (double) ay * ay + (double) az * az);
        if (len == 0.0)
        {
            throw new IllegalArgumentException("rotation axis is zero");
        }
        double x = ax / len;
        double y = ay / len;
        double z = az / len;
        double rad = Math.toRadians(angle);
        double c = Math.cos(rad);
        double s = Math.sin(rad);
        double t = 1.0 - c;

        float[] r = new float[16];
        r[0] = (float) (t * x * x + c);
        r[1] = (float) (t * x * y - s * z);
        r[2] = (float) (t * x * z + s * y);
        r[4] = (float) (t * x * y + s * z);
        r[5] = (float) (t * y * y + c);
        r[6] = (float) (t * y * z - s * x);
        r[8] = (float) (t * x * z - s * y);
        r[9] = (float) (t * y * z + s * x);
        r[10] = (float) (t * z * z + c);
        r[15] = 1.0f;
        postMultiply(r);
    }

    // this = this * diag(sx, sy, sz, 1)
    public void postScale(float sx, float sy, float sz)
    {
        for (int row = 0; row < 4; row++)
        {
            m[row * 4] *= sx;
            m[row * 4 + 1] *= sy;
            m[row * 4 + 2] *= sz;
        }
    }

    // this = this * T(tx, ty, tz)
    public void postTranslate(float tx, float ty, float tz)
    {
        for (int row = 0; row < 4; row++)
        {
            int i = row * 4;
            m[i + 3] += m[i] * tx + m[i + 1] * ty + m[i + 2] * tz;
        }
    }

    /**
     * Takes a raw row-major array and is private here, unlike M3G's Transform, whose public
     * postMultiply takes another Transform.
     */
    private void postMultiply(float[] b)
    {
        float[] a = new float[16];
        System.arraycopy(m, 0, a, 0, 16);
        for (int row = 0; row < 4; row++)
        {
            for (int col = 0; col < 4; col++)
            {
                float sum = 0.0f;
                for (int k = 0; k < 4; k++)
                {
                    sum += a[row * 4 + k] * b[k * 4 + col];
                }
                m[row * 4 + col] = sum;
            }
        }
    }

    private static void checkLength(float[] matrix)
    {
        if (matrix == null)
        {
            throw new NullPointerException("matrix is null");
        }
        if (matrix.length < 16)
        {
            throw new IllegalArgumentException("matrix needs 16 elements");
        }
    }
}
