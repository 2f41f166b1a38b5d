/*
 * Defines a mall order-status enum that pairs each status with an integer code and a Chinese
 * display name, and maps a raw code back to its status.
 */
package com.dormevio.zhiyue.android.model.enumType;

public class MallEnumType { //商城枚举
  /**
   * 订单状态
   */
  public static enum OrderStatus { 
    WAIT_PAY(30, "待付款"), 
    WAIT_SERVICE(31, "待服务"), 
    WAIT_REVIEWS(32, "待评价"), 
    END(33, "已完成"), 
    CANCEL(34, "用户取消"), 
    CLOSE(35, "系统关闭"),
    INVALID(-1, "无效状态");
    
    private int value;
    private String name;
    
    private OrderStatus(int value, String name) {
      this.value = value;
      this.name = name;
    }
    
    public int getValue() {
      return value;
    }
    
    public String getName() {
      return name;
    }
    
    /**
     * Compares the code with each status in declaration order; any code without a match, such as 0
     * or 36, yields INVALID, and -1 also ends up at INVALID.
     */
    public static OrderStatus getOrderStatus(int orderStatus){
      return orderStatus == WAIT_PAY.getValue() ? WAIT_PAY :
        orderStatus == WAIT_SERVICE.getValue() ? WAIT_SERVICE :
          orderStatus == WAIT_REVIEWS.getValue() ? WAIT_REVIEWS :
            orderStatus == END.getValue() ? END:
              orderStatus == CANCEL.getValue() ? CANCEL :
                orderStatus == CLOSE.getValue() ? CLOSE : INVALID;
    }
  }
  
}
