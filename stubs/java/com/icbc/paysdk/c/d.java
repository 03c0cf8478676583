// Stand-in for the ICBC pay SDK's error result: the ICBC app answered an error.
package com.icbc.paysdk.c;

public class d {
}
