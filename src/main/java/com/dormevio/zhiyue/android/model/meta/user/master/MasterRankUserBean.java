/*
 * A serializable type with no fields or methods, so it carries no data.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;

public class MasterRankUserBean implements Serializable {

}
