/*
 * Holds an empty static start hook that does nothing when called.
 */
package com.caldetec;

public class GameInfo
{
    static public void start()  //开始
    {
    }
}
