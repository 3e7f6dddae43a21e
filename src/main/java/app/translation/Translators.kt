package app.translation

/**
 * Holds a list of translators.
 *
 * @property translators the translators held by this instance
 */
class Translators(
    val translators: List<Any>
)
