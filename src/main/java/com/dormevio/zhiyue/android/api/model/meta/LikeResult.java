package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The answer to a like or unlike: an action result, code and message.
 */
public class LikeResult extends ActionMessage {
}
