package app.inputcheck;

import android.widget.TextView;

/**
 * The text a TextView currently shows, as a String ("" for none).
 */
final class TextViewReader {

    private TextViewReader() {
    }

    static String readText(TextView tv) {
        if (tv == null) return "";
        CharSequence text = tv.getText();
        return text == null ? "" : text.toString();
    }
}
