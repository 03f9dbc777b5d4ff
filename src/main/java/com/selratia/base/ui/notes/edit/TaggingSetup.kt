package com.selratia.base.ui.notes.edit

/**
 * What the note editor shows on its tag and star buttons: the chosen tags, the important flag, and
 * whether tagging may be used for this note and by this account.
 */
data class TaggingSetup(
        val tags: List<String> = emptyList(),
        val isImportant: Boolean = false,
        val taggingEnabled: Boolean = false,
        val cardsFeatureAvailable: Boolean = false
)
