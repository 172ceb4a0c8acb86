/*
 * Holds the theme's nineteen text styles and a set of alias getters that composables read. The
 * secondary constructor builds default styles, many copied from earlier ones, then gives every
 * style that has no font family the shared default family before handing all of them to the
 * primary constructor. Equality, hashing and the string form are written out by hand over the same
 * nineteen stored styles, so two instances built from equal styles compare equal.
 */
package compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The primary constructor stores styles exactly as given, with no font family filled in; the
 * secondary constructor is the path that applies the default family. Any new style has to be added
 * to both constructors, equals, hashCode and toString, or instances that look equal can differ in
 * hash or print.
 */
@Suppress("LongParameterList")
class RailTypography(
    val headline1: TextStyle,
    val headline1Sub: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline3Sub: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,

    val body: TextStyle,
    val bodyImportant: TextStyle,

    val caption1: TextStyle,
    val caption1Important: TextStyle,
    val caption1Bullets: TextStyle,
    val caption2: TextStyle,
    val caption2Important: TextStyle,
    val footer: TextStyle,
    val footerSpaced: TextStyle,

    val button1: TextStyle,
    val button2: TextStyle,

    val navigation: TextStyle
) {
    /**
     * Parameter defaults may read earlier parameters, so derived styles follow whatever is passed
     * for their base: headline1 at 24sp Bold with 30sp line height leads to headline2 at 18sp Bold
     * 24sp, headline3 at 18sp Medium, headline4 at 17sp Medium 22sp and headline5 at 16sp Medium
     * 20sp. Passing a different headline1 therefore changes all of those unless they are also
     * passed. Font families are filled only after all defaults are built, so a style given with
     * its own family keeps it while the others get defaultFontFamily.
     */
    constructor(
        // UI Specific typography styles
        defaultFontFamily: FontFamily = FontFamily.Default,
        headline1: TextStyle = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 30.sp
        ),
        headline1Sub: TextStyle = headline1.copy(
            fontWeight = FontWeight.Normal,
            letterSpacing = 1.sp
        ),
        headline2: TextStyle = headline1.copy(
            fontSize = 18.sp,
            lineHeight = 24.sp
        ),
        headline3: TextStyle = headline2.copy(
            fontWeight = FontWeight.Medium
        ),
        headline3Sub: TextStyle = headline3.copy(
            fontWeight = FontWeight.Normal
        ),
        headline4: TextStyle = headline3.copy(
            fontSize = 17.sp,
            lineHeight = 22.sp
        ),
        headline5: TextStyle = headline4.copy(
            fontSize = 16.sp,
            lineHeight = 20.sp
        ),

        body: TextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        ),
        bodyImportant: TextStyle = body.copy(
            fontWeight = FontWeight.Medium
        ),

        caption1: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        ),
        caption1Important: TextStyle = caption1.copy(
            fontWeight = FontWeight.Medium
        ),
        caption1Bullets: TextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        ),
        caption2: TextStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        ),
        caption2Important: TextStyle = caption2.copy(
            fontWeight = FontWeight.Medium
        ),

        footer: TextStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.5.sp,
            lineHeight = 15.sp
        ),
        footerSpaced: TextStyle = footer.copy(
            letterSpacing = 1.5.sp
        ),

        // Component specific typography styles
        button1: TextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        ),
        button2: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp
        ),

        // Navigation typography styles
        navigation: TextStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp
        )
    ) : this(
        headline1 = headline1.withDefaultFontFamily(defaultFontFamily),
        headline1Sub = headline1Sub.withDefaultFontFamily(defaultFontFamily),
        headline2 = headline2.withDefaultFontFamily(defaultFontFamily),
        headline3 = headline3.withDefaultFontFamily(defaultFontFamily),
        headline3Sub = headline3Sub.withDefaultFontFamily(defaultFontFamily),
        headline4 = headline4.withDefaultFontFamily(defaultFontFamily),
        headline5 = headline5.withDefaultFontFamily(defaultFontFamily),

        body = body.withDefaultFontFamily(defaultFontFamily),
        bodyImportant = bodyImportant.withDefaultFontFamily(defaultFontFamily),

        caption1 = caption1.withDefaultFontFamily(defaultFontFamily),
        caption1Important = caption1Important.withDefaultFontFamily(defaultFontFamily),
        caption1Bullets = caption1Bullets.withDefaultFontFamily(defaultFontFamily),
        caption2 = caption2.withDefaultFontFamily(defaultFontFamily),
        caption2Important = caption2Important.withDefaultFontFamily(defaultFontFamily),
        footer = footer.withDefaultFontFamily(defaultFontFamily),
        footerSpaced = footerSpaced.withDefaultFontFamily(defaultFontFamily),

        button1 = button1.withDefaultFontFamily(defaultFontFamily),
        button2 = button2.withDefaultFontFamily(defaultFontFamily),

        navigation = navigation.withDefaultFontFamily(defaultFontFamily)
    )

    // Names the composables read; each is one of the styles above.
    val title: TextStyle get() = headline2
    /**
     * subtitle resolves to headline3Sub, which by default is 18sp, Normal weight and a 24sp line
     * height, the same size as title but lighter.
     */
    val subtitle: TextStyle get() = headline3Sub
    val h4: TextStyle get() = headline4
    /**
     * h7 is caption1Important, 14sp Medium with a 20sp line height by default.
     */
    val h7: TextStyle get() = caption1Important
    /**
     * price shares headline3 with no change: 18sp Medium, 24sp line height by default.
     */
    val price: TextStyle get() = headline3
    val detail: TextStyle get() = caption1
    /**
     * caption and detail return the same caption1 object, so changing caption1 changes both.
     */
    val caption: TextStyle get() = caption1
    val small: TextStyle get() = caption2
    /**
     * micro is footer: 12sp Medium, 0.5sp letter spacing and 15sp line height by default;
     * footerSpaced differs only in its 1.5sp spacing.
     */
    val micro: TextStyle get() = footer
    /**
     * bodyBlue returns body as it is, 16sp Normal with a 22sp line height by default; this class
     * sets no color on it.
     */
    val bodyBlue: TextStyle get() = body
    val button: TextStyle get() = button1
    val actionLabel: TextStyle get() = button2
    /**
     * textLMediumTight and button both return button1, 16sp Medium with a 20sp line height by
     * default.
     */
    val textLMediumTight: TextStyle get() = button1

    /**
     * Compares the nineteen stored styles one by one with TextStyle's value equality and stops at
     * the first difference; the alias getters are not compared because each returns a stored
     * style.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RailTypography) return false

        if (headline1 != other.headline1) return false
        if (headline1Sub != other.headline1Sub) return false
        if (headline2 != other.headline2) return false
        if (headline3 != other.headline3) return false
        if (headline3Sub != other.headline3Sub) return false
        if (headline4 != other.headline4) return false
        if (headline5 != other.headline5) return false
        if (body != other.body) return false
        if (bodyImportant != other.bodyImportant) return false
        if (caption1 != other.caption1) return false
        if (caption1Important != other.caption1Important) return false
        if (caption1Bullets != other.caption1Bullets) return false
        if (caption2 != other.caption2) return false
        if (caption2Important != other.caption2Important) return false
        if (footer != other.footer) return false
        if (footerSpaced != other.footerSpaced) return false
        if (button1 != other.button1) return false
        if (button2 != other.button2) return false
        if (navigation != other.navigation) return false

        return true
    }

    /**
     * Folds the same nineteen styles, in the same order as equals, with the usual multiply-by-31
     * step, so equal instances hash alike; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = headline1.hashCode()
        result = 31 * result + headline1Sub.hashCode()
        result = 31 * result + headline2.hashCode()
        result = 31 * result + headline3.hashCode()
        result = 31 * result + headline3Sub.hashCode()
        result = 31 * result + headline4.hashCode()
        result = 31 * result + headline5.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + bodyImportant.hashCode()
        result = 31 * result + caption1.hashCode()
        result = 31 * result + caption1Important.hashCode()
        result = 31 * result + caption1Bullets.hashCode()
        result = 31 * result + caption2.hashCode()
        result = 31 * result + caption2Important.hashCode()
        result = 31 * result + footer.hashCode()
        result = 31 * result + footerSpaced.hashCode()
        result = 31 * result + button1.hashCode()
        result = 31 * result + button2.hashCode()
        result = 31 * result + navigation.hashCode()
        return result
    }

    /**
     * Lists every stored style by name; aliases are left out because they repeat stored styles.
     */
    override fun toString(): String {
        return "Typography(" +
            "headline1=$headline1, " +
            "headline1Sub=$headline1Sub, " +
            "headline2=$headline2, " +
            "headline3=$headline3, " +
            "headline3Sub=$headline3Sub, " +
            "headline4=$headline4, " +
            "headline5=$headline5, " +
            "body=$body, " +
            "bodyImportant=$bodyImportant, " +
            "caption1=$caption1, " +
            "caption1Important=$caption1Important, " +
            "caption1Bullets=$caption1Bullets, " +
            "caption2=$caption2, " +
            "caption2Important=$caption2Important, " +
            "footer=$footer, " +
            "footerSpaced=$footerSpaced, " +
            "button1=$button1, " +
            "button2=$button2, " +
            "navigation=$navigation" +
            ")"
    }
}
