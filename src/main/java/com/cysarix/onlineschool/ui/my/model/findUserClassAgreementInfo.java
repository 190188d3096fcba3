/*
 * Read-only holder for a signed agreement: the company, the signer's name and identity number, the
 * agreement text and the seal image address, plus partyType naming the user's side.
 */
package com.cysarix.onlineschool.ui.my.model;

/**
 * A signed class agreement (findUserClassAgreement); partyType "A" or "B" is the user's side.
 */
public class findUserClassAgreementInfo {
    private String partyType;
    private String companyName;
    private String signName;
    private String signIdcard;
    private String content;
    private String officialSealUrl;

    public String getPartyType() {
        return partyType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSignName() {
        return signName;
    }

    public String getSignIdcard() {
        return signIdcard;
    }

    public String getContent() {
        return content;
    }

    public String getOfficialSealUrl() {
        return officialSealUrl;
    }
}
