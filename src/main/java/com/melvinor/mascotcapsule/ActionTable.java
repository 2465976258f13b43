/*
 * Loads a table of integers from a text resource with one value per line. The first line gives a
 * count N, and 2N values follow. getNumFrame reads the first N values by action index, and
 * getFrameValue uses the second N as per-action bases. Read or parse errors are swallowed, so data
 * may stay null or be only partly filled.
 */
package com.melvinor.mascotcapsule;

import java.io.DataInputStream;
import java.io.InputStreamReader;

public class ActionTable
{
    private int[] data;
    private int actionCount;

    public ActionTable(String name)
    {
        DataInputStream in = null;

        try
        {
            in = new DataInputStream(getClass().getResourceAsStream(name));
            InputStreamReader isr = new InputStreamReader(in);
            actionCount = Integer.parseInt(readString(isr));
            data = new int[actionCount * 2];
            for (int i = 0; i < actionCount * 2; i++)
            {
                data[i] = Integer.parseInt(readString(isr));
            }
            return;

        }
        catch (Exception exc)
        {
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception exc)
                {
                }

            }
        }
    }

    /**
     * Returns the characters before the first CR, LF or end of stream, then consumes one more
     * character; an exception ends the read and returns what was collected so far.
     */
    static String readString(InputStreamReader r)
    {
        String s = "";
        try
        {
            while (true)
            {

                int ch = r.read();
                if (ch == '\n' || ch == -1 || ch == '\r')
                {
                    break;
                }

                s += (char) ch;
            }

            // skip the character following the line terminator
            r.read();

        }
        catch (Exception exc)
        {
        }
        return s;
    }

    public int getFrameValue(int action, int frame)
    {
        // Example: with actionCount 3, action 1 and frame 5, this reads data[4] and returns
        // data[4] + 5.
        return (this.data[actionCount + action] + frame);
    }

    public final int getNumAction()
    {
        return this.actionCount;
    }

    public final int getNumFrame(int actionNo)
    {
        // Example: a stored value of 2 gives 2 * 65536 - 10 = 131062.
        return this.data[actionNo] * 65536 - 10;
    }
}
