/* Stand-in for MultiLanguages' LocaleContract (com.github.getActivity:MultiLanguages is not served): named locales. */
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {
    public static final Locale englishLocale = Locale.ENGLISH;
    public static final Locale chineseLocale = Locale.CHINESE;
    public static final Locale simplifiedChineseLocale = Locale.SIMPLIFIED_CHINESE;

    private LocaleContract() {
    }
}
