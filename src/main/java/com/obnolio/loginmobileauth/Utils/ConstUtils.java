/*
 * Shared string constants: the two configuration endpoints built on one base address, the JSON
 * field names and fixed field values used in request messages, operator type codes, agreement page
 * links and two message type values.
 */
package com.obnolio.loginmobileauth.Utils;

public class ConstUtils {

    public static final String URL_BASE = "https://auth-gateway.example";
    /**
     * Both endpoints are concatenated from URL_BASE, so changing it moves both requests.
     */
    public static final String URL_REQUEST_ID = URL_BASE + "/tnc/client/threeFuse/config4appid";
    public static final String URL_CHECK_ID = URL_BASE + "/tnc/client/threeFuse/check4appid";


    public static final String APP_ID = "appId";
    public static final String APP_KEY = "appKey";
    public static final String OPERATOR_TYPE = "operatorType";
    public static final String SIGN = "sign";
    public static final String MSG_REQ = "msgReq";
    public static final String RESULT_CODE = "resultCode";

    public static final String APP_TYPE_VALUE = "100";
    public static final String VERSION_VALUE = "1.0";
    public static final String EXT_VALUE = "key:1";
    /**
     * Operator codes are strings and are not in declared order: CMCC is "1", CTCC "2" and CUCC
     * "3".
     */
    public static final String OPERATOR_TYPE_CMCC = "1";
    public static final String OPERATOR_TYPE_CUCC = "3";
    public static final String OPERATOR_TYPE_CTCC = "2";
    public static final String UA_TYPE_VALUE = "1";



    //    三网协议链接
    public static final String URL_CTCC_PROTOCOL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    public static final String URL_CUCC_PROTOCOL = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";



    public static final String OLD_APP_ID = "oldAppId";
    public static final String OLD_APP_KEY = "oldAppKey";
    public static final String APP_TYPE = "appType";
    public static final String VERSION = "version";
    public static final String PACKAGE_NAME = "packageName";
    public static final String UA_TYPE = "uaType";
    public static final String UA = "ua";
    public static final String EXT = "ext";
    public static final String MSG_TYPE = "msgType";
    public static final String MSG_HEADER = "msgHeader";
    public static final String SYSTEM_TIME = "systemTime";
    public static final String CLINET_STATE = "clientState";
    public static final String CAPABILITY_TYPE = "capabilityType";
    public static final String MSG_BODY = "msgBody";

    public static final String USER_MSI = "userIMSI";
    public static final String USER_IMEI = "userIMEI";
    public static final String USER_IP = "userIP";

    /**
     * The message field "accessCode" is separate from AspPreferences.ACCESS_CODE, whose stored key
     * is "access_code"; the two are not interchangeable.
     */
    public static final String ACCESS_CODE = "accessCode";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String MSISDN = "msisdn";
    public static final String MSISDN_TYPE = "msisdnType";

    /**
     * Each value is the last path segment of URL_CHECK_ID or URL_REQUEST_ID with a Req suffix
     * added.
     */
    public static final String MSG_TYPE_CHECK = "check4appidReq";
    public static final String MSG_TYPE_APPID = "config4appidReq";
    /**
     * These two keys use lower snake case, unlike the camel-case message fields above.
     */
    public static final String CT_CODE = "ct_code";
    public static final String SECURE_PHONE = "secure_phone";
}
