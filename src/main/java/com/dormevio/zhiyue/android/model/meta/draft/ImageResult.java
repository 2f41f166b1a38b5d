package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class ImageResult implements Serializable {

}
