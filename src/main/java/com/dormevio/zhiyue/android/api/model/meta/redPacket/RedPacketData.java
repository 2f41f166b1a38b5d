package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;

public class RedPacketData implements Serializable {
}
