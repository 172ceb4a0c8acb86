/*
 * Gathers the resource ids for the alert, headline and button views: styleable arrays with their
 * attribute indexes, theme colour attributes and a default style. Each index is meaningful only on
 * a TypedArray obtained from the array listed just before it. The object names also exist in the
 * design and designkit packages with other ids, so the import decides which set is used.
 */
package designsystem

import com.avantiwestcoast.R

/** The styleables and attributes the alert, headline and button views read. */
object AttributeIds {
    val AlertMessageView = R.styleable.AlertMessageView
    val AlertMessageView_icon = R.styleable.AlertMessageView_icon
    val AlertMessageView_messageStyle = R.styleable.AlertMessageView_messageStyle
    val AlertMessageView_messageText = R.styleable.AlertMessageView_messageText

    val IconHeadlineTextView = R.styleable.IconHeadlineTextView
    val IconHeadlineTextView_bodyText = R.styleable.IconHeadlineTextView_bodyText
    val IconHeadlineTextView_headerColor = R.styleable.IconHeadlineTextView_headerColor
    val IconHeadlineTextView_headerIcon = R.styleable.IconHeadlineTextView_headerIcon
    val IconHeadlineTextView_headerStyle = R.styleable.IconHeadlineTextView_headerStyle
    val IconHeadlineTextView_headerText = R.styleable.IconHeadlineTextView_headerText

    val externalLinkButtonStyleable = R.styleable.ExternalLinkButton
    val buttonText = R.styleable.ExternalLinkButton_buttonText
    val buttonTint = R.styleable.ExternalLinkButton_buttonTint
    val buttonIcon = R.styleable.ExternalLinkButton_buttonIcon

    val primaryButtonStyleable = R.styleable.PrimaryButton
    val primaryButtonText = R.styleable.PrimaryButton_primaryButtonText
    val primaryButtonEnabled = R.styleable.PrimaryButton_primaryButtonEnabled
    val primaryButtonType = R.styleable.PrimaryButton_primaryButtonType
    val primaryButtonPaddingStyle = R.styleable.PrimaryButton_primaryButtonPaddingStyle
    val primaryButtonNoPadding = R.styleable.PrimaryButton_primaryButtonNoPadding
    /**
     * Despite its plain name, this is an index into PrimaryButton, not PrimaryButtonSurface; the
     * surface's own flag is surfaceAllCaps.
     */
    val allCaps = R.styleable.PrimaryButton_allCaps

    /**
     * A second array for the surface button; its indexes cannot be used with
     * primaryButtonStyleable.
     */
    val primaryButtonSurfaceStyleable = R.styleable.PrimaryButtonSurface
    val surfaceButtonText = R.styleable.PrimaryButtonSurface_surfaceButtonText
    val surfaceAllCaps = R.styleable.PrimaryButtonSurface_surfaceAllCaps
    val surfaceEnabled = R.styleable.PrimaryButtonSurface_surfaceEnabled
    val surfaceButtonType = R.styleable.PrimaryButtonSurface_surfaceButtonType
    val surfacePaddingStyle = R.styleable.PrimaryButtonSurface_surfacePaddingStyle
    val surfaceBottomText = R.styleable.PrimaryButtonSurface_surfaceBottomText
}

/** Theme attributes that hold the alert and headline colours. */
object ColorResources {
    /**
     * These are theme attribute ids: resolve them through the current theme to get colours.
     */
    val alertPrimaryBackgroundColor = R.attr.colorPrimary
    val alertPrimaryContentColor = R.attr.colorOnPrimary
    val alertSecondaryBackgroundColor = R.attr.colorSecondary
    val alertSecondaryContentColor = R.attr.colorOnSecondary
    /**
     * The tertiary headline colour resolves from colorError.
     */
    val headlineTertiaryColor = R.attr.colorError
}

object DefaultValues {
    /**
     * A style resource id, not an attribute.
     */
    val defaultStyle = R.style.Widget_Rail_View
}
