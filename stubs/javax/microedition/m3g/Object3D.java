// Stand-in for the handset's JSR-184 (M3G) renderer: only what the game calls.
package javax.microedition.m3g;

public abstract class Object3D
{
    private int userID;

    Object3D()
    {
    }

    public void setUserID(int userID)
    {
        this.userID = userID;
    }

    public int getUserID()
    {
        return userID;
    }

    // this object first, then each referenced object, depth first
    public Object3D find(int userID)
    {
        if (this.userID == userID)
        {
            return this;
        }
        Object3D[] refs = references();
        for (int i = 0; i < refs.length; i++)
        {
            Object3D found = refs[i].find(userID);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    public int getReferences(Object3D[] references)
    {
        Object3D[] refs = references();
        if (references != null)
        {
            if (references.length < refs.length)
            {
                throw new IllegalArgumentException("array too small");
            }
            System.arraycopy(refs, 0, references, 0, refs.length);
        }
        return refs.length;
    }

    /**
     * This stub applies no animation and always returns 0, whereas M3G updates animated properties
     * and returns a validity interval.
     */
    public int animate(int worldTime)
    {
        return 0;
    }

    // the objects this one directly refers to, without nulls
    Object3D[] references()
    {
        return new Object3D[0];
    }

    static Object3D[] withoutNulls(Object3D[] objects)
    {
        int count = 0;
        for (int i = 0; i < objects.length; i++)
        {
            if (objects[i] != null)
            {
                count++;
            }
        }
        Object3D[] result = new Object3D[count];
        count = 0;
        for (int i = 0; i < objects.length; i++)
        {
            if (objects[i] != null)
            {
                result[count++] = objects[i];
            }
        }
        return result;
    }
}
