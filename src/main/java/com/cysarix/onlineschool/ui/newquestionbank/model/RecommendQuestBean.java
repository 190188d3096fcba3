package com.cysarix.onlineschool.ui.newquestionbank.model;

/**
 * A paper row of PaperAdapter; isBuy 1 bought, 0 not bought.
 */
public class RecommendQuestBean {

    private String name;
    private int isBuy;

    public String getName() {
        return name;
    }

    public int getIsBuy() {
        return isBuy;
    }
}
