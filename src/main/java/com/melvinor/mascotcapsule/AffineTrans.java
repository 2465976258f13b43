/*
 * Keeps a 4x4 fixed-point matrix where 4096 stands for 1.0, and most methods change only its top
 * three rows. The bottom row is set to 0,0,0,4096 by both constructors, setIdentity and the
 * multiply methods, and no other method writes it. translateToM3G and translateToMC convert
 * between this form and a 16-float row-major array. The rotation methods build a rotation in the
 * shared M3G Transform and copy it back through translateToMC. setLookAt returns a float array and
 * leaves the fields unchanged.
 */
package com.melvinor.mascotcapsule;

import javax.microedition.m3g.Transform;

public class AffineTrans
{
    /**
     * Top row in 4096 scale; m03, m13 and m23 form the last column, which is where the row-major
     * M3G array places translation.
     */
    public int m00;
    public int m01;
    public int m02;
    public int m03;

    public int m10;
    public int m11;
    public int m12;
    public int m13;

    public int m20;
    public int m21;
    public int m22;
    public int m23;

    /**
     * Bottom row; the multiply methods read it from the right-hand operand, but translateToM3G
     * ignores it and always writes 0,0,0,1.
     */
    public int m30;
    public int m31;
    public int m32;
    public int m33;
    
    /**
     * Scratch Transform used only by rotate; both constructors create it, so rotate can rely on it
     * being set.
     */
    Transform transform = null;

    public AffineTrans()
    {
        setIdentity();
        
        this.transform = new Transform();
    }

    /**
     * Takes the top three rows already in 4096 scale and fixes the bottom row to 0,0,0,4096.
     */
    public AffineTrans(
    		int a00, int a01, int a02, int a03,
            int a10, int a11, int a12, int a13,
            int a20, int a21, int a22, int a23)
    {
        this.m00 = a00;
        this.m01 = a01;
        this.m02 = a02;
        this.m03 = a03;

        this.m10 = a10;
        this.m11 = a11;
        this.m12 = a12;
        this.m13 = a13;

        this.m20 = a20;
        this.m21 = a21;
        this.m22 = a22;
        this.m23 = a23;

        this.m30 = 0;
        this.m31 = 0;
        this.m32 = 0;
        this.m33 = 4096;
        
        this.transform = new Transform();
    }

    public final void setIdentity()
    {
        m00 = 4096;
        m01 = 0;
        m02 = 0;
        m03 = 0;

        m10 = 0;
        m11 = 4096;
        m12 = 0;
        m13 = 0;

        m20 = 0;
        m21 = 0;
        m22 = 4096;
        m23 = 0;

        m30 = 0;
        m31 = 0;
        m32 = 0;
        m33 = 4096;
    }
    
    public float[] translateToM3G()
    {
    	// Each element is divided by 4096, so m00 = 2048 becomes 0.5 and m03 = 8192 becomes 2.0;
    	// the fourth row is written as constants.
    	float[] data = new float[16];
    	
    	// first row
    	data[0] = (float)m00 / 4096;
    	data[1] = (float)m01 / 4096;
    	data[2] = (float)m02 / 4096;
    	data[3] = (float)m03 / 4096;
    	
    	// second row
    	data[4] = (float)m10 / 4096;    	
    	data[5] = (float)m11 / 4096;
    	data[6] = (float)m12 / 4096;
    	data[7] = (float)m13 / 4096;
    	
    	// third row
    	data[8] = (float)m20 / 4096;
    	data[9] = (float)m21 / 4096;
    	data[10] = (float)m22 / 4096;
    	data[11] = (float)m23 / 4096;
    	
    	// fourth row    	    	
    	data[12] = 0;
    	data[13] = 0;
    	data[14] = 0;
    	data[15] = 1;
    	
    	return data;
    }
    
