package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;

public class RedPacketReceiveMeta implements Serializable {
}
