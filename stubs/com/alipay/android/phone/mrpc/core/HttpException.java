// Stand-in for the Alipay SDK's RPC transport error (no payment is ever made through it here).
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
}
