/*
 * Checks the three access key fields before a chip read: a document number that is not blank, and
 * two six-digit dates with month 1–12 and day 1–31.
 */
package nfcresult;

/**
 * The access key fields must be present: a document number and two dates written yyMMdd.
 */
public final class BacValidator {
    private BacValidator() {
    }

    public static boolean isValid(String documentNumber, String dateOfBirth, String dateOfExpiry) {
        return documentNumber != null && !documentNumber.trim().isEmpty()
                && isDate(dateOfBirth) && isDate(dateOfExpiry);
    }

    private static boolean isDate(String date) {
        // The regex rejects anything that is not exactly six digits, so "99123" and "99-12-31"
        // fail before any parsing.
        if (date == null || !date.matches("\\d{6}")) {
            return false;
        }
        // Only month and day are range checked and the year digits are not: "000000" fails on
        // month 0, while "991231" passes.
        int month = Integer.parseInt(date.substring(2, 4));
        int day = Integer.parseInt(date.substring(4, 6));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31;
    }
}
