/*
 * Serializable reply carrying a success flag, an error string and a list of ScoreMallRecommendGift
 * in data.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ScoreMallRecommend implements Serializable {

    /**
     * Defaults to false when unset; flag, error and data are independent fields, so success alone
     * does not make error null or data non-null.
     */
    boolean success;
    String error;
    List<ScoreMallRecommendGift> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<ScoreMallRecommendGift> getData() {
        return data;
    }

    public void setData(List<ScoreMallRecommendGift> data) {
        this.data = data;
    }
}
