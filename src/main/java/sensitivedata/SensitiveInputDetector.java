/*
 * Classifies a View as holding sensitive input. isSensitiveField runs six private checks on a
 * TextView and reports true as soon as one of them matches. The password, person name, postal
 * address and phone checks read only the input type. The credit card and email checks also inspect
 * the text through ViewHierarchy.getTextOfView.
 */
package sensitivedata;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import kotlin.text.CharsKt;
import kotlin.text.Regex;

/**
 * Decides whether a view holds sensitive input from its input type, transformation method or text.
 * No check throws: errors go to CrashShieldHandler, and once CrashShieldHandler reports this object every check
 * returns false.
 */
public final class SensitiveInputDetector {
    /**
     * The single instance through which the static isSensitiveField reaches the private checks;
     * the constructor is private.
     */
    public static final SensitiveInputDetector INSTANCE = new SensitiveInputDetector();

    private SensitiveInputDetector() {
    }

    // Luhn checksum over a 12 to 19 digit number, whitespace ignored
    private final boolean isCreditCard(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            String text = ViewHierarchy.getTextOfView(textView);
            // Removes all whitespace, so "4111 1111 1111 1111" becomes a 16-digit string; any
            // other separator, such as a dash, fails the digit check below.
            String digits = new Regex("\\s").replace(text, "");
            int length = digits.length();
            if (length >= 12 && length <= 19) {
                int sum = 0;
                boolean doubleDigit = false;

                // Walks from right to left, doubling every second digit. For 4111111111111111, the
                // eight undoubled 1s give 8, the seven doubled 1s give 14 and the leftmost 4
                // doubled gives 8; 30 is divisible by 10, so the result is true.
                for (int index = length - 1; -1 < index; index--) {
                    char currentChar = digits.charAt(index);
                    if (!Character.isDigit(currentChar)) {
                        return false;
                    }

                    int digit = CharsKt.digitToInt(currentChar);
                    if (doubleDigit) {
                        digit *= 2;
                        if (digit > 9) {
                            // For a doubled digit above 9, this adds its two digits: 7 doubled is
                            // 14, and 14 % 10 + 1 is 5.
                            digit = (digit % 10) + 1;
                        }
                    }

                    sum += digit;
                    doubleDigit = !doubleDigit;
                }

                if (sum % 10 == 0) {
                    return true;
                }
            }

            return false;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    private final boolean isEmail(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            if (textView.getInputType() == 32) {
                return true;
            }
            // The check above compares the whole input type to 32, not a masked variation, so an
            // input type with other bits set falls through to matching the text against
            // Patterns.EMAIL_ADDRESS; null or empty text gives false.
            CharSequence text = ViewHierarchy.getTextOfView(textView);
            if (text != null && text.length() != 0) {
                return Patterns.EMAIL_ADDRESS.matcher(text).matches();
            }
            return false;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    private final boolean isPassword(TextView textView) {
        boolean result = true;
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // TYPE_TEXT_VARIATION_PASSWORD
            if (textView.getInputType() != 128) {
                // result stays true, so the method is true when the input type is exactly 128 or
                // the transformation method is a PasswordTransformationMethod or a subclass of it.
                if (!(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                    return false;
                }
            }
            return result;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    private final boolean isPersonName(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // TYPE_TEXT_VARIATION_PERSON_NAME
            return textView.getInputType() == 96;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    /**
     * Like the person name and postal address checks, this is an exact match on the whole input
     * type, so extra flag bits make it fail.
     */
    private final boolean isPhoneNumber(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // TYPE_CLASS_PHONE
            return textView.getInputType() == 3;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    private final boolean isPostalAddress(TextView textView) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            return textView.getInputType() == 112;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    public static final boolean isSensitiveField(View view) {
        // The static entry point is shielded on the class object while the private checks are
        // shielded on INSTANCE, so CrashShieldHandler can disable each separately.
        if (CrashShieldHandler.isObjectCrashing(SensitiveInputDetector.class)) {
            return false;
        }
        boolean sensitive = false;
        try {
            if (view instanceof TextView) {
                // The || operators stop at the first match, and the password check runs before the
                // two that read text, so a password field is classified without its text being
                // read.
                if (INSTANCE.isPassword((TextView) view) || INSTANCE.isCreditCard((TextView) view) || INSTANCE.isPersonName((TextView) view) || INSTANCE.isPostalAddress((TextView) view) || INSTANCE.isPhoneNumber((TextView) view) || INSTANCE.isEmail((TextView) view)) {
                    sensitive = true;
                }
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, SensitiveInputDetector.class);
        }
        return sensitive;
    }
}
