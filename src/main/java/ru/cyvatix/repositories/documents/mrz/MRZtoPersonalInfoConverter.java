/*
 * Turns an MRZ result XML string into a PersonalInfo.Builder. observeParseMrz defers the Simple
 * XML read of MRZParsedResults until subscription, and convertToPersonalInfo sends each populated
 * item to a setter chosen by field type. The passportType field is state shared across these
 * methods. It is reset to "P" for each conversion and set to "PN" by the document class code,
 * after which names are transliterated to Cyrillic.
 */
package ru.cyvatix.repositories.documents.mrz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.Locale;

import org.simpleframework.xml.core.Persister;

import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.repositories.documents.mrz.model.MRZDataItem;
import ru.cyvatix.repositories.documents.mrz.model.MRZParsedResults;
import ru.cyvatix.repositories.documents.mrz.utils.LatinToCyrillic;
import ru.cyvatix.utils.DateUtils;

public class MRZtoPersonalInfoConverter {
    public String passportType;

    @NonNull
    public Single<PersonalInfo.Builder> observeParseMrz(String mrzXml) {
        // Because fromCallable runs the read lazily, a parse exception is delivered as the
        // Single's error rather than thrown to the caller.
        return Single.fromCallable(() -> convertToPersonalInfo(new Persister().read(MRZParsedResults.class, mrzXml)));
    }

    public PersonalInfo.Builder convertToPersonalInfo(MRZParsedResults mrzResult) {
        PersonalInfo.Builder builder = new PersonalInfo.Builder();
        // Reset on every conversion so a "PN" seen in an earlier document does not make this
        // document's names Cyrillic.
        passportType = "P";
        for (MRZDataItem item : mrzResult.getItemsList()) {
            String str = item.getBufText();
            int fieldType = item.getFieldType();
            int LCID = item.getLCID();

            //ignore unpopulated fields and ones in LCID
            if (str != null && !str.isEmpty() && LCID == 0) {
                if (fieldType == MRZTextFieldTypes.strNationalityCode.getValue()) {
                    setNationality(builder, str);
                } else if (fieldType == MRZTextFieldTypes.strSurname.getValue()) {
                    setSurname(builder, str);
                } else if (fieldType == MRZTextFieldTypes.strGivenNames.getValue()) {
                    setGivenName(builder, str);
                } else if (fieldType == MRZTextFieldTypes.strDateofBirth.getValue()) {
                    //convert to personalInfo format
                    String convertedDate = convertToPersonalInfoFormat(str);
                    builder.birthday(convertedDate);
                } else if (fieldType == MRZTextFieldTypes.strSex.getValue()) {
                    setSex(builder, str);
                } else if (fieldType == MRZTextFieldTypes.strDateofExpiry.getValue()) {
                    // An expiry made of six filler characters is skipped, leaving expirationDate
                    // unset instead of passing filler to the date converter.
                    if (!str.equals("<<<<<<")) {
                        String convertedDate = convertToPersonalInfoFormat(str);
                        builder.expirationDate(convertedDate);
                    }
                } else if (fieldType == MRZTextFieldTypes.strDocumentClassCode.getValue()) {
                    setDocumentClassCode(builder, str);
                } else if (fieldType == MRZTextFieldTypes.strDocumentNumber.getValue()) {
                    builder.documentNumber(str);
                }
            }
        }
        return builder;
    }

    public final void setDocumentClassCode(PersonalInfo.Builder builder, String str) {
        // Class codes other than "P" and "PN" leave documentType unchanged.
        if (str.equals("P")) {
            builder.documentType(PersonalInfo.DocumentType.TRAVEL_PASSPORT);
        } else if (str.equals("PN")) {
            // Names read before the class code were stored in Latin, so they are converted here.
            // Names read afterwards are converted in setGivenName and setSurname. Either way the
            // result does not depend on item order.
            if (builder.getName() != null) {
                builder.name(convertToCyrilicString(builder.getName()));
            }
            if (builder.getSurname() != null) {
                builder.surname(convertToCyrilicString(builder.getSurname()));
            }

            passportType = "PN";
            builder.documentType(PersonalInfo.DocumentType.PASSPORT);
        }
    }

    public final void setSex(PersonalInfo.Builder builder, String str) {
        switch (str) {
            case "M":
                builder.sex(PersonalInfo.Sex.MALE);
                break;
            case "F":
                builder.sex(PersonalInfo.Sex.FEMALE);
                break;
            default:
                builder.sex(PersonalInfo.Sex.UNDEFINED);
                break;
        }
    }

    public final void setGivenName(PersonalInfo.Builder builder, String str) {
        String name = passportType.equals("PN") ? convertToCyrilicString(str) : str;
        builder.name(name);
    }

    public final void setSurname(PersonalInfo.Builder builder, String str) {
        String surname = passportType.equals("PN") ? convertToCyrilicString(str) : str;
        builder.surname(surname);
    }

    public final void setNationality(PersonalInfo.Builder builder, String str) {
        Locale countryLocale = getLocaleByISO3Code(str);
        if (countryLocale != null) {
            // getCountry yields the two-letter code. getDisplayCountry yields the name in the
            // device's default locale, so the citizenship text varies with that locale.
            builder.countryCode(countryLocale.getCountry());
            builder.citizenship(countryLocale.getDisplayCountry());
        }
    }

    public final String convertToCyrilicString(String str) {
        // The conversion goes one char at a time, so the output has the same length as the input.
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = convertToCyrillic(chars[i]);
        }
        return String.valueOf(chars);
    }

    public final char convertToCyrillic(char simbol) {
        return LatinToCyrillic.toCyrillic(simbol);
    }

    public final String convertToPersonalInfoFormat(String str) {
        // Reads six digits as two-digit year, month and day, then writes them day first with dots.
        // For example, 850312 becomes 12.03 followed by a four-digit year, whose century is chosen
        // by DateUtils.
        return DateUtils.convertDateFromToWithoutDot(str, "yyMMdd", "dd.MM.yyyy");
    }

    @Nullable
    public final Locale getLocaleByISO3Code(String ISO3Code) {
        // Scans every ISO country, comparing each one's three-letter code case-insensitively. For
        // example, "rus" matches RU. An unknown or null code matches nothing and returns null.
        String[] countries = Locale.getISOCountries();
        for (String country : countries) {
            Locale locale = new Locale("", country);
            if (locale.getISO3Country().equalsIgnoreCase(ISO3Code)) {
                return locale;
            }
        }

        return null;
    }
}
