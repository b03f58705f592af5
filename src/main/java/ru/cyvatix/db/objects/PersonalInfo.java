/*
 * One ORMLite row per traveller document, with public fields that ORMLite fills after the
 * no-argument constructor. The Builder only collects values and reads them back through getters;
 * it has no build method and never creates a PersonalInfo. getDocumentStringId maps a document
 * type to its display string resource.
 */
package ru.cyvatix.db.objects;

import androidx.annotation.StringRes;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.cyvatix.base.R;

/**
 * A passenger's document as the user keeps it. Dates are "dd.MM.yyyy" strings. The Builder is
 * filled field by field, for example from a recognized passport MRZ.
 */
@DatabaseTable
public class PersonalInfo {

    /**
     * Stays 0 until ORMLite inserts the row and writes the generated id back. It is the Integer
     * key that PersonalInfoDatabaseModel uses.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String surname;

    /**
     * Kept as text, so comparing or ordering dates needs parsing outside this class.
     */
    @DatabaseField
    public String birthday;

    @DatabaseField
    public Sex sex;

    @DatabaseField
    public String countryCode;

    @DatabaseField
    public String citizenship;

    @DatabaseField
    public DocumentType documentType;

    @DatabaseField
    public String documentNumber;

    @DatabaseField
    public String expirationDate;

    /**
     * For ORMLite.
     */
    public PersonalInfo() {
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    /**
     * The name of the document type, 0 when it has none.
     */
    @StringRes
    public static int getDocumentStringId(DocumentType documentType) {
        // Switching on a null enum throws NullPointerException, hence the early return. 0 is never
        // a valid resource id, so it must be checked before being passed to getString.
        if (documentType == null) {
            return 0;
        }
        switch (documentType) {
            case PASSPORT:
                return R.string.documents_type_passport;
            case TRAVEL_PASSPORT:
                return R.string.documents_type_travel_passport;
            case BIRTH_CERTIFICATE:
                return R.string.documents_type_birth_certificate;
            // Reached only by a constant added to DocumentType without a case here.
            default:
                return 0;
        }
    }

    /**
     * Persisted by constant name in documentType, so renaming a constant stops stored rows from
     * mapping back, while reordering does no harm.
     */
    public enum DocumentType {
        PASSPORT,
        TRAVEL_PASSPORT,
        BIRTH_CERTIFICATE
    }

    /**
     * Persisted by name in sex the same way; UNDEFINED is a stored value of its own, distinct from
     * a null field.
     */
    public enum Sex {
        MALE,
        FEMALE,
        UNDEFINED
    }

    /**
     * Its fields mirror the row's, except id, which only the database assigns.
     */
    public static class Builder {
        private String name;
        private String surname;
        private String birthday;
        private Sex sex;
        private String countryCode;
        private String citizenship;
        private DocumentType documentType;
        private String documentNumber;
        private String expirationDate;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder surname(String surname) {
            this.surname = surname;
            return this;
        }

        public Builder birthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder sex(Sex sex) {
            this.sex = sex;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder citizenship(String citizenship) {
            this.citizenship = citizenship;
            return this;
        }

        public Builder documentType(DocumentType documentType) {
            this.documentType = documentType;
            return this;
        }

        public Builder documentNumber(String documentNumber) {
            this.documentNumber = documentNumber;
            return this;
        }

        public Builder expirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public String getBirthday() {
            return birthday;
        }

        public Sex getSex() {
            return sex;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCitizenship() {
            return citizenship;
        }

        public DocumentType getDocumentType() {
            return documentType;
        }

        public String getDocumentNumber() {
            return documentNumber;
        }

        public String getExpirationDate() {
            return expirationDate;
        }
    }
}
