// Stand-in for RxPermissions 0.10.2's Permission (the registry does not serve the library).
package com.tbruyelle.rxpermissions2;

/**
 * 一项权限的状态
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
