/*
 * Holds withdrawal limits for an account as four float amounts, a monthly and a daily quota each
 * with its remaining amount, plus a fee text, all through plain getters and setters. Nothing here
 * checks that a remaining amount stays at or below its quota, or that any value is non-negative.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class AccountWithdrawQuotaDataMeta {
   float monthlyQuota;
   float monthlyRest;
   float dailyRest;
   float dailyQuota;
   private String feeInfo;

   public float getMonthlyQuota() {
      return this.monthlyQuota;
   }

   public void setMonthlyQuota(float monthlyQuota) {
      this.monthlyQuota = monthlyQuota;
   }

   public float getMonthlyRest() {
      return this.monthlyRest;
   }

   public void setMonthlyRest(float monthlyRest) {
      this.monthlyRest = monthlyRest;
   }

   public float getDailyRest() {
      return this.dailyRest;
   }

   public void setDailyRest(float dailyRest) {
      this.dailyRest = dailyRest;
   }

   public float getDailyQuota() {
      return this.dailyQuota;
   }

   public void setDailyQuota(float dailyQuota) {
      this.dailyQuota = dailyQuota;
   }

   public String getFeeInfo() {
      return this.feeInfo;
   }

   public void setFeeInfo(String feeInfo) {
      this.feeInfo = feeInfo;
   }
}
