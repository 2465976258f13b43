/*
 * Integer 3D vector in fixed point, with 4096 standing for 1.0; unit() normalizes in place, and
 * outerProduct rescales its result to that unit while innerProduct returns the unscaled sum.
 */
package com.melvinor.mascotcapsule;

public class Vector3D
{
    public int x;
    public int y;
    public int z;

    public Vector3D()
    {
    }

    public Vector3D(int a_x, int a_y, int a_z)
    {
        this.x = a_x;
        this.y = a_y;
        this.z = a_z;
    }

    // - scales to length 4096 (1.0); a zero vector throws ArithmeticException
    public final void unit()
    {
        // The length is truncated; for (3,4,0) it is 5, and unit() then gives (2457,3276,0).
        long len = (long) Math.sqrt((double) x * x + (double) y * y + (double) z * z);

        x = (int) ((long) x * 4096 / len);
        y = (int) ((long) y * 4096 / len);
        z = (int) ((long) z * 4096 / len);
    }

    public static int innerProduct(Vector3D a, Vector3D b)
    {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static Vector3D outerProduct(Vector3D a, Vector3D b)
    {
        // Each product carries a 4096×4096 scale, so shifting right by 12 brings the result back
        // to 4096 units.
        return new Vector3D(
            (a.y * b.z - a.z * b.y) >> 12,
            (a.z * b.x - a.x * b.z) >> 12,
            (a.x * b.y - a.y * b.x) >> 12);
    }
}
