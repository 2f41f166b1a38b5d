/*
 * Carries an order's payment figures as floats and exposes most of them through
 * PayManager.PayAmount. Being Serializable, a whole instance can be written out with Java
 * serialization. The order amount, the balance already paid, the total and balance still to pay,
 * the base price and freight, and the daily balance quota and remainder each sit in their own
 * field, and nothing here derives one from another.
 */
package com.dormevio.zhiyue.android.model.meta.pay;

import com.dormevio.zhiyue.android.feed.PayManager;

import java.io.Serializable;

public class PayInfoDataMeta implements PayManager.PayAmount, Serializable {
	/**
	 * 订单金额
	 */
	float orderAmount;

	/**
	 * 已支付余额
	 */
	float accountAmount;

	/**
	 * 支付结果
	 */
	String payResult;
	
	/**
	 * 应支付总金额
	 */
	float payAmount;
	/**
	 * 应支付余额
	 */
	float accountRemain;

	/**
	 * 单个基本商品的原始价格
	 */
	float baseAmount;
	/**
	 * 运费
	 */
	float transportFee;
	
	/**
	 * 余额支取的每日最大限额
	 */
	float balancePayDailyQuota;
    /**
     * 余额支取的每日剩余限额
     */
    float balancePayDailyRest;
	
	@Override
	public float getOrderAmount() {
		return orderAmount;
	}

	/**
	 * Amounts are float, so a value such as 0.1 is not stored exactly; comparing two amounts with
	 * == can fail where the decimal values look equal.
	 */
	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	@Override
	public float getAccountAmount() {
		return accountAmount;
	}

	public void setAccountAmount(float accountAmount) {
		this.accountAmount = accountAmount;
	}

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	@Override
	public float getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(float payAmount) {
		this.payAmount = payAmount;
	}

	@Override
	public float getAccountRemain() {
		return accountRemain;
	}

	public void setAccountRemain(float accountRemain) {
		this.accountRemain = accountRemain;
	}

	/**
	 * baseAmount and transportFee have getters but no setters in this class, so they can only be
	 * changed by writing the fields directly.
	 */
	@Override
	public float getBaseAmount() {
		return baseAmount;
	}

	@Override
	public float getTransportFee() {
		return transportFee;
	}

	/**
	 * The daily quota is not part of PayAmount, while the daily rest is.
	 */
	public float getBalancePayDailyQuota() {
		return balancePayDailyQuota;
	}

	public void setBalancePayDailyQuota(float dailyQuota) {
		this.balancePayDailyQuota = dailyQuota;
	}

	@Override
	public float getBalancePayDailyRest() {
		return balancePayDailyRest;
	}

	public void setBalancePayDailyRest(float balancePayDailyRest) {
		this.balancePayDailyRest = balancePayDailyRest;
	}
}
