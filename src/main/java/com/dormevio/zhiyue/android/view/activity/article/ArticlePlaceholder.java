/*
 * Declares an empty public class with no fields or methods.
 */
package com.dormevio.zhiyue.android.view.activity.article;

public class ArticlePlaceholder {
}
