// Stand-in for the CCB pay SDK's result listener.
package com.ccb.ccbnetpay.b;

public interface c {
    void a(int code, String msg);
}