    // - input m3g style matrix and converts to mc format
    public void translateToMC(float[] trans)
    {
    	// first row
    	m00 = (int)(trans[0] * 4096.0f);
    	// The float-to-int cast truncates toward zero, so 0.49999 * 4096 = 2047.96 becomes 2047;
    	// input elements 12 to 15 are ignored and m30 to m33 keep their values.
    	m01 = (int)(trans[1] * 4096.0f);
    	m02 = (int)(trans[2] * 4096.0f);
    	m03 = (int)(trans[3] * 4096.0f);
    	
    	// second row
    	m10 = (int)(trans[4] * 4096.0f);
    	m11 = (int)(trans[5] * 4096.0f);
    	m12 = (int)(trans[6] * 4096.0f);
    	m13 = (int)(trans[7] * 4096.0f);
    	
    	// third row
    	m20 = (int)(trans[8] * 4096.0f);
    	m21 = (int)(trans[9] * 4096.0f);
    	m22 = (int)(trans[10] * 4096.0f);
    	m23 = (int)(trans[11] * 4096.0f);    
    }

    /**
     * Copies only the top three rows; this object's bottom row keeps its current values.
     */
    public void set(AffineTrans MCTrans)
    {
        this.m00 = MCTrans.m00;
        this.m01 = MCTrans.m01;
        this.m02 = MCTrans.m02;
        this.m03 = MCTrans.m03;

        this.m10 = MCTrans.m10;
        this.m11 = MCTrans.m11;
        this.m12 = MCTrans.m12;
        this.m13 = MCTrans.m13;

        this.m20 = MCTrans.m20;
        this.m21 = MCTrans.m21;
        this.m22 = MCTrans.m22;
        this.m23 = MCTrans.m23;

    }

    /**
     * Resets the Transform, applies one rotation in degrees and reads back 16 floats. The top
     * three rows are overwritten rather than combined, so earlier rotation and translation are
     * lost and the last column becomes zero.
     */
    private void rotate(float angle, float x, float y, float z)
    {
    	this.transform.setIdentity();
    	this.transform.postRotate(angle, x, y, z);
    	
    	float[] trans = new float[16];
    	
    	this.transform.get(trans);
    	
    	translateToMC(trans);
    }

    /**
	 * x軸周りに回転
	 *
	 * @param	r
	 */
    public void rotationX(int r)
    {
    	// Converts r from 4096 units per full turn to degrees: r = 1024 gives a 90 degree
    	// rotation.
    	AffineTrans.this.rotate((r*360.0f/4096.0f), 1.0f, 0.0f, 0.0f);
    }
    
    /**
	 * y軸周りに回転
	 * @param	r
	 */
    public void rotationY(int r)
    {
    	// Uses the same scale as rotationX, so r = 2048 gives 180 degrees.
    	AffineTrans.this.rotate((r*360.0f/4096.0f), 0.0f, 1.0f, 0.0f);
    }

    /**
	 * z軸周りに回転
	 * @param	r
	 */
    public void rotationZ(int r)
    {
    	// A negative r turns the other way: r = -1024 gives -90 degrees.
    	AffineTrans.this.rotate((r*360.0f/4096.0f), 0.0f, 0.0f, 1.0f);    	
    }

