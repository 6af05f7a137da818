/*
 * Pairs one CompanyInformation with a list of BusinessNeed objects. Both are supplied to the
 * constructor and can be replaced later through the setters.
 */
package com.dratemex.shopclientsba.merchant_directory.model;

import java.util.List;

public class BasicBusinessObject {

    CompanyInformation companyInformation;
    /**
     * The list reference is stored exactly as passed, so later changes the caller makes to that
     * list show through getBusinessNeeds, and a null argument stays null. Both fields are
     * package-private, so code in the same package can bypass the setters.
     */
    List<BusinessNeed> businessNeeds;

    public BasicBusinessObject(CompanyInformation companyInformation, List<BusinessNeed> businessNeeds) {
        this.companyInformation = companyInformation;
        this.businessNeeds = businessNeeds;
    }

    public CompanyInformation getCompanyInformation() {
        return companyInformation;
    }

    public void setCompanyInformation(CompanyInformation companyInformation) {
        this.companyInformation = companyInformation;
    }

    public List<BusinessNeed> getBusinessNeeds() {
        return businessNeeds;
    }

    public void setBusinessNeeds(List<BusinessNeed> businessNeeds) {
        this.businessNeeds = businessNeeds;
    }
}
