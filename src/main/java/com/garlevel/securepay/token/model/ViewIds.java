package com.garlevel.securepay.token.model;

import androidx.annotation.IdRes;

/**
 * Ids assigned to views that are built in code.
 */
public final class ViewIds {
    @IdRes
    public static int viewId100122 = 100122;
    @IdRes
    public static int viewId100123 = 100123;
    @IdRes
    public static int viewId100124 = 100124;
    @IdRes
    public static int viewId100125 = 100125;
    @IdRes
    public static int viewId100126 = 100126;
    @IdRes
    public static int viewId100127 = 100127;
    @IdRes
    public static int viewId100128 = 100128;
    @IdRes
    public static int viewId100129 = 100129;
    @IdRes
    public static int viewId100130 = 100130;
    @IdRes
    public static int viewId100131 = 100131;
    @IdRes
    public static int viewId100132 = 100132;
    @IdRes
    public static int viewId100133 = 100133;
    @IdRes
    public static int viewId100134 = 100134;
    @IdRes
    public static int viewId100135 = 100135;
    @IdRes
    public static int viewId100136 = 100136;
    @IdRes
    public static int viewId1001037 = 1001037;
    @IdRes
    public static int viewId1001038 = 1001038;
    @IdRes
    public static int viewId1001039 = 1001039;
    @IdRes
    public static int viewId1001040 = 1001040;
    @IdRes
    public static int viewId100141 = 100141;
    @IdRes
    public static int viewId100142 = 100142;
    @IdRes
    public static int viewId100143 = 100143;
    @IdRes
    public static int viewId100144 = 100144;
    @IdRes
    public static int viewId100145 = 100145;
    @IdRes
    public static int viewId100146 = 100146;
    @IdRes
    public static int viewId100147 = 100147;
    @IdRes
    public static int viewId100000 = 100000;
    @IdRes
    public static int viewId100802 = 100802;
    @IdRes
    public static int viewId100803 = 100803;
    @IdRes
    public static int viewId100900 = 100900;
    @IdRes
    public static int viewId101000 = 101000;
    @IdRes
    public static int viewId101001 = 101001;
    @IdRes
    public static int viewId101002 = 101002;
    @IdRes
    public static int viewId101003 = 101003;
    @IdRes
    public static int viewId101004 = 101004;
    @IdRes
    public static int viewId101100 = 101100;
    @IdRes
    public static int viewId101101 = 101101;
    @IdRes
    public static int viewId101102 = 101102;
    @IdRes
    public static int viewId101103 = 101103;
    @IdRes
    public static int viewId101200 = 101200;
    @IdRes
    public static int viewId101201 = 101201;
    @IdRes
    public static int viewId101202 = 101202;
    @IdRes
    public static int viewId101203 = 101203;
    @IdRes
    public static int viewId101204 = 101204;
    @IdRes
    public static int viewId101205 = 101205;
    @IdRes
    public static int viewId101300 = 101300;
    @IdRes
    public static int viewId101400 = 101400;
    @IdRes
    public static int viewId101401 = 101401;
    @IdRes
    public static int viewId101402 = 101402;
    @IdRes
    public static int viewId101403 = 101403;
    @IdRes
    public static int viewId101404 = 101404;
    @IdRes
    public static int viewId101500 = 101500;
    @IdRes
    public static int viewId101501 = 101501;
    @IdRes
    public static int viewId100148 = 100148;
    @IdRes
    public static int viewId100149 = 100149;
    @IdRes
    public static int viewId100150 = 100150;
    @IdRes
    public static int viewId100151 = 100151;
    @IdRes
    public static int viewId100200 = 100200;
    @IdRes
    public static int viewId100300 = 100300;
    @IdRes
    public static int viewId100301 = 100301;
    @IdRes
    public static int viewId100302 = 100302;
    @IdRes
    public static int viewId100303 = 100303;
    @IdRes
    public static int viewId100304 = 100304;
    @IdRes
    public static int viewId100305 = 100305;
    @IdRes
    public static int viewId100400 = 100400;
    @IdRes
    public static int viewId100501 = 100501;
    @IdRes
    public static int viewId100502 = 100502;
    @IdRes
    public static int viewId100503 = 100503;
    @IdRes
    public static int viewId100504 = 100504;
    @IdRes
    public static int viewId100505 = 100505;
    @IdRes
    public static int viewId100506 = 100506;
    @IdRes
    public static int viewId100601 = 100601;
    @IdRes
    public static int viewId100602 = 100602;
    @IdRes
    public static int viewId100603 = 100603;
    @IdRes
    public static int viewId100604 = 100604;
    @IdRes
    public static int viewId100701 = 100701;
    @IdRes
    public static int viewId100702 = 100702;
    @IdRes
    public static int viewId100800 = 100800;
    @IdRes
    public static int viewId100801 = 100801;
    @IdRes
    public static int viewId100001 = 100001;
    @IdRes
    public static int viewId101600 = 101600;
    @IdRes
    public static int viewId101601 = 101601;
    @IdRes
    public static int viewId101602 = 101602;
    @IdRes
    public static int viewId101603 = 101603;
    @IdRes
    public static int viewId101604 = 101604;
    @IdRes
    public static int viewId101605 = 101605;
    @IdRes
    public static int viewId101606 = 101606;
    @IdRes
    public static int viewId101606b = 101606;
    @IdRes
    public static int viewId101607 = 101607;
    @IdRes
    public static int viewId101608 = 101608;
    @IdRes
    public static int viewId101609 = 101609;
    @IdRes
    public static int viewId101700 = 101700;
    @IdRes
    public static int viewId101701 = 101701;
    @IdRes
    public static int viewId101800 = 101800;
    @IdRes
    public static int viewId101801 = 101801;
    @IdRes
    public static int viewId101802 = 101802;
    @IdRes
    public static int viewId101900 = 101900;
    @IdRes
    public static int viewId101901 = 101901;
    @IdRes
    public static int viewId101902 = 101902;
    @IdRes
    public static int viewId100002 = 100002;
    @IdRes
    public static int viewId100100 = 100100;
    @IdRes
    public static int viewId100101 = 100101;
    @IdRes
    public static int viewId100102 = 100102;
    @IdRes
    public static int viewId100103 = 100103;
    @IdRes
    public static int viewId100104 = 100104;
    @IdRes
    public static int viewId100105 = 100105;
    @IdRes
    public static int viewId100106 = 100106;
    @IdRes
    public static int viewId100107 = 100107;
    @IdRes
    public static int viewId100108 = 100108;
    @IdRes
    public static int viewId100109 = 100109;
    @IdRes
    public static int viewId100110 = 100110;
    @IdRes
    public static int viewId100111 = 100111;
    @IdRes
    public static int viewId100112 = 100112;
    @IdRes
    public static int viewId100113 = 100113;
    @IdRes
    public static int viewId100114 = 100114;
    @IdRes
    public static int viewId100115 = 100115;
    @IdRes
    public static int viewId100222 = 100222;
    @IdRes
    public static int viewId100116 = 100116;
    @IdRes
    public static int viewId100117 = 100117;
    @IdRes
    public static int viewId100118 = 100118;
    @IdRes
    public static int viewId100119 = 100119;
    @IdRes
    public static int viewId100120 = 100120;
    @IdRes
    public static int viewId100121 = 100121;
}
