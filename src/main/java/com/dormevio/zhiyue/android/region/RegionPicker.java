package com.dormevio.zhiyue.android.region;

public class RegionPicker {
}
