package com.valrevia.smable3.entity

import java.util.Locale

/**
 * Language codes the watch understands: the index in LANGUAGES.
 */
object Languages {
    private val LANGUAGES = listOf("zh", "en", "de", "es", "fr", "it", "ja", "ko", "pt", "ru", "ar", "tr")

    /** The phone's language; English when the watch has no such language. */
    fun languageToCode(): Int = LANGUAGES.indexOf(Locale.getDefault().language).let { if (it < 0) 1 else it }
}
