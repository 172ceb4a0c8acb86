package date

import java.util.regex.Pattern

/**
 * Defines a rule for validating a field.
 */
public interface ValidationRules {
    /** A flag indicating if the field is enabled. */
    public val isEnabled: Boolean

    /** A flag indicating if value is required. */
    public val isRequired: Boolean

    /** The minumum character length required. */
    public val minLength: Int

    /** The maximum character length required. */
    public val maxLength: Int

    /** A regex to verify email format */
    public val email: Regex

    /** A regex to verify name format */
    public val name: Regex

    /** A regex to verify lowercase format */
    public val lowercase: Regex

    /** A regex to verify uppercase format */
    public val uppercase: Regex

    /** A regex to verify digits */
    public val digits: Regex

    /** A regex to verify special characters */
    public val specialChars: Regex

    /** A pattern to prevent invalid characters */
    public val invalidChars: Pattern

    /* A regex to validate the email has a period after the @ and a TLD */
    public val strictEmail: Regex

    /**
     * Regex patters for validation rules
     */
    public companion object Patterns2 {
        /** Allowed special characters **/
        private val SPECIAL_CHARS = Regex(""".*(["!@$%^&*(){}:;<>,.?/+\- _=|'\[\]~\\]).*""")

        /** White list special characters */
        private val LIMITED_SPECIAL_CHARS = Regex(""".*([!@$%^:;<>,.?/\-=\[\]_\\]).*""")

        /** Has lowercase characters */
        private val LOWERCASE = Regex(""".*[a-z].*""")

        /** Has uppercase chars */
        private val UPPERCASE = Regex(""".*[A-Z].*""")

        /** Has digit chars */
        private val DIGITS = Regex(""".*[0-9].*""")

        /** Has whitespace */
        private val WHITESPACE = Regex(""".*([£#“”`\s]).*""")

        /** Test that no invalid characters are present */
        private val INVALID_CHARS = Regex(""".*([^a-zA-Z0-9,!@$%^:;<>.?/\-=\[\]_\\]).*""")

        /**
         * Regex to validate emails.
         */
        private val EMAIL =
            Regex("""[a-zA-Z0-9._%\-+]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\-]{0,64}(\.[a-zA-Z0-9][a-zA-Z0-9\-]{0,25})+""")

        private val STRICT_EMAIL =
            Regex("""[a-zA-Z0-9._%\-']{1,64}@[a-zA-Z0-9][a-zA-Z0-9\-]{0,64}(\.[a-zA-Z0-9][a-zA-Z0-9\-]{0,25})+""")

        /** Verifies first character is alpha and any letters after are alpha or hyphen */
        private val NAME = Regex("""^[a-zA-Z][a-zA-Z-]*""")

        /** Match any character that is not alpha char or hyphen */
        private val NON_NAME_CHARS = Regex("""[^a-zA-Z-]""").toPattern()

        /**
         * The character-class patterns are wrapped in .* so that a whole-string match, as
         * Regex.matches does, succeeds when the class occurs anywhere in the input.
         */
        public val specialChars: Regex get() = SPECIAL_CHARS
        public val limitedSpecialChars: Regex get() = LIMITED_SPECIAL_CHARS
        public val lowercase: Regex get() = LOWERCASE
        public val uppercase: Regex get() = UPPERCASE
        public val digits: Regex get() = DIGITS
        /**
         * Besides whitespace, this also matches £, #, curly quotes and backtick.
         */
        public val whitespace: Regex get() = WHITESPACE
        /**
         * A match means at least one character outside the allowed set is present, so a match
         * marks the input invalid; a space counts as invalid here.
         */
        public val invalidChars: Regex get() = INVALID_CHARS
        public val email: Regex get() = EMAIL
        public val strictEmail: Regex get() = STRICT_EMAIL
        /**
         * Only the start is anchored: matches() needs the whole input to be letters or hyphens,
         * while find() needs just a leading letter.
         */
        public val name: Regex get() = NAME
        /**
         * Matches one offending character with no .* wrapper, so find() or replaceAll acts on each
         * such character.
         */
        public val nonNameChars: Pattern get() = NON_NAME_CHARS
    }
}
