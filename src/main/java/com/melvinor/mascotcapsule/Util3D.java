/*
 * Gives an integer square root by truncating the double result: sqrt(10) returns 3.
 */
package com.melvinor.mascotcapsule;

public class Util3D
{
    public Util3D()
    {

    }

    public static int sqrt(int a_source)
    {
        return (int) Math.sqrt(a_source);
    }
}
