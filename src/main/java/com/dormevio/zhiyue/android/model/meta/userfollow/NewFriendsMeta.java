package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;

public class NewFriendsMeta implements Serializable {


	// TODO class ItemsBean
}