    /*
	 * 行列の積
	 * m1 の次元は3x4、m2 の次元は列が4
	 * 行がm1と同じか、又は同次変換行列
	 */
    public final void multiply(AffineTrans m2)
    {
        // Computes this = this * m2 in fixed point. Each product of two 4096-scaled values carries
        // 4096 squared, so each sum is divided by 4096 once; for example, 4096 (1.0) times 2048
        // (0.5) gives 8388608 / 4096 = 2048. Results wait in temporaries because every element of
        // a row reads the old values of that row. Each sum of four int products must fit in 32
        // bits before the division.
        int tmp_m00, tmp_m01, tmp_m02, tmp_m03;
        int tmp_m10, tmp_m11, tmp_m12, tmp_m13;
        int tmp_m20, tmp_m21, tmp_m22, tmp_m23;

        // 演算 (3x4 * 同次変換行列)
        tmp_m00 = (m00 * m2.m00 + m01 * m2.m10 + m02 * m2.m20 + m03 * m2.m30) / 4096;
        tmp_m01 = (m00 * m2.m01 + m01 * m2.m11 + m02 * m2.m21 + m03 * m2.m31) / 4096;
        tmp_m02 = (m00 * m2.m02 + m01 * m2.m12 + m02 * m2.m22 + m03 * m2.m32) / 4096;
        tmp_m03 = (m00 * m2.m03 + m01 * m2.m13 + m02 * m2.m23 + m03 * m2.m33) / 4096;

        tmp_m10 = (m10 * m2.m00 + m11 * m2.m10 + m12 * m2.m20 + m13 * m2.m30) / 4096;
        tmp_m11 = (m10 * m2.m01 + m11 * m2.m11 + m12 * m2.m21 + m13 * m2.m31) / 4096;
        tmp_m12 = (m10 * m2.m02 + m11 * m2.m12 + m12 * m2.m22 + m13 * m2.m32) / 4096;
        tmp_m13 = (m10 * m2.m03 + m11 * m2.m13 + m12 * m2.m23 + m13 * m2.m33) / 4096;

        tmp_m20 = (m20 * m2.m00 + m21 * m2.m10 + m22 * m2.m20 + m23 * m2.m30) / 4096;
        tmp_m21 = (m20 * m2.m01 + m21 * m2.m11 + m22 * m2.m21 + m23 * m2.m31) / 4096;
        tmp_m22 = (m20 * m2.m02 + m21 * m2.m12 + m22 * m2.m22 + m23 * m2.m32) / 4096;
        tmp_m23 = (m20 * m2.m03 + m21 * m2.m13 + m22 * m2.m23 + m23 * m2.m33) / 4096;

        m00 = tmp_m00;
        m01 = tmp_m01;
        m02 = tmp_m02;
        m03 = tmp_m03;

        m10 = tmp_m10;
        m11 = tmp_m11;
        m12 = tmp_m12;
        m13 = tmp_m13;

        m20 = tmp_m20;
        m21 = tmp_m21;
        m22 = tmp_m22;
        m23 = tmp_m23;

        // The bottom row is reset here, so values written directly into m30 to m33 do not survive
        // a multiply.
        m30 = 0;
        m31 = 0;
        m32 = 0;
        m33 = 4096;
    }

    /*
	 * 行列の積
	 * m1 の次元は3x4、m2 の次元は列が4
	 * 行がm1と同じか、又は同次変換行列
	 */
    public final void multiply(AffineTrans m1, AffineTrans m2)
    {
        // Uses the same arithmetic as the one-argument form but stores m1 * m2 into this. Because
        // all twelve results are computed before any field is written, this may also be passed as
        // m1 or m2.
        int tmp_m00, tmp_m01, tmp_m02, tmp_m03;
        int tmp_m10, tmp_m11, tmp_m12, tmp_m13;
        int tmp_m20, tmp_m21, tmp_m22, tmp_m23;

        // 演算 (3x4 * 同次変換行列)
        tmp_m00 = (m1.m00 * m2.m00 + m1.m01 * m2.m10 + m1.m02 * m2.m20 + m1.m03 * m2.m30) / 4096;
        tmp_m01 = (m1.m00 * m2.m01 + m1.m01 * m2.m11 + m1.m02 * m2.m21 + m1.m03 * m2.m31) / 4096;
        tmp_m02 = (m1.m00 * m2.m02 + m1.m01 * m2.m12 + m1.m02 * m2.m22 + m1.m03 * m2.m32) / 4096;
        tmp_m03 = (m1.m00 * m2.m03 + m1.m01 * m2.m13 + m1.m02 * m2.m23 + m1.m03 * m2.m33) / 4096;

        tmp_m10 = (m1.m10 * m2.m00 + m1.m11 * m2.m10 + m1.m12 * m2.m20 + m1.m13 * m2.m30) / 4096;
        tmp_m11 = (m1.m10 * m2.m01 + m1.m11 * m2.m11 + m1.m12 * m2.m21 + m1.m13 * m2.m31) / 4096;
        tmp_m12 = (m1.m10 * m2.m02 + m1.m11 * m2.m12 + m1.m12 * m2.m22 + m1.m13 * m2.m32) / 4096;
        tmp_m13 = (m1.m10 * m2.m03 + m1.m11 * m2.m13 + m1.m12 * m2.m23 + m1.m13 * m2.m33) / 4096;

        tmp_m20 = (m1.m20 * m2.m00 + m1.m21 * m2.m10 + m1.m22 * m2.m20 + m1.m23 * m2.m30) / 4096;
        tmp_m21 = (m1.m20 * m2.m01 + m1.m21 * m2.m11 + m1.m22 * m2.m21 + m1.m23 * m2.m31) / 4096;
        tmp_m22 = (m1.m20 * m2.m02 + m1.m21 * m2.m12 + m1.m22 * m2.m22 + m1.m23 * m2.m32) / 4096;
        tmp_m23 = (m1.m20 * m2.m03 + m1.m21 * m2.m13 + m1.m22 * m2.m23 + m1.m23 * m2.m33) / 4096;

        m00 = tmp_m00;
        m01 = tmp_m01;
        m02 = tmp_m02;
        m03 = tmp_m03;

        m10 = tmp_m10;
        m11 = tmp_m11;
        m12 = tmp_m12;
        m13 = tmp_m13;

        m20 = tmp_m20;
        m21 = tmp_m21;
        m22 = tmp_m22;
        m23 = tmp_m23;

        m30 = 0;
        m31 = 0;
        m32 = 0;
        m33 = 4096;
    }

