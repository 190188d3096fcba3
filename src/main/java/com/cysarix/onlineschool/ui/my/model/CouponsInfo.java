package com.cysarix.onlineschool.ui.my.model;

import java.io.Serializable;

/**
 * All fields are Strings, including the state and isReceive codes, so compare them as text such as
 * "2".
 */
public class CouponsInfo implements Serializable {

    /*** 优惠券id*/
    public String id;

    /*** 优惠券标题  */
    public String name;

    /*** 优惠券金额 */
    public String money;

    /*** 有效期 */
    public String validTime;
    /*** 状态：
     0-过期  (灰色) -
     1-已使用  (灰色)
     2-领取成功  (蓝色)
     * */
    public String state;
    /*** 参数：
     0-未领完；(出现立即领取的按钮和字样)
     1-领完；（无）
     优惠券领取状态  (出现立即领取的按钮和字样)
     * */
    public String isReceive;

}
