package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

/**
 * A page of past tabloids; only its type is used so far.
 */
public class TabloidHistoryBvo implements Serializable {
}
