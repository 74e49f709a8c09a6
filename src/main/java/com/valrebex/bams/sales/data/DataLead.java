/*
 * Holds forty-one strings for one lead record. They are filled only by the single constructor,
 * which takes one argument per field, and read back through one getter per field. There are no
 * setters, so an instance cannot be changed through its methods once built. Many values come in
 * pairs, such as an ID beside its label or a date beside its YYYYMMDD form, and each member of a
 * pair is stored on its own, exactly as passed.
 */
package com.valrebex.bams.sales.data;

public class DataLead
{
    /**
     * Fields have no access modifier, so any class in com.valrebex.bams.sales.data can read or
     * overwrite them directly, bypassing the getters.
     */
    String id;
    String capm;
    String DNetID;
    String SumberData;
    /**
     * CreateDate and CreateDate_YYYYMMDD are two separate strings, and nothing here derives one
     * from the other. The caller must supply both in agreeing forms.
     */
    String CreateDate;
    String CreateDate_YYYYMMDD;
    String DealerCode;
    String DealerName;
    /**
     * Each ID field sits next to its label field, such as CustomerTypeID beside CustomerType. The
     * class never checks that a given ID and label belong together.
     */
    String CustomerTypeID;
    String CustomerType;
    String SalesmanCode;
    String Name;
    String CustomerCode;
    String CustomerName;
    String CustomerAddress;
    String Phone;
    String Email;
    String SexID;
    String Sex;
    String AgeSegmentID;
    String AgeSegment;
    String CustomerStatusID;
    String CustomerStatus;
    String InformationTypeID;
    String InformationType;
    String InformationSourceID;
    String InformationSource;
    String CustomerPurposeID;
    String CustomerPurpose;
    /**
     * ProspectDate and ProspectDate_YYYYMMDD follow the same pattern as the create-date pair: two
     * independent strings with no conversion between them.
     */
    String ProspectDate;
    String ProspectDate_YYYYMMDD;
    String VechileTypeCode;
    String Description;
    String CurrVehicleType;
    String CurrVehicleBrand;
    String Note;
    String Keterangan;
    String StatusResponseID;
    String StatusResponse;
    String WebID;
    String LastUpdateTime;

    /**
     * Parameters follow field declaration order exactly, and each is copied into the field of the
     * same name. With forty-one adjacent String parameters the compiler cannot catch a swapped
     * pair, so callers must match this order position by position.
     */
    public DataLead(String id, String capm, String DNetID, String SumberData, String CreateDate, String CreateDate_YYYYMMDD, String DealerCode, String DealerName, String CustomerTypeID, String CustomerType,
                    String SalesmanCode, String Name, String CustomerCode, String CustomerName, String CustomerAddress, String Phone, String Email, String SexID, String Sex, String AgeSegmentID, String AgeSegment,
                    String CustomerStatusID, String CustomerStatus, String InformationTypeID, String InformationType, String InformationSourceID, String InformationSource, String CustomerPurposeID,
                    String CustomerPurpose, String ProspectDate, String ProspectDate_YYYYMMDD, String VechileTypeCode, String Description, String CurrVehicleType, String CurrVehicleBrand, String Note,
                    String Keterangan, String StatusResponseID, String StatusResponse, String WebID, String LastUpdateTime) {
        // The this. prefix is required on every line because each parameter shadows the field with
        // the same name. Without it the assignment would write the parameter to itself and leave
        // the field null.
        this.id = id;
        this.capm = capm;
        this.DNetID = DNetID;
        this.SumberData = SumberData;
        this.CreateDate = CreateDate;
        this.CreateDate_YYYYMMDD = CreateDate_YYYYMMDD;
        this.DealerCode = DealerCode;
        this.DealerName = DealerName;
        this.CustomerTypeID = CustomerTypeID;
        this.CustomerType = CustomerType;
        this.SalesmanCode = SalesmanCode;
        this.Name = Name;
        this.CustomerCode = CustomerCode;
        this.CustomerName = CustomerName;
        this.CustomerAddress = CustomerAddress;
        this.Phone = Phone;
        this.Email = Email;
        this.SexID = SexID;
        this.Sex = Sex;
        this.AgeSegmentID = AgeSegmentID;
        this.AgeSegment = AgeSegment;
        this.CustomerStatusID = CustomerStatusID;
        this.CustomerStatus = CustomerStatus;
        this.InformationTypeID = InformationTypeID;
        this.InformationType = InformationType;
        this.InformationSourceID = InformationSourceID;
        this.InformationSource = InformationSource;
        this.CustomerPurposeID = CustomerPurposeID;
        this.CustomerPurpose = CustomerPurpose;
        this.ProspectDate = ProspectDate;
        this.ProspectDate_YYYYMMDD = ProspectDate_YYYYMMDD;
        this.VechileTypeCode = VechileTypeCode;
        this.Description = Description;
        this.CurrVehicleType = CurrVehicleType;
        this.CurrVehicleBrand = CurrVehicleBrand;
        this.Note = Note;
        this.Keterangan = Keterangan;
        this.StatusResponseID = StatusResponseID;
        this.StatusResponse = StatusResponse;
        this.WebID = WebID;
        this.LastUpdateTime = LastUpdateTime;
    }

    /**
     * Getters return the stored references unchanged, so a field given null at construction comes
     * back as null.
     */
    public String getId() {
        return id;
    }

    public String getCapm() {
        return capm;
    }

    public String getDNetID() {
        return DNetID;
    }

    public String getSumberData() {
        return SumberData;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreateDate_YYYYMMDD() {
        return CreateDate_YYYYMMDD;
    }

    public String getDealerCode() {
        return DealerCode;
    }

    public String getDealerName() {
        return DealerName;
    }

    public String getCustomerTypeID() {
        return CustomerTypeID;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public String getSalesmanCode() {
        return SalesmanCode;
    }

    public String getName() {
        return Name;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public String getPhone() {
        return Phone;
    }

    public String getEmail() {
        return Email;
    }

    public String getSexID() {
        return SexID;
    }

    public String getSex() {
        return Sex;
    }

    public String getAgeSegmentID() {
        return AgeSegmentID;
    }

    public String getAgeSegment() {
        return AgeSegment;
    }

    public String getCustomerStatusID() {
        return CustomerStatusID;
    }

    public String getCustomerStatus() {
        return CustomerStatus;
    }

    public String getInformationTypeID() {
        return InformationTypeID;
    }

    public String getInformationType() {
        return InformationType;
    }

    public String getInformationSourceID() {
        return InformationSourceID;
    }

    public String getInformationSource() {
        return InformationSource;
    }

    public String getCustomerPurposeID() {
        return CustomerPurposeID;
    }

    public String getCustomerPurpose() {
        return CustomerPurpose;
    }

    public String getProspectDate() {
        return ProspectDate;
    }

    public String getProspectDate_YYYYMMDD() {
        return ProspectDate_YYYYMMDD;
    }

    public String getVechileTypeCode() {
        return VechileTypeCode;
    }

    public String getDescription() {
        return Description;
    }

    public String getCurrVehicleType() {
        return CurrVehicleType;
    }

    public String getCurrVehicleBrand() {
        return CurrVehicleBrand;
    }

    public String getNote() {
        return Note;
    }

    public String getKeterangan() {
        return Keterangan;
    }

    public String getStatusResponseID() {
        return StatusResponseID;
    }

    public String getStatusResponse() {
        return StatusResponse;
    }

    public String getWebID() {
        return WebID;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }
}
