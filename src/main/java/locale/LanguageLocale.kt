package locale

import java.util.Locale

/**
 * Wrapper of Java platform Locale that supports BCP-47 language tag comparison between environments
 * @param locale a valid android platform Locale.
 */
internal class LanguageLocale(val locale: Locale) {

    /**
     * Construct a Locale parsed from leanguageTag
     * @param languageTag a BCP-47 language tag
     */
    constructor(languageTag: String) : this(LocaleResolverHolder.resolver().parseLocale(languageTag))

    /**
     * Get a string representation of a BCP-47 language tag of this locale.
     * @return BCP-47 language tags.
     */
    fun toLanguageTag(): String = LanguageTags.forLocale(locale)

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LanguageLocale) {
            return false
        }
        // This shortcut skips building both tags when comparing an object with itself.
        if (this === other) {
            return true
        }
        // Equality and hashCode both use the language tag, so locales with the same tag are equal
        // and hash alike.
        return toLanguageTag() == other.toLanguageTag()
    }

    override fun hashCode(): Int = toLanguageTag().hashCode()

    override fun toString(): String = toLanguageTag()

    companion object
}
