/*
 * Simple XML binding for one text field of an MRZ recognition result. Every element is optional,
 * so absent strings stay null and absent ints stay zero, and the getters return the fields
 * unchanged.
 */
package ru.cyvatix.repositories.documents.mrz.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets unknown child elements be skipped instead of failing deserialization.
 */
@Root(name = "Document_Text_Data_Field", strict = false)
public class MRZDataItem {

    @Element(name = "FieldName", required = false)
    public String fieldName;


    @Element(name = "Buf_Text", required = false)
    public String bufText;

    @Element(name = "Reserved2", required = false)
    public String reserved;

    @Element(name = "FieldType", required = false)
    public int fieldType;

    @Element(name = "LCID", required = false)
    public int LCID;

    @Element(name = "Validity", required = false)
    public int validity;

    public String getReserved() {
        return reserved;
    }

    public int getValidity() {
        return validity;
    }

    public String getBufText() {
        return bufText;
    }


    public String getFieldName() {
        return fieldName;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getLCID() {
        return LCID;
    }
}
