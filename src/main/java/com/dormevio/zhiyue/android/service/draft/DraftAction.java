/*
 * Contract for an operation that acts on one draft and returns a typed result.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

public interface DraftAction<T> {
    public T execute(Draft draft);
}
