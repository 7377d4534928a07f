/*
 * Lazily created shared Handler reached through getInent; because it uses the no-argument
 * constructor, the thread making the first call fixes which looper it posts to.
 */
package com.example.enjoyor.util;

import android.os.Handler;

public class Myhanldr extends Handler {
    public static Myhanldr myhanldr= null;
    public static Myhanldr getInent() {

        if (myhanldr == null)
        myhanldr = new Myhanldr();
        return myhanldr;
    }
}
