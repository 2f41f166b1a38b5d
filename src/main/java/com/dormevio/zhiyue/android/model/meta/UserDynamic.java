/*
 * Serializable type that declares no fields or methods.
 */
package com.dormevio.zhiyue.android.model.meta;

import java.io.Serializable;

public class UserDynamic implements Serializable {

}
