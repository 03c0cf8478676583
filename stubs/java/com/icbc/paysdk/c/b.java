// Stand-in for the ICBC pay SDK's pay request: the order fields the caller sets.
package com.icbc.paysdk.c;

public class b {
    public String interfaceName;
    public String interfaceVersion;
    public String tranData;
    public String merSignMsg;
    public String merCert;

    public void a(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void b(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public void c(String tranData) {
        this.tranData = tranData;
    }

    public void d(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public void e(String merCert) {
        this.merCert = merCert;
    }
}
