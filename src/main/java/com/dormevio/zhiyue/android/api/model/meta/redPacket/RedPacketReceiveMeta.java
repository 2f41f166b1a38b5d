/*
 * Subclass of ResultMessage that adds nothing and reaches its fields only through the inherited
 * accessors.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;

public class RedPacketReceiveMeta extends ResultMessage {
}
