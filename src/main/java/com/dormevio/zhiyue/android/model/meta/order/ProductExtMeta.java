/*
 * Bundles an order product, its count data and a review together with a product id, as a plain
 * holder with getters and setters. No field is derived from another, so productId is never checked
 * against the contained metas, and each part may be null on its own.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class ProductExtMeta {

	OrderProductMeta orderProductMeta;
	OrderProductCountMeta orderProductCountMeta;
	ProductReviewMeta productReviewMeta;
	String productId;

	public OrderProductMeta getOrderProductMeta() {
		return orderProductMeta;
	}

	public void setOrderProductMeta(OrderProductMeta orderProductMeta) {
		this.orderProductMeta = orderProductMeta;
	}

	public OrderProductCountMeta getOrderProductCountMeta() {
		return orderProductCountMeta;
	}

	public void setOrderProductCountMeta(OrderProductCountMeta orderProductCountMeta) {
		this.orderProductCountMeta = orderProductCountMeta;
	}

	public ProductReviewMeta getProductReviewMeta() {
		return productReviewMeta;
	}

	public void setProductReviewMeta(ProductReviewMeta productReviewMeta) {
		this.productReviewMeta = productReviewMeta;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
