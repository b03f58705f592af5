/*
 * Validates personal-document input: a dd.MM.yyyy date against a year floor, the current moment
 * and real month lengths; names as Latin letters, dashes and spaces for travel passports only; and
 * document numbers as Latin letters, digits and spaces.
 */
package ru.cyvatix.screen.documents;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import ru.cyvatix.db.objects.PersonalInfo;

public class PersonalInfoValidator {

    @Inject
    public PersonalInfoValidator() {
    }

    public boolean isDateValid(@Nullable String date, boolean twoSided) {
        if (date == null) {
            return false;
        }
        boolean dateFail = false;
        // Splits on a literal dot; fewer than three parts or a non-numeric part throws inside the
        // try and returns false, and parts after the third are ignored.
        String[] dateAr = date.split("\\.");
        int day;
        int month;
        int year;

        try {
            day = Integer.parseInt(dateAr[0]);
            month = Integer.parseInt(dateAr[1]) - 1;
            year = Integer.parseInt(dateAr[2]);
        } catch (Exception e) {
            return false;
        }

        if (month < 0 || month > 11) {
            dateFail = true;
        }
        // With twoSided the date fails if it lies after the current moment, otherwise if it lies
        // before it; both modes reject years before 1900.
        if (twoSided) {
            GregorianCalendar today = new GregorianCalendar(year, month, day);
            if (year < 1900 || Calendar.getInstance().before(today)) {
                dateFail = true;
            }
        } else {
            GregorianCalendar today = new GregorianCalendar(year, month, day);
            if (year < 1900 || today.before(Calendar.getInstance())) {
                dateFail = true;
            }
        }

        // The calendars above are lenient and would roll bad days into the next month, so the day
        // is checked against the real month length: 29.02.2023 has a maximum of 28 and fails.
        GregorianCalendar checkDate = new GregorianCalendar();

        checkDate.set(Calendar.YEAR, year);
        // Day is set to 1 so that a current day such as 31 cannot roll a shorter month forward
        // before its length is read.
        checkDate.set(Calendar.DAY_OF_MONTH, 1);
        checkDate.set(Calendar.MONTH, month);
        int max = checkDate.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (day < 1 || day > max) {
            dateFail = true;
        }

        return !dateFail;
    }

    public boolean isNameValid(String name, PersonalInfo.DocumentType documentType) {
        boolean result = true;

        if (documentType == PersonalInfo.DocumentType.TRAVEL_PASSPORT) {
            result = containsOnlyLatinOrDash(name);
        }

        return result;
    }

    public boolean isDocumentValid(String document) {
        return containsOnlyLatinOrDigitsOrSpace(document);
    }

    public final boolean containsOnlyLatinOrDash(String string) {
        for (char c : string.toCharArray()) {
            // Space characters pass too, and an empty string returns true.
            if (!isLatinCharacterOrDash(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }

        return true;
    }

    public final boolean containsOnlyLatinOrDigitsOrSpace(String text) {
        for (char c : text.toCharArray()) {
            if (!isLatinCharacter(c) && !Character.isDigit(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }

        return true;
    }

    public final boolean isLatinCharacterOrDash(char c) {
        // Both the ASCII hyphen and the en dash count as a dash.
        return isLatinCharacter(c) || c == '-' || c == '–';
    }

    public final boolean isLatinCharacter(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
}
