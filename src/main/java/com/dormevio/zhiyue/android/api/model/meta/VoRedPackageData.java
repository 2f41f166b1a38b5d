/*
 * Subclass of RedPacketData, declared in the meta package, that adds nothing.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

public class VoRedPackageData extends RedPacketData {
}
