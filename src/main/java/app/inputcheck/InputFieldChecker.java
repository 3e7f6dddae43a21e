/*
 * Decides whether a view is an input field that holds sensitive data. It checks a TextView's
 * input-type bits and transformation method, and for cards and email it also reads the current
 * text. isSensitiveInput is the static entry point: it rejects anything that is not a TextView,
 * then ORs six checks on the shared INSTANCE. Every method first returns false if CrashGuard
 * reports it disabled. Every method also catches any Throwable, reports it to CrashGuard and
 * returns false, so a failure reads as "not sensitive".
 */
package app.inputcheck;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import crashguard.CrashGuard;
import kotlin.text.Regex;

public final class InputFieldChecker {

    /**
     * The one instance the static entry point calls; the checks read no fields, so every caller
     * shares it.
     */
    public static final InputFieldChecker INSTANCE =
            new InputFieldChecker();

    public static boolean isSensitiveInput(View view) {

        // When disabled, every view is reported as not sensitive without being inspected.
        if (CrashGuard.isDisabled(InputFieldChecker.class)) return false;

        try {

            if (!(view instanceof TextView)) {
                return false;
            }

            TextView textView = (TextView) view;

            // The chain stops at the first true, so a password field never reaches isCardNumber
            // and its text is not read.
            return INSTANCE.isPasswordInput(textView)

                    || INSTANCE.isCardNumber(textView)

                    || INSTANCE.isNumericInput(textView)

                    || INSTANCE.isRestrictedInput(textView)

                    || INSTANCE.isPhoneInput(textView)

                    || INSTANCE.isEmailInput(textView);

        } catch (Throwable t) {

            CrashGuard.report(t, InputFieldChecker.class);

        }

        return false;
    }

    public final boolean isPasswordInput(TextView tv) {

        if (CrashGuard.isDisabled(this)) return false;

        try {

            int input = tv.getInputType();

            // Masking class and variation together matches only text-class fields with the
            // password variation; the transformation test also catches fields masked only by their
            // transformation method.
            return (input & (android.text.InputType.TYPE_MASK_CLASS | android.text.InputType.TYPE_MASK_VARIATION))
                    == (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)

                    || tv.getTransformationMethod() instanceof PasswordTransformationMethod;

        } catch (Throwable t) {

            CrashGuard.report(t, this);

        }

        return false;

    }

    public final boolean isCardNumber(TextView tv) {

        if (CrashGuard.isDisabled(this)) return false;

        try {

            String raw = TextViewReader.readText(tv);

            // Removes every whitespace character, so grouped input such as "0000 0000 0018" is
            // checked as 12 digits.
            raw = new Regex(
                    "\\s"
            ).replace(raw, "");

            int len = raw.length();

            // Only 12 to 19 characters after stripping can pass; anything shorter or longer is
            // rejected before any digit is read.
            if (len < 12 || len > 19) return false;

            // Luhn checksum over the digits, right to left
            int sum = 0;
            // Starts false so the rightmost digit is added as is and every second digit to its
            // left is doubled.
            boolean alt = false;

            for (int i = len - 1; i > -1; i--) {

                char cs = raw.charAt(i);

                // Any non-digit left after stripping, such as a dash, rejects the whole value.
                if (!Character.isDigit(cs))
                    return false;

                int n = kotlin.text.CharsKt.digitToInt(cs);

                if (alt) {

                    n *= 2;

                    if (n > 9) {
                        // For doubled values 10 to 18 this gives the digit sum, e.g. 7 doubled is
                        // 14, and 14 % 10 + 1 = 5.
                        n = (n % 10) + 1;
                    }

                }

                sum += n;
                alt = !alt;

            }

            // Worked case "000000000018": 8 is added as is, 1 is doubled to 2, the zeros add
            // nothing, so the sum is 10 and the result is true.
            return sum % 10 == 0;

        } catch (Throwable t) {

            CrashGuard.report(t, this);

        }

        return false;

    }

    public final boolean isNumericInput(TextView tv) {

        if (CrashGuard.isDisabled(this)) return false;

        try {

            // Only the class bits are compared, so any number-class field counts, whatever its
            // variation or flags.
            return (tv.getInputType() & android.text.InputType.TYPE_MASK_CLASS) ==
                    android.text.InputType.TYPE_CLASS_NUMBER;

        } catch (Throwable t) {

            CrashGuard.report(t, this);

        }

        return false;

    }

    public final boolean isPhoneInput(TextView tv) {

        if (CrashGuard.isDisabled(this)) return false;

        try {
            // Compares the whole input type, so a phone-class value with any extra flag bit set
            // does not match.
            return tv.getInputType() ==
                    android.text.InputType.TYPE_CLASS_PHONE;
        } catch (Throwable t) {
            CrashGuard.report(t, this);
        }
        return false;

    }

    public final boolean isRestrictedInput(TextView tv) {

        if (CrashGuard.isDisabled(this)) return false;

        try {
            // Compares the whole input type to the postal-address variation constant alone, with
            // no class bits masked in.
            return tv.getInputType() ==
                    android.text.InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
        } catch (Throwable t) {
            CrashGuard.report(t, this);
        }

        return false;

    }

    public final boolean isEmailInput(TextView tv) {

        if (CrashGuard.isDisabled(this)) return false;

        try {

            // A text field with the email-address variation is accepted from its input type alone,
            // without reading its text.
            if ((tv.getInputType() & (android.text.InputType.TYPE_MASK_CLASS | android.text.InputType.TYPE_MASK_VARIATION)) ==
                    (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
                return true;

            CharSequence value =
                    TextViewReader.readText(tv);

            // Empty or null text cannot be an address, so it returns false before the pattern
            // runs.
            if (value == null || value.length() == 0)
                return false;

            // matches() requires the whole text to fit the platform email pattern, not just a part
            // of it.
            return android.util.Patterns
                    .EMAIL_ADDRESS.matcher(value)
                    .matches();

        } catch (Throwable t) {

            CrashGuard.report(t, this);

        }

        return false;

    }

}
