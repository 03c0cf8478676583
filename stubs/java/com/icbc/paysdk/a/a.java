// Stand-in for the ICBC pay SDK's settings: the bank's B2C and WAP hosts, set by the caller.
package com.icbc.paysdk.a;

public class a {
    public static String c;
    public static String d;
}
