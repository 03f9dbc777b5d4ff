package app.formstate

/** The name the form-state Kotlin code gives to [MentionedText] (text with its mentions). */
typealias TextWithMentions = MentionedText
