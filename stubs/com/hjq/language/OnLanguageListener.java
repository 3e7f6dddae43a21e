/* Stand-in for MultiLanguages' OnLanguageListener (com.github.getActivity:MultiLanguages is not served). */
package com.hjq.language;

import java.util.Locale;

public interface OnLanguageListener {
    /** After setAppLanguage chose another locale. */
    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    /** After the device's own locale changed. */
    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
