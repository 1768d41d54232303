/*
 * Holds one inquiry record as thirty-seven private string fields covering contact details,
 * location, site and roof data, electricity billing, system preferences and a status, each with a
 * plain getter and setter. Only the implicit no-argument constructor exists, so every field is
 * null until its setter runs. No method checks, trims or converts a value. Fields such as
 * avgMonthlyBill, buildingFloors and createdDate are plain Strings too, which leaves parsing and
 * validation to whoever reads them.
 */
package com.elreto.Beans;

public class SolarInquiry {
    /**
     * The fields are private, so every read and write goes through the accessors below; a new
     * field needs both a getter and a setter or it cannot be reached from outside.
     */
    private String inquiryID , fullName ,email ,mobileNumber , alternateNumber
            , companyName ,designation ,gstNumber , systemType ,address ,city ,state
            ,pinCode , inquiryType , panelType , avgMonthlyBill , phaseType , purposeBackupPower
            , purposeNewInstallation , purposeReduceBill , roofHeight , roofType
            , stairAccess , liftAccess , totalRoofArea , buildingFloors , electricityProvider
            , consumerNumber , billingCycle , majorEquipments , batteryRequired, budgetRange,ownership
            , additionalNotes , createdDate,status,statusMsg;

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    /**
     * A single free-text string kept separate from city, state and pinCode; nothing here combines
     * or checks them against each other.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Kept apart from mobileNumber, and nothing requires the two numbers to differ or to be
     * present.
     */
    public String getAlternateNumber() {
        return alternateNumber;
    }

    /**
     * Returned exactly as stored, so any numeric use needs a parse that copes with null, empty or
     * non-numeric text.
     */
    public String getAvgMonthlyBill() {
        return avgMonthlyBill;
    }

    public String getBatteryRequired() {
        return batteryRequired;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public String getBudgetRange() {
        return budgetRange;
    }

    /**
     * Text rather than an int, so a value such as "3" must be parsed before floor counts can be
     * compared.
     */
    public String getBuildingFloors() {
        return buildingFloors;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    /**
     * No date format is enforced, so comparing two values compares characters, not points in time.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public String getDesignation() {
        return designation;
    }

    public String getElectricityProvider() {
        return electricityProvider;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    /**
     * The ID is whatever setInquiryID last stored; this class neither generates it nor checks that
     * it is unique.
     */
    public String getInquiryID() {
        return inquiryID;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public String getLiftAccess() {
        return liftAccess;
    }

    public String getMajorEquipments() {
        return majorEquipments;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOwnership() {
        return ownership;
    }

    public String getPanelType() {
        return panelType;
    }

    public String getPhaseType() {
        return phaseType;
    }

    public String getPinCode() {
        return pinCode;
    }

    /**
     * The three purpose fields are independent strings, so any combination of them can be set at
     * the same time.
     */
    public String getPurposeBackupPower() {
        return purposeBackupPower;
    }

    public String getPurposeNewInstallation() {
        return purposeNewInstallation;
    }

    public String getPurposeReduceBill() {
        return purposeReduceBill;
    }

    public String getRoofHeight() {
        return roofHeight;
    }

    public String getRoofType() {
        return roofType;
    }

    public String getStairAccess() {
        return stairAccess;
    }

    public String getState() {
        return state;
    }

    /**
     * status and statusMsg are set through separate setters, and nothing ties one to the other.
     */
    public String getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getTotalRoofArea() {
        return totalRoofArea;
    }

    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlternateNumber(String alternateNumber) {
        this.alternateNumber = alternateNumber;
    }

    public void setAvgMonthlyBill(String avgMonthlyBill) {
        this.avgMonthlyBill = avgMonthlyBill;
    }

    public void setBatteryRequired(String batteryRequired) {
        this.batteryRequired = batteryRequired;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public void setBudgetRange(String budgetRange) {
        this.budgetRange = budgetRange;
    }

    public void setBuildingFloors(String buildingFloors) {
        this.buildingFloors = buildingFloors;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConsumerNumber(String consumerNumber) {
        this.consumerNumber = consumerNumber;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setElectricityProvider(String electricityProvider) {
        this.electricityProvider = electricityProvider;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Accepts any string, including null or empty; no format check runs here.
     */
    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public void setInquiryID(String inquiryID) {
        this.inquiryID = inquiryID;
    }

    public void setInquiryType(String inquiryType) {
        this.inquiryType = inquiryType;
    }

    public void setLiftAccess(String liftAccess) {
        this.liftAccess = liftAccess;
    }

    public void setMajorEquipments(String majorEquipments) {
        this.majorEquipments = majorEquipments;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public void setPanelType(String panelType) {
        this.panelType = panelType;
    }

    public void setPhaseType(String phaseType) {
        this.phaseType = phaseType;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPurposeBackupPower(String purposeBackupPower) {
        this.purposeBackupPower = purposeBackupPower;
    }

    public void setPurposeNewInstallation(String purposeNewInstallation) {
        this.purposeNewInstallation = purposeNewInstallation;
    }

    public void setPurposeReduceBill(String purposeReduceBill) {
        this.purposeReduceBill = purposeReduceBill;
    }

    public void setRoofHeight(String roofHeight) {
        this.roofHeight = roofHeight;
    }

    public void setRoofType(String roofType) {
        this.roofType = roofType;
    }

    public void setStairAccess(String stairAccess) {
        this.stairAccess = stairAccess;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * Stores the text as given, with no unit attached or checked.
     */
    public void setTotalRoofArea(String totalRoofArea) {
        this.totalRoofArea = totalRoofArea;
    }
    
    
}
