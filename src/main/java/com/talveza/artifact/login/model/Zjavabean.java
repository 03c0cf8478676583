/*
 * Public msg, code and sessionId strings with no checks; toString prints all three, each quoted.
 */
package com.talveza.artifact.login.model;

public class Zjavabean  {
    public String msg;
    public String code;
    public String sessionId;

    @Override
    public String toString() {
        return "Zjavabean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
