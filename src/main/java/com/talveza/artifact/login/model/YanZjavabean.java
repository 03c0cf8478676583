/*
 * Plain holder for a msg and code string pair, both printed by toString.
 */
package com.talveza.artifact.login.model;

public class YanZjavabean {
    public String msg;
    public String code;

    @Override
    public String toString() {
        return "YanZjavabean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
