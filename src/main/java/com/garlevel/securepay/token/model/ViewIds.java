/*
 * Declares int ids that code can pass to setId on views it creates and later look up with
 * findViewById. The numbered fields hold the value written in their name, starting at 100000. The
 * named fields at the end rise by one from 102001 to 102073 in declaration order. No field is
 * final, so each use reads the current static value rather than a constant fixed at compile time.
 * Declaration order has no effect on its own: only the stored values matter.
 */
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
    /**
     * findViewById returns the first view it finds with a given id. If two views in one hierarchy
     * share a value, the lookup reaches only one of them, so values must stay distinct among views
     * that can coexist.
     */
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
    /**
     * 100000 is the lowest value in the class even though it is declared here, after 100147.
     */
    @IdRes
    public static int viewId100000 = 100000;
    /**
     * 100802 and 100803 form one 1008xx group together with 100800 and 100801, which are declared
     * much further down.
     */
    @IdRes
    public static int viewId100802 = 100802;
    @IdRes
    public static int viewId100803 = 100803;
    @IdRes
    public static int viewId100900 = 100900;
    /**
     * The blocks 1010xx through 1015xx follow in ascending order, each starting at xx00. The
     * 1013xx block has only 101300.
     */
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
    /**
     * 100148–100151 continue the 1001xx run that stops at 100147 above.
     */
    @IdRes
    public static int viewId100148 = 100148;
    @IdRes
    public static int viewId100149 = 100149;
    @IdRes
    public static int viewId100150 = 100150;
    @IdRes
    public static int viewId100151 = 100151;
    /**
     * The groups 1002xx through 1008xx follow in ascending order from here. 100200 and 100400 are
     * the only members of their hundreds.
     */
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
    /**
     * The 1005xx and 1006xx groups start at 01, as does the 1007xx group; no 100500, 100600 or
     * 100700 field is declared.
     */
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
    /**
     * 100001 sits between the 1008xx and 1016xx groups but numerically follows 100000.
     */
    @IdRes
    public static int viewId100001 = 100001;
    /**
     * 1016xx is the longest numbered group, running from 101600 upward.
     */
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
    /**
     * The 1017xx, 1018xx and 1019xx groups close the numbered hundreds; 101902 is the highest
     * six-digit numbered id.
     */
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
    /**
     * 100002 completes the values 100000 to 100002, whose fields are spread across the class.
     */
    @IdRes
    public static int viewId100002 = 100002;
    /**
     * The 1001xx run starts here at 100100 and goes on to 100121; it resumes at viewId100122 near
     * the top of the class.
     */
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
    /**
     * 100222 is declared among the 1001xx fields but falls in the 1002xx hundred, next to 100200.
     */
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

    // 代码构建界面的具名控件编号
    @IdRes
    public static int rootView = 102001;
    /**
     * Each named field is one more than the one before it. The next free value after this block is
     * 102074, which keeps the run without gaps or repeats.
     */
    @IdRes
    public static int PRICE_INFO = 102002;
    @IdRes
    public static int amountText = 102003;
    @IdRes
    public static int currencyText = 102004;
    @IdRes
    public static int cardTypeText = 102005;
    @IdRes
    public static int supportBankLink = 102006;
    @IdRes
    public static int cardNoInput = 102007;
    @IdRes
    public static int cardNoPanel = 102008;
    @IdRes
    public static int bankNameText = 102009;
    @IdRes
    public static int fieldsPanel = 102010;
    @IdRes
    public static int holderNamePanel = 102011;
    @IdRes
    public static int holderNameInput = 102012;
    @IdRes
    public static int cardNoHelpIcon = 102013;
    @IdRes
    public static int idNoPanel = 102014;
    @IdRes
    public static int SECOND_FIELD_LABEL = 102015;
    @IdRes
    public static int idNoInput = 102016;
    @IdRes
    public static int secureIconOn = 102017;
    @IdRes
    public static int secureIconOff = 102018;
    @IdRes
    public static int extraPanel = 102019;
    @IdRes
    public static int validityInput = 102020;
    @IdRes
    public static int saveCardCheckBox = 102021;
    @IdRes
    public static int supportBankIcon = 102022;
    @IdRes
    public static int validityPanel = 102023;
    @IdRes
    public static int validDateInput = 102024;
    @IdRes
    public static int creditExpiryHelpIcon = 102025;
    @IdRes
    public static int cvv2Panel = 102026;
    @IdRes
    public static int cvv2Input = 102027;
    @IdRes
    public static int cvv2HelpIcon = 102028;
    @IdRes
    public static int phonePanel = 102029;
    @IdRes
    public static int phoneInput = 102030;
    @IdRes
    public static int submitPanel = 102031;
    @IdRes
    public static int verifyCodeInput = 102032;
    @IdRes
    public static int payButton = 102033;
    @IdRes
    public static int agreementCheckBox = 102034;
    @IdRes
    public static int agreementText = 102035;
    @IdRes
    public static int smsCodeView = 102036;
    @IdRes
    public static int sendSmsButton = 102037;
    /**
     * layoutCardInfo through cbAgreement, 102038–102053, are a second set of names with layout,
     * tv, et, btn and cb prefixes. Each has its own value, so views from both sets can sit in one
     * hierarchy and still be found separately.
     */
    @IdRes
    public static int layoutCardInfo = 102038;
    @IdRes
    public static int tvAcctName = 102039;
    @IdRes
    public static int tvIdNo = 102040;
    @IdRes
    public static int tvCardNo = 102041;
    @IdRes
    public static int tvMaskedCardNo = 102042;
    @IdRes
    public static int tvBankName = 102043;
    @IdRes
    public static int etPhone = 102044;
    @IdRes
    public static int etSmsCode = 102045;
    @IdRes
    public static int btnGetCode = 102046;
    @IdRes
    public static int btnSubmit = 102047;
    @IdRes
    public static int layoutExpiry = 102048;
    @IdRes
    public static int layoutCvv = 102049;
    @IdRes
    public static int etCvv = 102050;
    @IdRes
    public static int etExpiry = 102051;
    @IdRes
    public static int tvAgreement = 102052;
    @IdRes
    public static int cbAgreement = 102053;
    @IdRes
    public static int signInfoPanel = 102054;
    @IdRes
    public static int authCodeInput = 102055;
    @IdRes
    public static int verifyButton = 102056;
    @IdRes
    public static int authPanel = 102057;
    @IdRes
    public static int resendButton = 102058;
    @IdRes
    public static int cancelButton = 102059;
    @IdRes
    public static int tipText = 102060;
    /**
     * dialogTitleBar through dialogMessage take 102061–102067. These only need to differ from
     * other ids within the hierarchy that contains them.
     */
    @IdRes
    public static int dialogTitleBar = 102061;
    @IdRes
    public static int dialogTitle = 102062;
    @IdRes
    public static int dialogLeftIcon = 102063;
    @IdRes
    public static int dialogRightIcon = 102064;
    @IdRes
    public static int dialogButtonBar = 102065;
    @IdRes
    public static int dialogBody = 102066;
    @IdRes
    public static int dialogMessage = 102067;
    /**
     * The last six, 102068–102073, give a month and a year text each with a leading and a trailing
     * button; 102073 is the highest named value.
     */
    @IdRes
    public static int monthText = 102068;
    @IdRes
    public static int yearText = 102069;
    @IdRes
    public static int monthLeadingButton = 102070;
    @IdRes
    public static int monthTrailingButton = 102071;
    @IdRes
    public static int yearLeadingButton = 102072;
    @IdRes
    public static int yearTrailingButton = 102073;
}
