/*
 * Read-only holder for an agreement still to sign: company, seal image and party type sit at the
 * top, with the contract text nested one level down in officeClassContract.
 */
package com.cysarix.onlineschool.ui.my.model;

/**
 * An unsigned class agreement (userClassAgreementDetail): the contract text to sign.
 */
public class userClassAgreementDetailInfo {
    private String partyType;
    private String companyName;
    private String officialSealUrl;
    private OfficeClassContractBean officeClassContract;

    public String getPartyType() {
        return partyType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOfficialSealUrl() {
        return officialSealUrl;
    }

    public OfficeClassContractBean getOfficeClassContract() {
        return officeClassContract;
    }

    /**
     * Only content is read from this nested object.
     */
    public static class OfficeClassContractBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
