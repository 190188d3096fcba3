package com.cysarix.onlineschool.ui.my.fragment;

/**
 * desc   : 待确认, the orders reported as paid that wait for confirmation.
 */
public class UnconfirmedFragment extends UnpaidFragment {
    {
        orderType = "2";
    }

    public static UnconfirmedFragment getInstance() {
        return new UnconfirmedFragment();
    }
}
