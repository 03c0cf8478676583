// Stand-in for the ICBC pay SDK's result holder: the ICBC app's answer; no app answers here, so both stay null (unpaid).
package com.icbc.pay;

public class PayResultHandler {
    public static com.icbc.paysdk.c.c b;
    public static com.icbc.paysdk.c.d c;
}
