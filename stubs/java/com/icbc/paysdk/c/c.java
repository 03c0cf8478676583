// Stand-in for the ICBC pay SDK's pay result: the status the ICBC app answered.
package com.icbc.paysdk.c;

public class c {
    private final String tranStat;

    public c(String tranStat) {
        this.tranStat = tranStat;
    }

    public String a() {
        return tranStat;
    }
}
