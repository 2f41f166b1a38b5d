/*
 * Five constants with no fields or behavior: REGISTE, BIND, RESET, LOGIN and CHANGEBIND.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

public enum VipStepType {

	REGISTE, BIND, RESET, LOGIN, CHANGEBIND;

}