    // resets to identity; the view vectors are ignored
    public final void setViewTrans(Vector3D pos, Vector3D look, Vector3D up)
    {
        setIdentity();

        // Sleeps one millisecond after the reset; an interrupt only prints a stack trace, and the
        // method still returns normally.
        try
        {
            Thread.sleep(1L);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }
    
    public float[] setLookAt(float a_posX, float a_posY, float a_posZ,
            float a_lookX, float a_lookY, float a_lookZ,
            float a_upX, float a_upY, float  a_upZ)
    {
        // 外積の計算
        float sideX, sideY, sideZ;
        float inv_len;

        // side = look × up; look and up must not be parallel, since a zero-length side makes
        // inv_len infinite and the normalized values NaN.
        sideX = a_lookY * a_upZ - a_lookZ * a_upY;
        sideY = a_lookZ * a_upX - a_lookX * a_upZ;
        sideZ = a_lookX * a_upY - a_lookY * a_upX;

        // 正規化
        inv_len = 1.0f / (float) Math.sqrt(sideX * sideX + sideY * sideY + sideZ * sideZ);
        sideX *= inv_len;
        sideY *= inv_len;
        sideZ *= inv_len;

        // 外積の計算
        // side × look
        a_upX = sideY * a_lookZ - sideZ * a_lookY;
        // Recomputes up as side × look, so the returned axes are mutually perpendicular even when
        // the given up was not.
        a_upY = sideZ * a_lookX - sideX * a_lookZ;
        a_upZ = sideX * a_lookY - sideY * a_lookX;

        // The columns are side, up and negated look, with the position in the last column. look is
        // used as given, so it must be unit length for the columns to be orthonormal.
        float[] m = new float[16];

        // 転置行列の作成
        m[0]  = sideX;
        m[1]  = a_upX;
        m[2]  = -a_lookX;
        m[3]  = a_posX;

        m[4]  = sideY;
        m[5]  = a_upY;
        m[6]  = -a_lookY;
        m[7]  = a_posY;

        m[8]  = sideZ;
        m[9]  = a_upZ;
        m[10] = -a_lookZ;
        m[11] = a_posZ;

        m[12] = 0.0f;
        m[13] = 0.0f;
        m[14] = 0.0f;
        m[15] = 1.0f;

        
        return m;
    }

    /**
     * Expects at least three rows of four values in 4096 scale; the bottom row is not touched.
     */
    public void set(int[][] trans)
    {
        m00 = trans[0][0];
        m01 = trans[0][1];
        m02 = trans[0][2];
        m03 = trans[0][3];

        m10 = trans[1][0];
        m11 = trans[1][1];
        m12 = trans[1][2];
        m13 = trans[1][3];

        m20 = trans[2][0];
        m21 = trans[2][1];
        m22 = trans[2][2];
        m23 = trans[2][3];
    }
}
