/*
 * Same order list as UnpaidFragment, but its initializer asks findMyOrder for orderType "3".
 */
package com.cysarix.onlineschool.ui.my.fragment;

/**
 * desc   : 退款/取消
 */
public class CancelledFragment extends UnpaidFragment {
    {
        orderType = "3";
    }

    public static CancelledFragment getInstance() {
        return new CancelledFragment();
    }
}
