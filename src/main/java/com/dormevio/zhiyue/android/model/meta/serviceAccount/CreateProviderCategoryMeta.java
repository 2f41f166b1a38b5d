/*
 * Carries an app_id and a category_id, both strings with no validation, so either may be null or
 * empty when read back.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class CreateProviderCategoryMeta {
    String app_id;
    String category_id;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
