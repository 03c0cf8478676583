package com.garlevel.securepay.token.util;

/**
 * 日期不合法
 */
class InvalidDateException extends Exception {
}
